/*
 * Shows the first event marked active in the event table as a non-cancelable dialog with a title,
 * subtitle, link and a checkbox. onCreate loads the event through loadEvent, and onViewCreated
 * fills the text views when one was found. onClick toggles the checkbox, opens the event URL in a
 * viewer activity, or on close calls setRead(false, eventId) when the box is ticked and then
 * dismisses. The event field is shared by all three steps. When it is null, the dialog still shows
 * with the layout's default text and the link does nothing.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;

import app.db.AppTable;
import app.model.EventItem;
import newsdb.NewsDatabase;

public class EventDialog extends DialogFragment implements View.OnClickListener {
    public CheckBox checkBox;
    public EventItem event;
    public AppTable vocabDao;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadEvent(getContext());
    }

    /** Reads the first active event; MainActivity calls it to decide whether to show the dialog. */
    public final void loadEvent(Context context) {
        // event is reset to null first, so a call that finds no active rows leaves it null even if
        // an earlier call found one.
        this.vocabDao = NewsDatabase.getInstance(context).eventTable;
        this.event = null;
        SQLiteDatabase database = this.vocabDao.helper.getReadableDatabase(); // SELECT _id, title, subtitle, url FROM event WHERE activate = 1;
        Cursor cursor = database.rawQuery("select _id,title, subtitle, url from event where activate = 1;", null);
        // Only the first row is read when several events are active. The query has no ORDER BY, so
        // which row comes first is whatever SQLite returns.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                this.event = new EventItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            }
        }
        cursor.close();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                        final Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().getWindow().requestFeature(1);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return layoutInflater.inflate(R.layout.event_dialog, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, final Bundle bundle) {
        setCancelable(false);
        View closeButton = view.findViewById(R.id.close_button);
        // The whole row carrying the checkbox takes clicks, so tapping anywhere on it toggles the
        // box through onClick.
        View view2 = view.findViewById(R.id.check_layout);
        TextView textView = view.findViewById(R.id.event_url_link);
        closeButton.setOnClickListener(this);
        view2.setOnClickListener(this);
        textView.setOnClickListener(this);

        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(R.id.subtitle);
        this.checkBox = view.findViewById(R.id.check_box);
        if (this.event != null) {
            title.setText((String) this.event.title);
            subTitle.setText((String) this.event.subtitle);
        }
    }

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.check_layout) {
            this.checkBox.setChecked(!this.checkBox.isChecked());
        } else if (view.getId() == R.id.close_button) {
            if (isAdded()) {
                // A ticked box updates the event's read state, when there is an event, before the
                // dialog is dismissed.
                if (this.checkBox.isChecked() && this.event != null) {
                    this.vocabDao.setRead(false, this.event.eventId);
                }
                dismiss();
            }
        } else if (view.getId() == R.id.event_url_link) {
            EventItem currentEvent = this.event;
            if (currentEvent != null) {
                String str = (String) currentEvent.url;
                // The stored url is handed to Uri.parse as-is. The view intent is started only
                // while the fragment still has a context.
                if (getContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    startActivity(intent);
                }
            }
        }
    }
}
