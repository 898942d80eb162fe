/*
 * Bundles many unrelated callbacks into one class, where each instance plays one role picked by
 * kind and keeps its collaborator in target. Methods that use target cast it to the type their
 * role expects, so calling a method on an instance built for another role throws
 * ClassCastException. The int constructor creates a fresh target per kind, the two-argument
 * constructor accepts a ready one, and the byte-array constructor wraps data for readShort.
 * onUpdateResult, handleResult and build also branch on kind, so kind and target must be chosen
 * together.
 */
package app.version;

import accessibility.NodeInfo;
import accessibility.NodeProviderImpl;
import accessibility.NodeProviderImpl26;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import app.adapter.ComponentAdapter;
import app.ads2.NotificationHelper;
import app.animation.FragmentHost;
import app.animation.FragmentManagerCompat;
import app.animation.FragmentTag;
import app.animation.ManagerMenuProvider;
import app.animation.PendingResult;
import app.billing.BillingWorkerCallback;
import app.core2.ActionMenuHost;
import app.core2.ContentCallback;
import app.db.DatabaseTable;
import app.dialog.LoadingDialog;
import app.dialog.LoadingPercentDialog;
import app.dialog.ProgressCallback;
import app.dialog.VocabularyFragment;
import app.dispatch3.MenuAdapter;
import app.dispatch3.MenuBuilder;
import app.dispatch3.MenuCallback;
import app.dispatch3.SubMenuImpl;
import app.feed.ui.SearchResultAdapter;
import app.feed.ui.TopicAdapter;
import app.locale.LocaleUtils;
import app.measurement.PortMessage;
import app.news.ui.MorningNewsFragment;

import boundary.BoundaryCasts;

import bridge.ActivityRef;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.service.DataUpdateJobService;
import com.google.android.gms.internal.ads.Bw;
import com.google.android.gms.internal.ads.Fw;
import app.dialog.AnswerListener;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.xh;


import data.feed.TrimmedText;
import data.feed.WordText;

import encode.DataEncoder;
import encode.EncodeOptions;

import font.FontFile;

import func.Mapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import job.UpdateTask;

import loader.AdapterLoader;
import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import pool.BufferPool;

import app.prefs.PrefsHelper;

import refresh.RefreshTask;

import registry.FragmentLookup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import result.RegistryOwner;

import support.RefLoader;

import typeface.FontStyleReader;

import webmessage.FeatureFlags;
import webmessage.ReplyProxy;
import webmessage.ReplyProxyFactory;

import workdata.DataBundle;

public class TaggedHandler implements ContentCallback, LoaderFactory, ProgressCallback, WebMessageListenerBoundaryInterface, ActivityResultCallback<Object>, AssetFetcherFactory, Mapper, MenuCallback, BillingWorkerCallback, MenuAdapter, FontStyleReader, DataEncoder {

    /**
     * Declared volatile so that a reference written on one thread is seen by reads on other
     * threads.
     */
    public static volatile TaggedHandler instance;
    /**
     * Assigned once by a constructor. Its runtime type depends on kind: for example a Map for
     * putAll and snapshot, a Set for LibraryVersionInfo.getDescription, or a ByteBuffer for
     * readShort.
     */
    public final Object target;
    /**
     * Selects the target that the int constructor creates and the branch taken in onUpdateResult,
     * handleResult and build.
     */
    public final int kind;

    /**
     * Kinds 12 and 14 give a HashMap, 24 an ArrayDeque, 26 a ComponentAdapter, 28 an ActivityRef,
     * 7 an accessibility node provider, and any other value a HashSet; for example, kind 5 yields
     * an empty HashSet.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 14) {
                if (kind != 24) {
                    if (kind == 26) {
                        // The adapter receives this handler, and build wraps the adapter in an
                        // AdapterLoader for kind 26.
                        this.target = new ComponentAdapter(28, this);
                        return;
                    }
                    if (kind == 28) {
                        this.target = new ActivityRef();
                        return;
                    }
                    if (kind != 7) {
                        this.target = new HashSet();
                        return;
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        this.target = new NodeProviderImpl26(this);
                        return;
                    } else {
                        this.target = new NodeProviderImpl(this);
                        return;
                    }
                }
                this.target = new ArrayDeque();
                return;
            }
            this.target = new HashMap();
            return;
        }
        this.target = new HashMap();
    }

    /**
     * Nothing ties target to kind here, so the caller must pass the type that the kind's methods
     * cast it to.
     */
    public TaggedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is fixed at 29, and oid becomes the buffer limit, so readShort sees only the first oid
     * bytes; an oid above data.length makes limit throw IllegalArgumentException.
     */
    public TaggedHandler(int oid, byte[] data) {
        this.kind = 29;
        ByteBuffer orderedBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        this.target = (ByteBuffer) ((Buffer) orderedBuffer).limit(oid);
    }

    /**
     * target must be the String-keyed Map that putAll fills, as kinds 12 and 14 create;
     * DataBundle.serialize runs on the new bundle before it is returned.
     */
    public final DataBundle snapshot() {
        DataBundle bundle = new DataBundle((Map<String, Object>) target);
        DataBundle.serialize(bundle);
        return bundle;
    }

    /**
     * The input is ignored. The registry comes from the host's activity when the host is a
     * RegistryOwner, and from requireActivity otherwise.
     */
    @Override
    public final Object apply(Object input) {
        FragmentTag fragment = (FragmentTag) target;
        FragmentHost host = fragment.host;
        return host instanceof RegistryOwner ? host.activity.resultRegistry : fragment.requireActivity().resultRegistry;
    }

    /**
     * Kind 21 only records updated into RefreshTask.refreshing. Any other kind treats target as an
     * UpdateTask and does nothing when updated is false, including not finishing the job.
     */
    public final void onUpdateResult(boolean updated, boolean notify) {
        int kind = this.kind;
        if (kind != 21) {
            if (updated) {
                boolean statusOn = (Boolean) PrefsHelper.getInstance().getValue(((UpdateTask) target).context, "alarm_trend_status", Boolean.TRUE);
                // A notification is posted only when notify is set, notifications are allowed now,
                // the "alarm_trend_status" preference is on (it defaults to true), and the job asked
                // for notifications.
                if (notify && ((UpdateTask) target).service.notificationHelper.isNotificationAllowed() && statusOn && ((UpdateTask) target).service.needNotification) {
                    // Creates the shared NotificationHelper on first use and reuses it afterwards.
                    if (NotificationHelper.instance == null) {
                        NotificationHelper.instance = new NotificationHelper();
                    }
                    NotificationHelper notificationHelper = NotificationHelper.instance;
                    Context context = ((UpdateTask) target).context;
                    Intent i = new Intent(context, MainActivity.class);
                    // Marks the launch with move_trend_tab set to true for MainActivity to read
                    // when the notification is tapped.
                    i.putExtra("move_trend_tab", true);
                    i.addFlags(67141632);
                    PendingIntent pt = PendingIntent.getActivity(context, 99999000, i, LocaleUtils.getPendingIntentFlags());
                    NotificationCompat.Builder b = NotificationHelper.buildNotification(context, notificationHelper.notificationManager, notificationHelper.settings.getNotifyState());
                    b.setContentTitle(context.getString(R.string.notification_noti_title_trend));
                    b.setContentIntent(pt);
                    // Because the notification id is fixed, a later trend notification replaces
                    // the earlier one instead of stacking.
                    notificationHelper.notificationManager.notify(99999897, b.build());
                }
                UpdateTask self = (UpdateTask) target;
                DataUpdateJobService service = self.service;
                // Runs whether or not a notification was posted; false tells the JobScheduler not
                // to reschedule this job.
                service.jobFinished(self.params, false);
            }
        } else {
            ((RefreshTask) target).refreshing = updated;
        }
    }

    /**
     * Closing a submenu also closes its root menu, and the event is then forwarded to the host's
     * callback when one is set.
     */
    @Override
    public final void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuImpl) {
            ((SubMenuImpl) menu).getRootMenu().close(false);
        }

        MenuAdapter cb = ((ActionMenuHost) target).callback;
        if (cb != null) {
            cb.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    /**
     * Like isItalic, reads a style attribute straight from a FontFile node and does not use
     * target.
     */
    @Override
    public final int getWeight(Object node) {
        return ((FontFile) node).weight;
    }

    /**
     * 10 shows the percentage loading dialog on the ContentActivity reached through
     * AnswerListener.target, 11 dismisses it, and any other stage is ignored; onProgress updates
     * the same dialog instance.
     */
    @Override
    public final void onStageChanged(int update) {
        if (update == 10) {
            LoadingPercentDialog.getInstance().show(((ContentActivity) ((AnswerListener) target).target).getSupportFragmentManager(), ((ContentActivity) ((AnswerListener) target).target).getString(R.string.dialog_loading));
        } else if (update == 11) {
            LoadingPercentDialog.getInstance().dismiss();
        }
    }

    public NodeInfo createNodeInfo(int id) {
        return null;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager am, String sv) {
        return new com.bumptech.glide.load.data.k_2(am, sv, 1);
    }

    /**
     * Advertises string and array-buffer message support, which matches the two payload types that
     * onPostMessage reads.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = kind;
        if (i != 10) {
            handleResult((ActivityResult) obj);
        } else if (i != 11) {
            handleResult((ActivityResult) obj);
        }
    }

    @Override
    public final boolean isItalic(Object obj2) {
        return ((FontFile) obj2).italic;
    }

    /**
     * For each WordText in the fragment's items, finds which of its words exist in the dictionary
     * and rebuilds that item's word-to-color map; other items are skipped.
     */
    @Override
    public final void onWorkerReady() {
        for (TrimmedText node : (ArrayList<TrimmedText>) ((VocabularyFragment) target).items) {
            if (node instanceof WordText) {
                String sourceStr = node.text;
                DatabaseTable dictionary = ((VocabularyFragment) target).wordDao;

                // Splits on runs of non-letters and keeps tokens longer than one letter,
                // lowercased and quoted. For example, "Hello, my world!" gives the tokens Hello,
                // my, world and the list "hello","hello","my","world", because temp[0] is added
                // before the loop visits it again; an IN clause matches it once. A leading
                // non-letter makes temp[0] empty, which the length test skips.
                String[] temp = sourceStr.split("[^\\p{L}]+");
                StringBuilder words = new StringBuilder();
                boolean hasWords = false;

                if (temp[0].length() > 1) {
                    words.append("\"");
                    words.append(temp[0].toLowerCase());
                    words.append("\"");
                    hasWords = true;
                }

                if (temp.length > 1) {
                    for (String t : temp) {
                        if (t.length() > 1) {
                            if (hasWords) {
                                words.append(",");
                            }
                            words.append("\"");
                            words.append(t.toLowerCase());
                            words.append("\"");
                            hasWords = true;
                        }
                    }
                }

                ArrayList<String> wordList = new ArrayList<>();
                // Only dictionary rows with country_code 1 count; each returned word is collected,
                // and the cursor is closed whenever one is returned.
                Cursor rc = dictionary.helper.getReadableDatabase().rawQuery("select word from dic_en_table where country_code = 1 and word in (" + words +");", null);
                if (rc != null) {
                    if (rc.getCount() > 0 && rc.moveToFirst()) {
                        do {
                            wordList.add(rc.getString(0));
                        } while (rc.moveToNext());
                    }
                    rc.close();
                }

                VocabularyFragment frg = (VocabularyFragment) target;
                DatabaseTable app = frg.wordDao;
                long userKey = frg.vocabId;
                int color = frg.getResources().getColor(R.color.word_study_text);
                int color2 = ((VocabularyFragment) target).getResources().getColor(R.color.grey700);

                // Every known word gets the default color; starred words of the current vocabulary get the second one.
                HashMap<String, Integer> wordColors = new HashMap<>();
                for (String word : wordList) {
                    wordColors.put(word, color);
                }
                // -1 means no vocabulary is selected, so the star lookup is skipped and every
                // found word keeps the default color.
                if (userKey != -1L) {
                    String inList;
                    if (wordList.size() > 0) {
                        // Builds the quoted list for the star query from the words the dictionary
                        // returned; only the first word is trimmed.
                        StringBuilder quoted = new StringBuilder("\"" + wordList.get(0).trim() + "\"");
                        int size = wordList.size();
                        for (int k = 1; k < size; k++) {
                            quoted.append(",\"");
                            quoted.append(wordList.get(k));
                            quoted.append("\"");
                        }
                        inList = quoted.toString();
                    } else {
                        inList = null;
                    }
                    if (inList != null) {
                        Cursor starCursor = app.helper.getReadableDatabase().rawQuery("select source, star from vc_table where vc_ct_id = " + userKey + " and source in ( " + inList + " );", null);
                        if (starCursor != null) {
                            if (starCursor.getCount() > 0 && starCursor.moveToFirst()) {
                                do {
                                    // A star value of 1 selects the grey color; any other value
                                    // resets the word to the default color.
                                    boolean starred = starCursor.getInt(1) == 1;
                                    wordColors.put(starCursor.getString(0), starred ? color2 : color);
                                } while (starCursor.moveToNext());
                            }
                            starCursor.close();
                        }
                    }
                }

                // Clearing before putAll drops words from an earlier run that are no longer found.
                HashMap counts = ((WordText) node).entries;
                counts.clear();
                counts.putAll(wordColors);
            }
        }
    }

    public NodeInfo findFocus(int id) {
        return null;
    }

    /**
     * The host's own root menu is not handled here. A submenu is forwarded to the host's callback,
     * and false is returned when no callback is set.
     */
    @Override
    public final boolean onSubMenuOpened(MenuBuilder menu) {
        if (menu == ((ActionMenuHost) target).menu) {
            return false;
        }

        ActionMenuHost holder = (ActionMenuHost) target;
        ((SubMenuImpl) menu).item.getClass();
        holder.getClass();

        MenuAdapter cb = ((ActionMenuHost) target).callback;
        if (cb != null) {
            return cb.onSubMenuOpened(menu);
        }
        return false;
    }

    @Override
    public final void onProgress(int p) {
        LoadingPercentDialog.getInstance().setProgress(p);
    }

    /**
     * Always returns false, after the same kind of null check on the Toolbar target.
     */
    @Override
    public final boolean onItemSelected(MenuBuilder items, MenuItem item) {
        ((Toolbar) target).getClass();
        return false;
    }

    /**
     * An absolute read that leaves the position at zero, so remaining equals the limit. With limit
     * 6, idx 4 leaves 2 bytes and reads bytes 4 and 5 big-endian, while idx 5 leaves 1 and returns
     * -1, the same value a stored 0xFFFF reads as. A negative idx passes the check, and getShort
     * then throws IndexOutOfBoundsException.
     */
    public final short readShort(int idx) {
        if (((ByteBuffer) target).remaining() - idx >= 2) {
            return ((ByteBuffer) target).getShort(idx);
        }
        return (short) -1;
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler jsProxy) {
        // Each incoming port is wrapped in an ActivityRef, keeping the count and order of the
        // message's ports.
        WebMessageBoundaryInterface boundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = boundaryInterface.getPorts();
        ActivityRef[] targetPorts = new ActivityRef[ports.length];
        for (int i = 0; i < ports.length; i++) {
            targetPorts[i] = new ActivityRef(ports[i]);
        }

        PortMessage webMessageCompat;

        // With payload support, type 0 becomes a string message and type 1 an array-buffer
        // message, while any other type yields null and the message is dropped; without payload
        // support, the plain data string is used.
        if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface payloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, boundaryInterface.getMessagePayload());
            int payloadType = payloadBoundaryInterface.getType();

            if (payloadType == 0) {
                webMessageCompat = new PortMessage(payloadBoundaryInterface.getAsString(), targetPorts);
            } else if (payloadType != 1) {
                webMessageCompat = null;
            } else {
                webMessageCompat = new PortMessage(payloadBoundaryInterface.getAsArrayBuffer(), targetPorts);
            }
        } else {
            webMessageCompat = new PortMessage(boundaryInterface.getData(), targetPorts);
        }

        if (webMessageCompat != null) {
            JsReplyProxyBoundaryInterface replyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, jsProxy);

            ReplyProxy replyProxy = (ReplyProxy) replyProxyBoundaryInterface.getOrCreatePeer(new ReplyProxyFactory(0, replyProxyBoundaryInterface));
            xh webViewCallback = (xh) target;

            webViewCallback.getClass();

            int type = webMessageCompat.type;
            // Only string messages go on; an array-buffer message (type 1), for example, throws
            // IllegalStateException whose text contains "ArrayBuffer expected, but got String".
            if (type != 0) {
                String msgType;
                if (type == 0) {
                    msgType = "String";
                } else if (type == 1){
                    msgType = "ArrayBuffer";
                } else {
                    msgType = "Unknown";
                }

                StringBuilder error = new StringBuilder("Wrong data accessor type detected. ");
                error.append(msgType);
                error.append(" expected, but got ").append("String");
                throw new IllegalStateException(error.toString());
            }

            String str = (String) webMessageCompat.data;
            try {
                // Expects JSON of the form {"method":..., "data":{"adSessionId":...}}. A missing
                // key or malformed text throws JSONException, which is caught below and passed to
                // sv.a0 with a message.
                JSONObject callbackInfo = new JSONObject(str);
                String methodName = callbackInfo.getString("method");
                String sessionId = callbackInfo.getJSONObject("data").getString("adSessionId");

                // startSession hands the id to Fw.a. finishSession calls a() on the entry in c for
                // that id and removes it, and does nothing for an unknown id. Other method names
                // are ignored.
                if (methodName.equals("startSession")) {
                    Fw.a((Fw) webViewCallback.y, sessionId);
                } else if (methodName.equals("finishSession")){
                    Fw sessionsManager = (Fw) webViewCallback.y;
                    Bw session = (Bw) sessionsManager.c.get(sessionId);
                    if (session != null) {
                        session.a();
                        sessionsManager.c.remove(sessionId);
                    }
                }
            } catch (JSONException e) {
                sv.a0("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public final boolean encode(Object obj, File out, EncodeOptions options) {
        InputStream is = (InputStream) obj;
        // Borrows a 64 KiB byte array from the BufferPool target; the finally block returns it to
        // the pool on every path.
        byte[] buf = (byte[]) ((BufferPool) this.target).acquire(65536, byte[].class);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                while (true) {
                    int i;
                    // Copies until read returns -1, writing only the i bytes filled in each pass.
                    i = is.read(buf);
                    if (i == -1) {
                        break;
                    }
                    os.write(buf, 0, i);
                }
                os.close();
            } catch (Throwable th) {
                try {
                    os.close();
                } catch (IOException ioException) {
                }
                throw th;
            }
            // Reached only after both the copy and the close succeed.
            return true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the StreamEncoder tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            return false;
        } finally {
            ((BufferPool) this.target).release(buf);
        }
    }

    @Override
    public final void onWorkerStopped() {
        LoadingDialog.getInstance().dismiss();

        SearchResultAdapter frg = ((VocabularyFragment) target).resultAdapter;
        // Highlighting is turned on every time, but items are redrawn only when it was off before,
        // so a repeat call rebinds nothing.
        boolean changed = !frg.highlightEnabled;

        frg.highlightEnabled = true;

        if (changed) {
            int count = frg.items.size();
            frg.notifyItemRangeChanged(0, count);
        }
    }

    /**
     * Kind 10 routes the result to the fragment that launched the oldest pending request; any
     * other kind treats target as a MorningNewsFragment.
     */
    public final void handleResult(ActivityResult bb) {
        int kind = this.kind;
        if (kind == 10) {
            // pollFirst removes the record before the fragment is looked up, so a result for an
            // unknown fragment is logged and its record is not kept.
            PendingResult record = (PendingResult) ((FragmentManagerCompat) target).launchedFragments.pollFirst();
            StringBuilder sb;
            if (record == null) {
                sb = new StringBuilder("No Activities were started for result for ");
                sb.append(this);
            } else {
                FragmentLookup fragmentStore = ((FragmentManagerCompat) target).fragmentStore;
                String who = record.who;
                FragmentTag resultOwner = fragmentStore.findByWho(who);
                if (resultOwner != null) {
                    int resultCode = bb.getResultCode();
                    Intent intent = bb.getData();
                    // Passes on the request code saved at launch, together with the activity's
                    // result code and data.
                    resultOwner.deliverResult(record.requestCode, resultCode, intent);
                    return;
                }
                sb = new StringBuilder("Activity result delivered for unknown Fragment ");
                sb.append(who);
            }
            Log.w("FragmentManager", sb.toString());
            return;
        }

        // Other result codes and results without data leave the list untouched.
        if (bb.getResultCode() == Activity.RESULT_OK) {
            Intent intent = bb.getData();
            if (intent != null) {
                // The news id defaults to -1 when the intent has no id extra; the mark is cleared
                // on the adapter item found for that id.
                long newsId = intent.getLongExtra("id", -1L);
                TopicAdapter adapter = ((MorningNewsFragment) this.target).newsAdapter;
                adapter.clearItemMark(adapter.findPositionById(newsId));
            }
        }
    }

    public boolean performAction(int id, int action, Bundle bundle) {
        return false;
    }

    /**
     * Copies entries into the target Map. Nulls, boxed primitives, Strings and their arrays are
     * kept as they are, and primitive arrays are boxed; for example, int[]{1, 2} is stored as
     * Integer[]{1, 2}. Any other value type, such as Short or char[], throws
     * IllegalArgumentException and leaves the entries copied before it in place.
     */
    public final void putAll(HashMap map) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys must be Strings; any other key type throws ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A null value is stored under its key rather than skipped.
            if (value == null) {
                ((Map) this.target).put(key, null);
            } else {
                Class cls = value.getClass();
                int i = 0;
                if (cls == Boolean.class ||
                        cls == Byte.class ||
                        cls == Integer.class ||
                        cls == Long.class ||
                        cls == Float.class ||
                        cls == Double.class ||
                        cls == String.class ||
                        cls == Boolean[].class ||
                        cls == Byte[].class ||
                        cls == Integer[].class ||
                        cls == Long[].class ||
                        cls == Float[].class ||
                        cls == Double[].class ||
                        cls == String[].class) {
                    ((Map) this.target).put(key, value);
                } else if (cls == boolean[].class) {
                    Map values = (Map) this.target;
                    boolean[] flags = (boolean[]) value;
                    String tag = DataBundle.TAG;
                    Boolean[] boxedFlags = new Boolean[flags.length];
                    while (i < flags.length) {
                        boxedFlags[i] = flags[i];
                        i++;
                    }
                    values.put(key, boxedFlags);
                } else if (cls == byte[].class) {
                    Map values = (Map) this.target;
                    byte[] bytes = (byte[]) value;
                    String tag = DataBundle.TAG;
                    Byte[] boxedBytes = new Byte[bytes.length];
                    while (i < bytes.length) {
                        boxedBytes[i] = Byte.valueOf(bytes[i]);
                        i++;
                    }
                    values.put(key, boxedBytes);
                } else if (cls == int[].class) {
                    Map values = (Map) this.target;
                    int[] ints = (int[]) value;
                    String tag = DataBundle.TAG;
                    Integer[] boxedInts = new Integer[ints.length];
                    while (i < ints.length) {
                        boxedInts[i] = Integer.valueOf(ints[i]);
                        i++;
                    }
                    values.put(key, boxedInts);
                } else if (cls == long[].class) {
                    Map values = (Map) this.target;
                    long[] longs = (long[]) value;
                    String tag = DataBundle.TAG;
                    Long[] boxedLongs = new Long[longs.length];
                    while (i < longs.length) {
                        boxedLongs[i] = longs[i];
                        i++;
                    }
                    values.put(key, boxedLongs);
                } else if (cls == float[].class) {
                    Map values = (Map) this.target;
                    float[] floats = (float[]) value;
                    String tag = DataBundle.TAG;
                    Float[] boxedFloats = new Float[floats.length];
                    while (i < floats.length) {
                        boxedFloats[i] = floats[i];
                        i++;
                    }
                    values.put(key, boxedFloats);
                } else if (cls == double[].class) {
                    Map values = (Map) this.target;
                    double[] doubles = (double[]) value;
                    String tag = DataBundle.TAG;
                    Double[] boxedDoubles = new Double[doubles.length];
                    while (i < doubles.length) {
                        boxedDoubles[i] = Double.valueOf(doubles[i]);
                        i++;
                    }
                    values.put(key, boxedDoubles);
                } else {
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                }
            }
        }
    }

    @Override
    public final void onModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) target;
        boolean overflowShowing = toolbar.isOverflowMenuShowing();
        // Options menus are re-prepared only while the overflow menu is not showing. The Toolbar of
        // appcompat 1.3.1 keeps no menu providers, so there are none to re-prepare here.
        if (!overflowShowing) {
            for (ManagerMenuProvider provider : new CopyOnWriteArrayList<ManagerMenuProvider>()) {
                provider.manager.prepareOptionsMenu();
            }
        }

        toolbar.getClass();
    }

    /**
     * Kind 25 gives an AssetLoader over the AssetManager target, with this handler as its fetcher
     * factory, whose buildFetcher makes a new fetcher per asset. Kind 26 wraps the
     * ComponentAdapter that the int constructor made, and any other kind wraps the target as an
     * ActivityRef. The factory argument is not used.
     */
    @Override
    public final Loader build(MultiLoaderFactory factory) {
        switch (kind) {
            case 25:
                return new AssetLoader(
                        (AssetManager) this.target,
                        this);
            case 26:
                return new AdapterLoader(1, (ComponentAdapter) this.target);
            default:
                return new RefLoader((ActivityRef) this.target);
        }
    }
}
