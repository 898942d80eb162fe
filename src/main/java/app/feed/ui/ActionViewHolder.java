/*
 * Forwards clicks on a row's image views to an OptionListener. The constructor keeps the title and
 * icon views and registers this holder as the click listener on the icon and on two more image
 * views. onClick sends the clicked view's id and the row's adapter position to onIconClick, so the
 * listener tells the three buttons apart by id.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final OptionListener listener;
    public final ImageView iconView;
    public final TextView titleView;

    public ActionViewHolder(View view, OptionListener OptionListener) {
        super(view);

        listener = OptionListener;

        titleView = view.findViewById(2131231218);
        iconView = view.findViewById(2131231217);

        // The title view gets no listener, so only these three image views reach onClick.
        iconView.setOnClickListener(this);
        ((ImageView)view.findViewById(2131231215)).setOnClickListener(this);
        ((ImageView)view.findViewById(2131231216)).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int position = getAdapterPosition();

        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending, and
        // that value is passed on unchanged.
        listener.onIconClick(id, position);
    }
}
