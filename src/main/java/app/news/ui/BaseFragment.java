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

import app.animation.v_2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseFragment extends v_2 implements StatusListener, PageListener {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OptionDialog loadState;
    public NewsRepository bookmarkRepo;
    public DeleteDialog pagingHelper;
    public FeedItem selectedItem;
    public int pendingPosition;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public final BroadcastCallback bookmarkReceiver;


    public BaseFragment() {
        this.selectedItem = null;
        this.pendingPosition = -1;
        // One receiver instance per fragment, registered in L and removed in Q. Keeping it final
        // lets the same object be unregistered.
        this.bookmarkReceiver = new BroadcastCallback(3, this);
    }

    @Override
    public void L(Context context) {
        super.L(context);
            IntentFilter intentFilter = new IntentFilter("action_changed_purchased_state");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.bookmarkReceiver, intentFilter);
    }


    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Context ctx = A();
        this.bookmarkRepo = NewsRepository.getInstance(ctx);
        this.loadState = new OptionDialog();
        DeleteDialog dialog = new DeleteDialog();
        this.pagingHelper = dialog;
        // The dialog reports choices back through callback4 to this fragment, whose onSelect
        // handles them.
        dialog.callback4 = this;
    }

    public void setUserVisible(boolean z) {
    }

    @Override
    public final void Q() {
        // Unregistration is skipped when A() returns null.
        if (A() != null) {
            LocalBroadcastManager.getInstance(A()).unregisterReceiver(this.bookmarkReceiver);
        }
        this.Z = true;
    }
}
