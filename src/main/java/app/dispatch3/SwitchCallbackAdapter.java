/*
 * One object stands in for many listener, callback and factory interfaces: each callback casts the
 * final target field to the type it expects and acts on it. For onComplete, n and
 * onActivityResult, the final kind field picks which behaviour runs. Every other method ignores
 * kind. The secondary constructors each fix a kind and build their own target. Used through a
 * method that expects another target type, a callback fails with ClassCastException.
 */
package app.dispatch3;

import M1.J_2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.Purchase;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import app.dialog.AnswerListener;
import com.google.android.gms.internal.measurement.d2_2;

import app.animation.K_2;
import app.animation.N_2;
import app.animation.g0_2;

import app.adapter.ComponentAdapter;
import app.billing.BillingManager;
import app.billing.NewsContentCleaner;
import app.billing.ScriptResultCallback;
import app.dialog.LoadingPercentDialog;
import app.dialog.ProgressCallback;
import app.dialog.VocabularyFragment;
import job.UpdateTask;
import app.dispatch3.g_2;
import app.dispatch3.i_2;
import app.dispatch3.j_2;
import app.dispatch3.p_2;
import app.dispatch3.r_2;
import app.core2.N0_2;
import app.core2.d0_2;
import app.news.ui.FragmentTask;
import app.news.ui.NewsListFragment;
import app.news.ui.SwipeListFragment;
import repo.RepositoryListener;
import data.feed.PlaceholderText;
import data.feed.TrimmedText;
import data.feed.WordText;
import app.locale.LocaleUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared implementation of many callbacks; kind selects the behaviour and target holds its state.
public class SwitchCallbackAdapter
        implements N0_2, d0_2, ActivityResultCallback<Object>, I.c_2, O.t_2, u1.f_2, app.ads2.AdReadyListener,
        ProgressCallback,
        RepositoryListener,
        org.jsoup.select.NodeVisitor,
        a2.a_2,
        M1.c_2,
        M1.y_2,
        M1.H_2,
        com.bumptech.glide.load.data.g_2 {
    /**
     * Object each callback acts on; each method casts it to its own expected type, so it must
     * match the method the caller uses.
     */
    public final Object target;
    /**
     * Read only by onComplete, n and onActivityResult; the secondary constructors set 7, 4, 4, 13
     * and 2.
     */
    public final int kind;

    /**
     * The caller must pair kind with the target type that the callbacks it will use expect, since
     * nothing here checks it.
     */
    public SwitchCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(boolean visible) {
        // Kind 20 expects a FragmentTask target; every other kind expects a ComponentAdapter whose
        // delegate is an UpdateTask.
        switch (kind) {
            case 20: {
                if (visible) {
                    // Became visible
                    FragmentTask myFragment = (FragmentTask) target;

                    // Pending messages with what 100 are removed each time the fragment becomes
                    // visible, even when the task below is not posted.
                    myFragment.owner.handler.removeMessages(100);

                    NewsListFragment frag = myFragment.owner;
                    // The task is posted only while attached and with a context. The same guard
                    // protects the fetch below.
                    if (!frag.isDetached() && frag.getContext() != null) {
                        android.os.Handler mainHandler =
                                new android.os.Handler(android.os.Looper.getMainLooper());
                        // Posting to the main looper runs the kind 1 task after this callback
                        // returns, not inline.
                        mainHandler.post(new FragmentTask(frag, 1));
                    }

                    // Runs even when the fragment is detached, unlike the post above.
                    NewsListFragment.updateWidget(frag);
                } else {
                    // Became hidden: fetch the news again
                    FragmentTask myFragment = (FragmentTask) target;

                    if (!myFragment.owner.isDetached() && myFragment.owner.getContext() != null) {
                        // The result comes back through an ActivityRef of kind 19 that holds this
                        // adapter.
                        myFragment.owner.bookmarkRepo.updateCountryNews(
                                myFragment.owner.getContext(),
                                myFragment.owner.countryCode,
                                LocaleUtils.resolveLanguage(myFragment.owner.getContext(), myFragment.owner.countryCode),
                                new callback.ActivityRef(19, this)
                        );
                    }
                }

                break;
            }
            default: {
                // In the default kind only the visible case acts; a hidden event does nothing.
                if (visible) {
                    UpdateTask pager = (UpdateTask) ((ComponentAdapter) target).delegate;
                    pager.service.refreshWidget(pager.requestId);
                }
            }
        }

    }

    @Override
    public final void l() {
        ((g0_2) target).a();
    }

    @Override
    public final void onProgress(int percent) {
        // The shared dialog instance gets the percent whether or not it is showing.
        LoadingPercentDialog dialog = LoadingPercentDialog.getInstance();
        dialog.setProgress(percent);
    }

    @Override
    public final void onStageChanged(int stage) {
        // Stage 10 shows the dialog in the VocabularyFragment's child fragment manager, stage 11
        // dismisses it, and any other stage is ignored.
        if (stage == 10) {
            LoadingPercentDialog.getInstance().show(((VocabularyFragment) ((AnswerListener) target).target).getChildFragmentManager(),
                    ((VocabularyFragment) ((AnswerListener) target).target).getString(R.string.msg_importing_dictionary));
        } else if (stage == 11) {
            LoadingPercentDialog.getInstance().dismiss();
        }
    }

    @Override
    public final Class b() {
        // Matches q, which wraps bytes in an InputStream.
        return InputStream.class;
    }

    @Override
    public final boolean f(View view) {
        N0.k_2 holder = (N0.k_2) target;
        // For example, with current item 2 and holder.B.O set, B.b is called with 3; the method
        // returns true either way.
        int pos = ((ViewPager2) view).getCurrentItem();
        if (holder.B.O) {
            holder.B.b(pos + 1);
        }
        return true;
    }

    @Override
    public final Object n() {
        // Kind 24 builds from the target's z and y fields; every other kind returns a new K1.j_2,
        // so each call gets its own SHA-256 MessageDigest.
        switch (kind) {
            case 24:
                M.b_2 factory = (M.b_2) ((E.d_2) target).z;
                return new I1.m_2((N2.j_2) ((E.d_2) target).y, factory);
            default:
                try {
                    return new K1.j_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // The checked exception is rethrown unchecked, so callers of n need no
                    // handler.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (kind) {
            // Arrow cases do not fall through, so each kind runs only its own block.
            case 8 -> {
                Map<String, Boolean> map = (Map) value;

                // Builds two arrays from the result map: names from its keys, grant codes from its
                // values, e.g. {CAMERA=true} gives [CAMERA] and [PERMISSION_GRANTED].
                String[] permissions = map.keySet().toArray(new String[0]);

                List<Boolean> results_ = new ArrayList(map.values());
                int[] results = new int[results_.size()];
                for (int j = 0; j < results_.size(); j++) {
                    results[j] = results_.get(j) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }

                // The oldest pending request is taken; with none queued the result is logged and
                // dropped.
                K_2 pending = (K_2) ((N_2) target).C.pollFirst();
                if (pending == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                String who = pending.x;
                X0.h_2 target_ = ((N_2) target).c;
                // The fragment is looked up by its who string; if none is found, the result is
                // logged and not delivered.
                Object fragment = target_.l(who);
                if (fragment == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
                } else {
                    ((androidx.fragment.app.Fragment) fragment).onRequestPermissionsResult(pending.y, permissions, results);
                }
            }
            case 14 -> {
                ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
                ActivityResult result = (ActivityResult) value;

                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // The billing response code comes from the returned intent, which may be null.
                int b = com.google.android.gms.internal.play_billing.s_2.b(data, "ProxyBillingActivityV2").responseCode;
                ResultReceiver resultReceiver = activity.R;
                if (resultReceiver != null) {
                    // The code is always forwarded when a receiver exists; the extras are null
                    // when no intent came back.
                    resultReceiver.send(b, data == null ? null : data.getExtras());
                }
                // Logs unless both the activity result is -1 (RESULT_OK) and the response code is
                // 0.
                if (resultCode != -1 || b != 0) {
                    com.google.android.gms.internal.play_billing.s_2.e("ProxyBillingActivityV2",
                            "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + b);
                }
                // The proxy activity is finished on success and on failure alike.
                activity.finish();
            }
            default -> {
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A missing changedBookmark extra counts as false, so the list is refreshed
                    // only when it is true and the result is RESULT_OK.
                    if (data != null && data.getBooleanExtra("changedBookmark", false)) {
                        ((MainActivity) ((SwipeListFragment) target).listener).refreshList();
                    }
                }
            }
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 j(Uri uri) {
        // Target must be a ContentResolver; the constant 1 is passed as it stands.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
    }

    @Override
    public final Object q(byte[] bytes) {
        // ByteArrayInputStream reads the given array directly, so later writes to it show through.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void a() {
    }

    @Override
    public final M1.x_2 x(M1.C_2 factory) {
        // The factory argument is ignored; the returned object wraps this adapter.
        return new J_2(this);
    }

    public final void u(billingapi.BillingResult billingResult, List purchases) {
        // Nothing is acknowledged unless the response code is 0 and the list is non-null; then
        // each purchase is acknowledged in order.
        if (billingResult.responseCode == 0) {
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    BillingManager.acknowledgePurchase((BillingManager) target, purchase);
                }
            }
        }
    }

    @Override
    public final Object r() {
        ((Buffer) (ByteBuffer) target).position(0);
        return (ByteBuffer) target;
    }

    @Override
    public final void onAdFinished() {
        ContentActivity activity = (ContentActivity) target;
        // Clearing showingAd before resuming the WebView records that the ad is no longer up.
        activity.showingAd = false;
        activity.webView.onResume();
    }

    @Override
    public final void tail(org.jsoup.nodes.Node element, int offset) {
        // A closing block is appended only when one is created for this node.
        PlaceholderText block = NewsContentCleaner.createClosingBlock(element, offset);
        if (block != null) {
            ((ScriptResultCallback) ((d2_2) target).z).owner.textBlocks.add(block);
        }
    }

    @Override
    public void onScrollProgress(int position, float positionOffset) {
    }

    @Override
    public final void head(org.jsoup.nodes.Node node, int offset) {
        // Placeholder blocks are kept unconditionally; word blocks go through the filters below,
        // and any other block type is dropped.
        TrimmedText block = ((ScriptResultCallback) ((d2_2) target).z).owner.createBlockForTag(node, offset);
        if (block != null) {
            if (block instanceof PlaceholderText) {
                ((ScriptResultCallback) ((d2_2) target).z).owner.textBlocks.add(block);
            } else if (block instanceof WordText) {
                String symbol_ = block.text;
                if (symbol_ != null) {
                    boolean isChildOfLink = false;
                    int i = 0;
                    int j = symbol_.length();
                    // Only text that is not all whitespace is kept
                    while (i < j) {
                        int cp = symbol_.codePointAt(i);
                        if (!Character.isWhitespace(cp)) {
                            // Short words are kept only when they look like a date
                            boolean symbol = LocaleUtils.isShortDateText(symbol_, ((ScriptResultCallback) ((d2_2) target).z).owner.country);
                            // Counts as a date only if isShortDateText agrees and the raw text is
                            // under 50 chars.
                            boolean isDate = symbol && symbol_.length() < 50;

                            // Uses the normalized length, e.g. normalized text "news" (4 chars) is
                            // dropped unless the raw text is a date.
                            if (((WordText) block).normalized.length() <= 5 && !isDate) {
                                break;
                            }

                            // Text that belongs to a link is skipped
                            if (((ScriptResultCallback) ((d2_2) target).z).owner.linkBlocks.size() > 0) {
                                for (org.jsoup.nodes.Node linkElement : (ArrayList<org.jsoup.nodes.Node>) ((ScriptResultCallback) ((d2_2) target).z).owner.linkBlocks) {
                                    // Identity comparison: the block is skipped only when its
                                    // context is the same node as a stored link node.
                                    if (linkElement == block.context) {
                                        isChildOfLink = true;
                                        break;
                                    }
                                }
                            }
                            if (isChildOfLink) {
                                break;
                            }

                            ((ScriptResultCallback) ((d2_2) target).z).owner.textBlocks.add(block);
                            break;
                        }
                        // Advancing by charCount steps over a surrogate pair as one code point.
                        i += Character.charCount(cp);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadProgress(int percent) {
    }

    @Override
    public final void c(p_2 next, r_2 menu) {
        ((j_2) target).D.removeCallbacksAndMessages(null);
        int i = 0;
        // Linear search for the entry whose b field is the same object as next; with no match i
        // ends at size and becomes -1.
        for (int size = ((j_2) target).F.size(); i < size; i++) {
            if (next == ((i_2) ((j_2) target).F.get(i)).b) {
                break;
            }
        }
        if (i == ((j_2) target).F.size()) {
            i = -1;
        }

        if (i == -1) {
            return;
        }

        // The entry after the match, or null when the match is last.
        i_2 this_ = i + 1 < ((j_2) target).F.size() ? (i_2) ((j_2) target).F.get(i + 1) : null;

        g_2 dropdownPopup = new g_2(this, this_,
                menu,
                next,
                0);
        // Runs 200 ms later on the uptime clock, e.g. uptime 5000 gives 5200; next is the token,
        // so g can cancel it.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        ((j_2) target).D.postAtTime(dropdownPopup, next, uptimeMillis);
    }

    @Override
    public final void g(p_2 next, MenuItem menuBuilder) {
        ((j_2) target).D.removeCallbacksAndMessages(next);
    }

    /**
     * @param textView cannot be null
     */
    public SwitchCallbackAdapter(TextView textView) {
        // Kind 7; the target is a new d0.i_2 over the text view.
        this.kind = 7;
        f5.y_2.d(textView, "textView cannot be null");
        this.target = new d0.i_2(textView);
    }

    public SwitchCallbackAdapter(View view) {
        // Kind 4; on API 30 and above it builds N.x_2 with A set to the view, and below that
        // N.v_2.
        this.kind = 4;
        N.v_2 controller;
        if (Build.VERSION.SDK_INT >= 30) {
            N.x_2 controller30 = new N.x_2(view);
            controller = controller30;
            controller30.A = view;
        } else {
            controller = new N.v_2(view);
        }
        this.target = controller;
    }

    public SwitchCallbackAdapter(WindowInsetsController insetsController) {
        this.kind = 4;
        // Also kind 4, but the N.x_2 gets a null view and takes the given controller in B.
        N.x_2 controller = new N.x_2(null);
        controller.B = insetsController;
        this.target = controller;
    }

    public SwitchCallbackAdapter(JSONArray array) {
        // Kind 13; a null array gives an empty list and entries that are not JSON objects are
        // skipped.
        kind = 13;

        ArrayList<e1.k_2> list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(new e1.k_2(obj));
                }
            }
        }

        target = list;
    }

    public SwitchCallbackAdapter(T3.b_2 target) {
        // Kind 2, with the given object kept as the target.
        this.kind = 2;
        this.target = target;
    }
}
