/*
 * Non-cancelable prompt that offers to download dictionary files and reports the choice through
 * the inherited callback, as 1 for download or 0 for decline. onCreate also fetches the dictionary
 * and voice-command tables from the NewsDatabase singleton and builds a ContextHolder.
 * WordImporter reads wordDao from this dialog for its database and posts progress through
 * mainHandler, so those fields tie the import work to this fragment.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.billing.ContextHolder;
import app.db.AppTable;
import app.db.SettingTable;
import newsdb.NewsDatabase;

public class DicUpdateDialog extends StatusDialog implements View.OnClickListener {
    public SettingTable wordDao;
    public AppTable vocabDao;
    public ContextHolder dicDownloader;
    /**
     * Bound to the main looper at construction, so posted runnables run on the UI thread whichever
     * thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.layoutRes = R.layout.dic_update_alert_dialog;
        this.tag = "dic_update_alert_dialog";
        this.clickListener = this;

        // Both tables are fetched in onCreate, so they stay null until the fragment has been
        // created.
        this.wordDao = NewsDatabase.getInstance(getContext()).dictionaryTable;
        this.vocabDao = NewsDatabase.getInstance(getContext()).voiceCommandTable;
        this.dicDownloader = new ContextHolder(getContext());
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                        final Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Here setCancelable(false) runs even when getDialog() is null, unlike the cancel-on-touch
        // setting above.
        setCancelable(false);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setPrimaryText(R.string.download_files);
        this.setSecondaryText(R.string.it_is_not_necessary);
    }

    @Override
    public final void onClick(final View view) {
        // Clicks do nothing unless callback is set. A view other than the two buttons is ignored
        // after the dialog is dismissed.
        int btn = 0;
        if (this.callback != null) {
            if (isAdded()) {
                dismissIfAdded();
            }
            if (view.getId() == R.id.button_positive) {
                // the primary (positive) button
                btn = 1;
            } else if (view.getId() != R.id.button_negative) {
                return;
            }
            this.callback.onSelect(btn);
        }
    }
}
