/*
 * Works like the three-button edit row but with a fourth action button. It uses the same ids for
 * the label, the input field and the first three buttons. A click reads the input text, maps the
 * button to an action code, and calls VocabularyAdapter.handleAction with the row position, the
 * fixed code 11, the action code and the text. Views with other ids are ignored.
 */
package app.feed.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.CatalogListener;

/**
 * Custom ViewHolder to display and edit an existing editText items
 */
public final class ExtendedEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CatalogListener listener;
    public final TextView labelView;

    public final EditText inputView;
    public final ImageView firstButton;
    public final ImageView secondButton;
    public final ImageView thirdButton;
    public final ImageView fourthButton;

    public ExtendedEditViewHolder(View view, CatalogListener catalogListener) {
        super(view);

        listener = catalogListener;

        labelView = view.findViewById(2131230904);
        inputView = view.findViewById(2131230903);
        firstButton = view.findViewById(2131231038);
        firstButton.setOnClickListener(this);
        secondButton = view.findViewById(2131230809);
        secondButton.setOnClickListener(this);
        thirdButton = view.findViewById(2131230849);
        thirdButton.setOnClickListener(this);
        // The fourth button is the only one not found in the three-button edit row.
        fourthButton = view.findViewById(2131230895);
        fourthButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position;
        int actionItemId;
        String  text = inputView.getText().toString();

        // The mapping is first to 101, fourth to 104, second to 102 and third to 103. The ids are
        // distinct, so the order of the checks does not change the result.
        if (view.getId() == 2131231038) {
            position = getAdapterPosition();
            actionItemId = 101;
        } else if (view.getId() == 2131230895) {
            position = getAdapterPosition();
            actionItemId = 104;
        } else if (view.getId() == 2131230809) {
            position = getAdapterPosition();
            actionItemId = 102;
        } else if (view.getId() == 2131230849) {
            position = getAdapterPosition();
            actionItemId = 103;
        } else {
            // Returning here skips handleAction. The cast that follows means the listener must be
            // a VocabularyAdapter.
            return;
        }
        ((VocabularyAdapter) listener).handleAction(position, 11,
                actionItemId, text);
    }
}
