/*
 * Routes Android messages to one of many behaviours chosen by a kind fixed at construction,
 * casting the target object to the type that kind expects. Each kind checks msg.what, and codes it
 * does not handle are either ignored or passed to the base Handler. Several kinds run
 * self-reposting loops: the text-to-speech readers send themselves a delayed message carrying an
 * index in arg1, and the queue drainers poll until their queue is empty. Kinds outside 0 to 17,
 * including the 18 set by the dispatcher constructor, fall to the session update branch.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.tasks.IndexedCallback;
import app.tasks.BooleanResultHandler;
import app.billing.BillingManager;
import app.billing.BillingWorkerCallback;
import app.billing.CallbackThread;
import app.billing.PurchaseStateCallback;
import app.broadcast.BroadcastReceiverEntry;
import app.broadcast.LocalBroadcast;
import app.billing.PurchaseQueryListener;
import app.concurrency.BackgroundDispatcher;
import app.dialog.LoadingDialog;
import app.dialog.VocabularyFragment;
import app.dispatch.DispatchRunnable;
import app.feed.ui.SearchResultAdapter;
import app.feed.ui.StringListAdapter;
import app.jobs.AbstractCollection;
import app.news.ui.MorningNewsFragment;
import app.news.ui.NewsListFragment;
import app.news.ui.TrendFragment;
import billingapi.TaskQueue;
import app.sessions.SessionUpdateJob;
import startup.StartStepEvent;
import data.feed.WordText;

import com.galsalix.newsfollower.GlobalApplication;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.activity.StartActivity;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.wM;
import com.google.android.gms.internal.ads.xM;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.play_billing.K_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MessageHandler extends Handler {
    /**
     * Kind 0 is the dialog-button dispatch, which the dialog constructor also uses.
     */
    public static final int DEFAULT_KIND = 0;
    /**
     * Selects the branch in handleMessage; the target must have the type that branch casts to, or
     * handling throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Runs on the given looper with any kind, so the caller must pair the kind and the target
     * correctly.
     */
    public MessageHandler(Object target, Looper loop, int kind) {
        super(loop);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delivers on the main thread and uses kind 18, so its messages reach the default session
     * branch.
     */
    public MessageHandler(BackgroundDispatcher dispatcher) {
        super(Looper.getMainLooper());
        this.kind = 18;
        this.target = dispatcher;
    }

    /**
     * The dialog is held weakly, so this handler does not keep it alive. The no-argument Handler
     * constructor binds to the calling thread's looper, which must already exist.
     */
    public MessageHandler(DialogInterface dialog) {
        super();
        this.kind = 0;
        this.target = new WeakReference<>(dialog);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        DialogInterface dialogInterface;
        switch (this.kind) {
            case 0:
                switch (msg.what) {
                    // The three button codes (-2, -3 and -1) carry the click listener in obj. If
                    // the dialog has already been collected, the listener receives null.
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_POSITIVE:
                        DialogInterface.OnClickListener l = (DialogInterface.OnClickListener) msg.obj;
                        dialogInterface = (DialogInterface) ((WeakReference) this.target).get();
                        l.onClick(dialogInterface, msg.what);
                        return;
                    // Code 1 carries the dialog itself in obj and dismisses it.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        return;
                    default:
                        return;
                }
            case 1:
                if (msg.what == 1) {
                    LocalBroadcast s = (LocalBroadcast) this.target;
                    // Each pass copies the pending broadcasts and empties the list under the lock,
                    // then delivers them. The loop repeats until the list is empty, so broadcasts
                    // that receivers queue during delivery go out within the same message. For
                    // example, if a receiver queues one broadcast, a second pass delivers it and a
                    // third pass finds the list empty and returns.
                    while (true) {
                        int N;
                        d2_2[] e;
                        synchronized (s.lock) {
                            N = s.pending.size();
                            if (N <= 0) {
                                return;
                            }
                            e = new d2_2[N];
                            s.pending.toArray(e);
                            s.pending.clear();
                        }
                        // Receivers are called outside the lock.
                        for (int i = 0; i < N; i++) {
                            d2_2 broadcast = e[i];
                            int M = ((ArrayList) broadcast.z).size();
                            for (int j = 0; j < M; j++) {
                                BroadcastReceiverEntry entry = (BroadcastReceiverEntry) ((ArrayList) broadcast.z).get(j);
                                // Disabled entries stay in the list but receive nothing.
                                if (!entry.disabled) {
                                    entry.receiver.onReceive(s.context, (Intent) broadcast.y);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg);
                return;
            case 2:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    while (true) {
                        // Drains every queued loader. Index 0 loads a native ad and any other
                        // index a sponsor ad, each for the activity reference held by the owner's
                        // target; the loop returns once poll yields null.
                        IndexedCallback pendingAd = (IndexedCallback) ((GlobalApplication) this.target).pendingLoaders.poll();
                        if (pendingAd != null) {
                            int i2 = pendingAd.index;
                            BooleanResultHandler t = pendingAd.owner;
                            switch (i2) {
                                case 0:
                                    GlobalApplication.instance.nativeAds.loadAd(((AdLoaderActivity) t.target).activityRef);
                                    break;
                                default:
                                    GlobalApplication.instance.sponsorAds.loadAd(((AdLoaderActivity) t.target).activityRef);
                                    break;
                            }
                        }
                        if (pendingAd == null) {
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 3:
                if (msg.what == 100) {
                    // The message's data bundle is passed on unchanged.
                    AdLoaderActivity.openContent((AdLoaderActivity) this.target, msg.getData());
                    return;
                }
                return;
            case 4:
                // Code 100 signals the timeout: the shared loading dialog is dismissed, and then
                // the toast is shown.
                if (msg.what == 100) {
                    LoadingDialog.getInstance().dismiss();
                    Toast.makeText((ContentActivity) this.target, R.string.msg_clean_news_timeout, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                if (msg.what == 10) {
                    ((KeywordContentsActivity) this.target).swipeRefresh.setRefreshing(false);
                    return;
                }
                return;
            case 6:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    Toast.makeText((MainActivity) this.target, R.string.msg_notification_permission, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 7:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    // arg1 is the next news index to read; -1 ends the chain because no further
                    // message is sent.
                    int index = msg.arg1;
                    if (index != -1) {
                        // While speech is still running, the index stays as it is, so the same
                        // item is tried again 800 ms later.
                        if (!((MorningNewsActivity) this.target).textToSpeech.isSpeaking()) {
                            String text = (String) ((MorningNewsActivity) this.target).newsAdapter.items.get(index);
                            // A null entry stops reading and clears the button tint without
                            // scheduling another message.
                            if (text == null) {
                                ((MorningNewsActivity) this.target).setFabTint(false);
                                return;
                            }
                            ((MorningNewsActivity) this.target).textToSpeech.speak(text, 0, null, null);
                            // Scrolls the outer scroll view to the top of the child over 800 ms.
                            int y = (int) ((MorningNewsActivity) this.target).recyclerView.getChildAt(index).getY();
                            ((MorningNewsActivity) this.target).scrollView.smoothScrollTo(0, y, 800);
                            // Advances to the next index, using -1 past the last item. With three
                            // items and index 2, next becomes 3, and since 3 <= 3 it turns into
                            // -1, so the following message stops.
                            int next = index + 1;
                            if (((MorningNewsActivity) this.target).newsAdapter.items.size() <= next) {
                                next = -1;
                            }
                            index = next;
                        }
                        Message next2 = ((MorningNewsActivity) this.target).uiHandler.obtainMessage(100);
                        next2.arg1 = index;
                        ((MorningNewsActivity) this.target).uiHandler.sendMessageDelayed(next2, 800);
                        return;
                    }
                    return;
                } else if (msg.what == 101) {
                    MorningNewsActivity activity = (MorningNewsActivity) this.target;
                    StringListAdapter adapter = activity.newsAdapter;
                    ArrayList<String> items = activity.items;
                    ArrayList<String> oldItems = adapter.items;
                    int oldSize = oldItems.size();
                    if (oldSize > 0) {
                        oldItems.clear();
                        adapter.notifyItemRangeRemoved(0, oldSize);
                    }
                    oldItems.addAll(items);
                    adapter.notifyItemRangeInserted(0, oldItems.size());
                    ((MorningNewsActivity) this.target).uiHandler.postDelayed(new DispatchRunnable(20, this), 1000);
                    return;
                } else {
                    return;
                }
            case 8:
                // Code 100 finishes start-up: it records step 11, opens the main screen and
                // finishes this activity. Code 101 records step 12 and shows the loading dialog.
                if (msg.what == 100) {
                    LoadingDialog.getInstance().dismiss();
                    ((StartActivity) this.target).splashHelper.setCondition(new StartStepEvent(11));
                    ((StartActivity) this.target).startActivity(new Intent((StartActivity) this.target, MainActivity.class));
                    ((StartActivity) this.target).finish();
                    return;
                } else if (msg.what == 101) {
                    ((StartActivity) this.target).splashHelper.setCondition(new StartStepEvent(12));
                    LoadingDialog.getInstance().show(((StartActivity) this.target).getSupportFragmentManager(), ((StartActivity) this.target).getString(R.string.msg_loading_news));
                    return;
                } else {
                    return;
                }
            case 9:
                super.handleMessage(msg);
                return;
            case 10:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    // arg1 is the index of the last word spoken, and the search starts just after
                    // it, so -1 starts the search at position 0.
                    int index2 = msg.arg1;
                    if (!((VocabularyFragment) this.target).tts.isSpeaking()) {
                        int next3 = index2 + 1;
                        SearchResultAdapter adapter2 = ((VocabularyFragment) this.target).resultAdapter;
                        int index3 = -1;
                        // Find the next word entry at or after next3.
                        if (adapter2.items.size() > next3) {
                            // For example, with items [word, header, word] and arg1 0, the search
                            // starts at 1, skips the header and settles on 2. With no later word,
                            // index3 stays -1.
                            if (!(adapter2.items.get(next3) instanceof WordText)) {
                                int i3 = next3;
                                while (true) {
                                    if (i3 >= adapter2.items.size()) {
                                        break;
                                    } else if (adapter2.items.get(i3) instanceof WordText) {
                                        index3 = i3;
                                        break;
                                    } else {
                                        i3++;
                                    }
                                }
                            } else {
                                index3 = next3;
                            }
                        }
                        SearchResultAdapter adapter3 = ((VocabularyFragment) this.target).resultAdapter;
                        WordText item = null;
                        if (index3 != -1) {
                            ArrayList items2 = adapter3.items;
                            if (index3 < items2.size() && (items2.get(index3) instanceof WordText)) {
                                item = (WordText) adapter3.items.get(index3);
                            }
                        }
                        // When no later word exists, or the list is empty, playback ends without
                        // another message.
                        if (item == null) {
                            ((VocabularyFragment) this.target).setPlaying(false);
                            return;
                        }
                        ((VocabularyFragment) this.target).tts.speak(item.text, 0, null, null);
                        int y2 = (int) ((VocabularyFragment) this.target).resultList.getChildAt(index3).getY();
                        ((VocabularyFragment) this.target).scrollView.smoothScrollTo(0, y2, 800);
                        index2 = index3;
                    }
                    // Reposts the spoken index, or the unchanged one while speech continues, and
                    // checks again after 800 ms.
                    Message next4 = ((VocabularyFragment) this.target).ttsHandler.obtainMessage(100);
                    next4.arg1 = index2;
                    ((VocabularyFragment) this.target).ttsHandler.sendMessageDelayed(next4, 800);
                    return;
                }
                return;
            case 11:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    ((MorningNewsFragment) this.target).refreshLayout.setRefreshing(false);
                    return;
                }
                return;
            case 12:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    ((NewsListFragment) this.target).swipeRefresh.setRefreshing(false);
                    return;
                }
                return;
            case 13:
                super.handleMessage(msg);
                if (msg.what == 100) {
                    ((TrendFragment) this.target).swipeRefresh.setRefreshing(false);
                    return;
                }
                return;
            case 14:
                super.handleMessage(msg);
                // Code 10 reconnects the billing client only when it is not ready; the connection
                // listener is given the manager.
                if (msg.what == 10) {
                    BillingManager manager = (BillingManager) this.target;
                    TaskQueue client = manager.billingClient;
                    if (!client.isReady()) {
                        client.startConnection(new PurchaseQueryListener(manager));
                        return;
                    }
                    return;
                } else if (msg.what == 11) {
                    // Code 11 gives every waiting listener the same hasPurchases value, then
                    // clears purchaseTokens once the queue is empty.
                    while (true) {
                        PurchaseStateCallback listener = (PurchaseStateCallback) ((BillingManager) this.target).pendingListeners.poll();
                        if (listener != null) {
                            listener.onResult(((BillingManager) this.target).hasPurchases);
                        }
                        if (listener == null) {
                            ((BillingManager) this.target).purchaseTokens.clear();
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 15:
                // Code 101 reports that the worker stopped; a null callback is ignored.
                if (msg.what == 101) {
                    BillingWorkerCallback callback = ((CallbackThread) this.target).callback;
                    if (callback != null) {
                        callback.onWorkerStopped();
                    }
                    return;
                }
                return;
            case 16:
                super.handleMessage(msg);
                return;
            case 17:
                xM codecQueue = (xM) this.target;
                switch (msg.what) {
                    case 0:
                        wM inputParams = (wM) msg.obj;
                        try {
                            // The parameter fields supply queueInputBuffer's buffer index, size,
                            // presentation time and flags, with offset 0. A RuntimeException is
                            // handed to sv.e0 together with field A instead of propagating.
                            codecQueue.x.queueInputBuffer(inputParams.a, 0, inputParams.b, inputParams.d, inputParams.e);
                        } catch (RuntimeException e2) {
                            sv.e0(codecQueue.A, e2);
                        }
                        // Return the parameters to the shared pool.
                        synchronized (xM.D) {
                            xM.D.add(inputParams);
                        }
                        return;
                    case 1:
                        wM secureParams = (wM) msg.obj;
                        int bufferIndex = secureParams.a;
                        MediaCodec.CryptoInfo cryptoInfo = secureParams.c;
                        long presentationTimeUs = secureParams.d;
                        int flags = secureParams.e;
                        try {
                            // The static lock xM.E serializes secure queueing across all
                            // instances.
                            synchronized (xM.E) {
                                codecQueue.x.queueSecureInputBuffer(bufferIndex, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e3) {
                            sv.e0(codecQueue.A, e3);
                        }
                        synchronized (xM.D) {
                            xM.D.add(secureParams);
                        }
                        return;
                    case 2:
                        codecQueue.B.h();
                        return;
                    case 3:
                        Bundle bundle = (Bundle) msg.obj;
                        try {
                            // A parameter failure is reported the same way, and the message ends.
                            codecQueue.x.setParameters(bundle);
                            return;
                        } catch (RuntimeException e5) {
                            sv.e0(codecQueue.A, e5);
                            return;
                        }
                    default:
                        // An unknown code is reported as an IllegalStateException whose message is
                        // the code.
                        sv.e0(codecQueue.A, new IllegalStateException(String.valueOf(msg.what)));
                        return;
                }
            default:
                if (msg.what == 3) {
                    Bundle data = msg.getData();
                    String action;
                    // A missing bundle or a missing extra yields an empty action instead of null.
                    if (data == null || (action = data.getString("SessionUpdateExtra")) == null) {
                        action = "";
                    }
                    Log.d("SessionLifecycleClient", "Session update received: " + action);
                    AbstractCollection.launch(K_2.d((BackgroundDispatcher) this.target), new SessionUpdateJob(action, null));
                    return;
                }
                // Any other code is logged and then passed to the base Handler, whose default
                // handleMessage does nothing.
                Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + msg);
                super.handleMessage(msg);
                return;
        }
    }
}
