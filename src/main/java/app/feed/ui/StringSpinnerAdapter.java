/*
 * Feeds a spinner from a list of strings that the constructor moves out of the caller's list. When
 * no view is recycled, getView and getDropDownView inflate different layouts. Both set the string
 * into the text view with the same numeric id.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsalix.newsfollower.R;

import java.util.ArrayList;

public final class StringSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items = new ArrayList();

    public StringSpinnerAdapter(Context context, ArrayList list) {
        this.context = context;
        this.items.clear();
        this.items.addAll(list);
        // The caller's list is emptied after copying.
        list.clear();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items must be Strings or the cast throws.
        return (String) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so an item's id follows its place in the list.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused without inflating again; only a null view is inflated.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.spinner_item, viewGroup, false);
        }
        ((TextView) view.findViewById(2131231286)).setText((CharSequence) this.items.get(position));
        return view;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.spinner_dropdown, viewGroup, false);
        }
        ((TextView) view.findViewById(2131231286)).setText((CharSequence) this.items.get(position));
        return view;
    }
}
