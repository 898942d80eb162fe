package app.feed.ui;

import android.view.View;

import w0.f0_2;

/**
 * Holder for view type 3, meaning items that are neither PlainText nor WordText. It binds nothing.
 */
public final class EmptyViewHolder extends f0_2 {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
