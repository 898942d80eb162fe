/*
 * Holds one option row's title, check button and divider views, and reports a tap on the row or
 * its check button to the listener's onOptionSelected with the row's position.
 */
package app.feed.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

/**
 * Option row of TopicAdapter mode 1: a title with a check mark and a divider below; a tap picks
 * the row.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final OptionSelectListener listener;
    public final TextView titleView;
    public final CompoundButton checkButton;
    public final View dividerView;

    public OptionViewHolder(View view, OptionSelectListener optionSelectListener) {
        super(view);
        this.listener = optionSelectListener;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.checkButton = (CompoundButton) view.findViewById(R.id.check_box);
        this.dividerView = view.findViewById(R.id.divider);
        view.setOnClickListener(this);
        // The check button gets the same handler, so a tap on it reports the row just as a tap
        // elsewhere on the row does.
        this.checkButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the tap happens, so it follows rows that moved after binding.
        this.listener.onOptionSelected(getAdapterPosition());
    }
}
