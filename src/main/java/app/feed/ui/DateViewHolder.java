/*
 * Holds the date label of a list row together with a SimpleDateFormat. The format's pattern comes
 * from a string resource and uses the device's default locale. Both are built once per holder in
 * the constructor.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Custom ViewHolder to display a date label
 */
public final class DateViewHolder extends RecyclerView.ViewHolder {

    public final TextView dateView;
    public final SimpleDateFormat dateFormat;

    public DateViewHolder(View view) {
        super(view);

        // The format is built here once so every bind of this holder can reuse it.
        dateFormat = new SimpleDateFormat(
                view.getContext().getString(2131755412),
                Locale.getDefault());

        dateView = view.findViewById(2131230888);
    }
}
