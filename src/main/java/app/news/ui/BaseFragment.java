/*
 * Base for the list fragments: holds the repository, the two dialogs and the selection state that
 * subclasses share. onCreate looks up the repository and creates a DeleteDialog whose callback is
 * the fragment itself, so subclasses must call super.onCreate before touching bookmarkRepo or
 * pagingHelper. onAttach registers bookmarkReceiver for the purchase-state broadcast, and
 * onDetach, which subclasses cannot override, removes it again.
 */
package app.news.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.dialog.DeleteDialog;
import app.dialog.OptionDialog;
import app.dialog.StatusListener;
import app.dispatch2.BroadcastCallback;
import app.listener.PageListener;
import app.news.NewsRepository;

import data.feed.FeedItem;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements StatusListener, PageListener {

    /**
     * Bound to the main looper. Subclasses post NotifyRangeRunnable through it so adapter
     * notifications run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OptionDialog loadState;
    public NewsRepository bookmarkRepo;
    public DeleteDialog pagingHelper;
    public FeedItem selectedItem;
    /**
     * -1 means no row has been clicked. Subclasses set it in onItemClick and ArticleListFragment
     * checks it in onActivityResult.
     */
    public int pendingPosition;
    /**
     * -1 until onItemSelected stores a row index.
     */
    public int selectedPosition = -1;
    public final BroadcastCallback bookmarkReceiver;


    public BaseFragment() {
        this.selectedItem = null;
        this.pendingPosition = -1;
        // One receiver instance per fragment, registered in onAttach and removed in onDetach.
        // Keeping it final lets the same object be unregistered.
        this.bookmarkReceiver = new BroadcastCallback(3, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
            // The receiver listens for this one action only.
            IntentFilter intentFilter = new IntentFilter("action_changed_purchased_state");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.bookmarkReceiver, intentFilter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        // Assigned here, so bookmarkRepo is still null during onAttach.
        this.bookmarkRepo = NewsRepository.getInstance(ctx);
        this.loadState = new OptionDialog();
        DeleteDialog dialog = new DeleteDialog();
        this.pagingHelper = dialog;
        // The dialog's callback is this fragment.
        dialog.callback4 = this;
    }

    /**
     * Does nothing in this class.
     */
    public void setUserVisible(boolean z) {
    }

    @Override
    public final void onDetach() {
        // Unregistration is skipped when getContext() returns null.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.bookmarkReceiver);
        }
        super.onDetach();
    }
}
