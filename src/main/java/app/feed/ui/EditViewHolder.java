/*
 * Lets a row's text be edited and sends it to the owning VocabularyAdapter through three action
 * buttons. The constructor registers this holder on all three buttons. A click reads the current
 * text of the input field, maps the clicked button to an action code, and calls handleAction with
 * the row position, the fixed code 13, the action code and the text. Any other view id does
 * nothing.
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
public final class EditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CatalogListener listener;
    public final TextView labelView;

    public final EditText inputView;
    public final ImageView firstButton;
    public final ImageView secondButton;
    public final ImageView thirdButton;


    public EditViewHolder(View view, CatalogListener catalogListener) {
        super(view);

        listener = catalogListener;

        labelView  = view.findViewById(2131230904);
        inputView  = view.findViewById(2131230903);
        firstButton = view.findViewById(2131231038);
        firstButton.setOnClickListener(this);
        secondButton = view.findViewById(2131230809);
        secondButton.setOnClickListener(this);
        thirdButton = view.findViewById(2131230849);
        thirdButton.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {
        int position;
        int actionItemId;
        // The text is read before the id is checked, so every action gets what is in the field at
        // the moment of the click.
        String  text = inputView.getText().toString();

        // The first, second and third buttons map to action codes 101, 102 and 103.
        if (view.getId() == 2131231038) {
            position = getAdapterPosition();
            actionItemId = 101;
        } else if (view.getId() == 2131230809) {
            position = getAdapterPosition();
            actionItemId = 102;
        } else if (view.getId() == 2131230849) {
            position = getAdapterPosition();
            actionItemId = 103;
        } else {
            // The listener must be a VocabularyAdapter, since the call that follows casts it.
            return;
        }
        ((VocabularyAdapter) listener).handleAction(position, 13,
                actionItemId, text);
    }
}
