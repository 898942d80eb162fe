/*
 * Dialog that lets the user pick one of two article sort orders with radio buttons. onAttach reads
 * the saved key_sort_type preference and takes the host activity as its DialogActionListener.
 * SortRadioListener writes each new choice into sortType, and ButtonClickHandler, built in
 * onViewCreated, receives the button clicks.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import app.dispatch2.ButtonClickHandler;
import app.prefs.PrefsHelper;

//sort_article_dialog
public class SortDialog extends StatusDialog {
    public DialogActionListener listener;
    public int sortType = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // DialogActionListener.
        this.listener = (DialogActionListener) context;
        this.sortType = (Integer) PrefsHelper.getInstance().getValue(context, "key_sort_type", 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.layoutRes = R.layout.sort_article_dialog;
        this.tag = "sortDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(1);
        }
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.clickListener = new ButtonClickHandler(4, this);
        super.onViewCreated(view, savedInstanceState);
        this.pendingVisibility = 11;

        this.secondaryButton.setText(R.string.close);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.sort_radio_group);
        // A saved sort type of 1 selects radio_date2. Every other value, including the default 0,
        // selects radio_date.
        rg.check(this.sortType == 1 ? R.id.radio_date2 : R.id.radio_date);
        // The listener is attached after check(), so the initial selection does not pass through
        // it.
        rg.setOnCheckedChangeListener(new SortRadioListener(this));
    }
}
