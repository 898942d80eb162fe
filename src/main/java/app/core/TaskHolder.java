/*
 * Packs several unrelated jobs into one class, with kind deciding what the generic fields owner,
 * handler, payload, enabled and source hold. Kind 0 walks an emoji trie through matchSequence,
 * which drives a GraphemeState, asks measureWidth about glyphs and reports runs to a Visitor. Kind
 * 4 carries a refresh outcome that i_3 writes into SQLite, kind 5 stores impression settings
 * checked by createImpression, kind 6 keeps an IOException for i, and kind 7 resolves the
 * messaging auto-init flag lazily through initialize. postMessage and notifyHandler coalesce
 * messages 100 and 102 on a Handler, readUrlLines and fetchDownloadToken download through
 * NewsFeedFetcher.routeUrl, and deleteSpanAtCursor removes MarkerSpans on delete keys.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Cw;
import com.google.android.gms.internal.ads.D7;
import com.google.android.gms.internal.ads.Eu;
import com.google.android.gms.internal.ads.Ew;
import com.google.android.gms.internal.ads.Gw;
import com.google.android.gms.internal.ads.Sv;
import com.google.android.gms.internal.ads.WK;
import com.google.android.gms.internal.ads.XK;
import com.google.android.gms.internal.ads.Zp;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.eN;
import com.google.android.gms.internal.ads.fL;
import com.google.android.gms.internal.ads.sG;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.x7;
import com.google.android.gms.internal.ads.y8;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import app.news2.NewsFeedFetcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * i and i_3 cast the fields without checking kind. i needs source to hold an IOException, as the
 * kind-6 constructor stores. i_3 needs the exact types that the kind-4 constructor stores.
 */
public final class TaskHolder implements Sv, Eu {
    public final int kind;
    public Object owner;
    public Object handler;
    public Object payload;
    public boolean enabled;
    public Object source;
    public static TaskHolder versionCheck;
    public static TaskHolder adSiteCheck;

    /**
     * Sets only kind, leaving every other field null or false. postMessage and notifyHandler do
     * nothing until handler is assigned a Handler.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Lets one delete key press remove a whole MarkerSpan at the cursor. Returns true only when
     * text was deleted; false means the text was left untouched.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forward) {
        // If any modifier key is held, the text is left alone and the method returns false.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies; a range selection, or no selection (-1), returns
        // false.
        if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
            MarkerSpan[] spans = editable.getSpans(selStart, selEnd, MarkerSpan.class);
            if (spans != null && spans.length > 0) {
                for (MarkerSpan span : spans) {
                    int start = editable.getSpanStart(span);
                    int end = editable.getSpanEnd(span);
                    // A span is deleted when a forward delete sits at its start, a backward delete
                    // sits at its end, or the cursor is strictly inside it. For example, with span
                    // [3,7), cursor 7 and forward false, chars 3 to 7 are removed. With cursor 3
                    // and forward false, the span is skipped.
                    if ((!forward || start != selStart) && (forward || end != selStart) && (selStart <= start || selStart >= end)) {
                        continue;
                    }
                    // Only the first qualifying span is removed, even when several spans overlap
                    // the cursor.
                    editable.delete(start, end);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static TaskHolder createImpression(Cw impressionType, Ew creativeType, Gw owner, Gw loadSource, boolean exposureChange) {
        // NONE is rejected before any other check runs.
        if (owner == Gw.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }

        Cw cw1 = Cw.DEFINED_BY_JAVASCRIPT;
        Gw gw1 = Gw.NATIVE;

        // Only the NATIVE owner combined with DEFINED_BY_JAVASCRIPT throws. Any other owner except
        // NONE passes, whatever the impression and creative types are.
        boolean ie1 = impressionType == cw1 && owner == gw1;
        if (ie1) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        boolean ie2 = creativeType == Ew.DEFINED_BY_JAVASCRIPT && owner == gw1;
        if (ie2) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        return new TaskHolder(impressionType, creativeType, owner, loadSource, exposureChange);
    }

    /**
     * Kind 5 layout: payload holds the impression type, source the creative type, owner the
     * impression owner, handler the load source and enabled the exposure-change flag. Calling this
     * constructor directly skips createImpression's checks.
     */
    public TaskHolder(Cw impressionType, Ew creativeType, Gw owner, Gw loadSource, boolean exposureChange) {
        this.kind = 5;
        this.payload = impressionType;
        this.source = creativeType;
        this.owner = owner;
        this.handler = loadSource;
        this.enabled = exposureChange;
    }

    /**
     * Kind 6 layout; source keeps the IOException that i later passes on.
     */
    public TaskHolder(WK owner, eN parent, fL attributes, IOException error, boolean willRetry) {
        this.kind = 6;
        this.owner = owner;
        this.handler = parent;
        this.payload = attributes;
        this.source = error;
        this.enabled = willRetry;
    }

    /**
     * Kind 7 layout; payload and handler stay null until initialize fills them.
     */
    public TaskHolder(FirebaseMessaging messaging, pubsub.EventSubscriber subscriber) {
        this.kind = 7;
        this.source = messaging;
        this.owner = subscriber;
    }

    /**
     * Passes the stored IOException to the target's f. If source holds any other type, the cast
     * fails with ClassCastException.
     */
    @Override
    public final void i(Object target) {
        ((XK) target).f((IOException) this.source);
    }

    /**
     * Queues message as the obj of a what-102 message. Any pending 102 is removed first, so only
     * the newest text waits in the queue. With a null handler, the message is dropped.
     */
    public final void postMessage(String message) {
        // All three branches are identical, so kind has no effect on this method.
        switch (this.kind) {
            case 1:
                if (this.handler != null) {
                    Message msg = ((Handler) this.handler).obtainMessage(102);
                    msg.obj = message;
                    ((Handler) this.handler).removeMessages(102);
                    ((Handler) this.handler).sendMessage(msg);
                }
                break;
            case 2:
                if (this.handler != null) {
                    Message msg = ((Handler) this.handler).obtainMessage(102);
                    msg.obj = message;
                    ((Handler) this.handler).removeMessages(102);
                    ((Handler) this.handler).sendMessage(msg);
                }
                break;
            default:
                if (this.handler != null) {
                    Message msg = ((Handler) this.handler).obtainMessage(102);
                    msg.obj = message;
                    ((Handler) this.handler).removeMessages(102);
                    ((Handler) this.handler).sendMessage(msg);
                }
                break;
        }
    }

    /**
     * Kind 4 layout read by i_3: owner is the task, enabled records whether the request succeeded,
     * handler is the network-request list, payload is the x7 value and source is the D7 value.
     */
    public TaskHolder(refresh.RefreshTask refreshTask, boolean success, ArrayList events, x7 context, D7 payload) {
        this.kind = 4;
        this.owner = refreshTask;
        this.enabled = success;
        this.handler = events;
        this.payload = context;
        this.source = payload;
    }

    /**
     * Kind 0 layout: handler holds the trie index, owner the span rules and payload the measurer.
     * enabled and source are set before the loop because matchSequence reads them, so this seeding
     * runs with exceptions switched off.
     */
    public TaskHolder(support.EmojiIndex trie, spans.SpanProvider rules, TextMeasurer measurer, Set exceptions) {
        this.kind = 0;
        this.owner = rules;
        this.handler = trie;
        this.payload = measurer;
        this.enabled = false;
        this.source = null;
        // Each exception sequence is scanned once with maxRuns 1 and isLoading true, which skips
        // the glyph check. When the first run equals the whole sequence, ErrorPayload sets bit 4
        // in that trie node's shared MatchContext, and the bit persists for later scans.
        if (!exceptions.isEmpty()) {
            Iterator iter = exceptions.iterator();
            while (iter.hasNext()) {
                int[] cps = (int[]) iter.next();
                // The string is built from code points, so a single code point above U+FFFF
                // becomes two chars and end is 2.
                String text = new String(cps, 0, cps.length);
                ErrorPayload visitor = new ErrorPayload(text, 0);
                matchSequence(text, 0, text.length(), 1, true, visitor);
            }
        }
    }

    /**
     * Posts an empty what-100 message after removing any pending one, so a burst of calls leaves
     * only one queued. Kind 2 posts whenever a handler exists; every other kind also requires
     * enabled to be false.
     */
    public final void notifyHandler() {
        switch (this.kind) {
            case 1:
                if (this.handler != null && !this.enabled) {
                    ((Handler) this.handler).removeMessages(100);
                    ((Handler) this.handler).sendEmptyMessage(100);
                }
                break;
            case 2:
                if (this.handler != null) {
                    ((Handler) this.handler).removeMessages(100);
                    ((Handler) this.handler).sendEmptyMessage(100);
                }
                break;
            default:
                if (this.handler != null && !this.enabled) {
                    ((Handler) this.handler).removeMessages(100);
                    ((Handler) this.handler).sendEmptyMessage(100);
                }
                break;
        }
    }

    /**
     * Returns the routed URL's body split into lines. On an IOException it prints the stack trace
     * and returns null. A malformed routed URL ends the same way, because MalformedURLException is
     * an IOException.
     */
    public final ArrayList readUrlLines(String urlStr) {
        switch (this.kind) {
            case 1:
                try {
                    ArrayList lines = new ArrayList();
                    URL website = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) website.openConnection();
                    // No charset is passed, so the platform default is used; on Android that is
                    // UTF-8.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Kinds 1 and 2 drop repeated lines and keep first-seen order; for
                        // example, a, b, a gives [a, b]. contains scans the whole list, so the
                        // cost grows with the square of the line count.
                        if (!lines.contains(line)) {
                            lines.add(line);
                        }
                    }
                    reader.close();
                    return lines;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ArrayList lines = new ArrayList();
                    URL website = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) website.openConnection();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!lines.contains(line)) {
                            lines.add(line);
                        }
                    }
                    reader.close();
                    return lines;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    ArrayList lines = new ArrayList();
                    URL website = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) website.openConnection();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // The default kind keeps every line, duplicates included.
                        lines.add(line);
                    }
                    reader.close();
                    return lines;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    /**
     * Reports whether GlyphSupport.hasGlyph accepts text[textStart, textEnd) with the measurer's
     * paint. Later calls on the same context reuse the cached bits and do not rebuild the string.
     */
    public final boolean measureWidth(CharSequence text, int textStart, int textEnd, MatchContext context) {
        // the two low bits of flags cache the glyph check: 0 unchecked, 1 missing, 2 present
        int state = context.flags & 3;
        if (state == 0) {
            TextSink tc = (TextSink) payload;
            flatbuffer.FlatTable item = context.metadata();
            int count = item.fieldOffset(8);
            if (count != 0) {
                ((ByteBuffer) item.buffer).getShort(count + item.position);
            }
            ((TextMeasurer) tc).getClass();
            ThreadLocal localBase = TextMeasurer.builderCache;
            // One StringBuilder per thread is reused; setLength(0) clears text left over from the
            // previous call on that thread.
            if (localBase.get() == null) {
                localBase.set(new StringBuilder());
            }
            StringBuilder buf = (StringBuilder) localBase.get();
            buf.setLength(0);
            for (int i = textStart; i < textEnd; i++) {
                buf.append(text.charAt(i));
            }

            int level = graphics.GlyphConfig.version;
            // Bit 4 is kept when the result is stored: flags 4 becomes 6 when the glyph exists, or
            // 5 when it does not.
            if (graphics.GlyphSupport.hasGlyph(((TextMeasurer) tc).paint, buf.toString())) {
                context.flags = 2 | (context.flags & 4);
            } else {
                context.flags = 1 | (context.flags & 4);
            }
        }

        return (context.flags & 3) == 2;
    }

    /**
     * Does its work once per holder, while holding the holder's lock. payload takes the stored
     * auto-init value, and only when none is found is an AutoInitListener registered on the
     * owner's executor. enabled records that this has run, so later calls return at once.
     */
    public final synchronized void initialize() {
        if (this.enabled) {
            return;
        }

        this.payload = readAutoInitFlag();
        if (this.payload == null) {
            support.AutoInitListener listener = new support.AutoInitListener(this);
            this.handler = listener;
            // owner must be an EventDispatcher here; otherwise the cast throws ClassCastException.
            dispatch.EventDispatcher registryWrapper = (dispatch.EventDispatcher) (pubsub.EventSubscriber) this.owner;
            registryWrapper.register(registryWrapper.executor, listener);
        }

        this.enabled = true;
    }

    /**
     * These are the outcomes of one trie step in matchSequence. STEP_RESET drops the partial match
     * and resumes one code point after segStart. STEP_ADVANCE consumes the current code point.
     * STEP_CANCEL reports the accepted node without consuming the current code point.
     */
    private static final long STEP_CANCEL = 3L;
    private static final long STEP_ADVANCE = 2L;
    private static final long STEP_RESET = 1L;

    /**
     * Scans text[start, end) for trie sequences and passes each completed one to listener. It
     * stops after maxRuns reports or when the listener returns false, then returns
     * listener.asSelf(). start must index a char of text, because the first code point is read
     * before the loop checks start < end.
     */
    public final Object matchSequence(CharSequence text, int start, int end, int maxRuns, boolean isLoading, Visitor listener) {
        // A new GraphemeState per call keeps scans independent of each other; the exception check
        // follows the current values of enabled and source.
        GraphemeState state = new GraphemeState((TrieNode) ((support.EmojiIndex) this.handler).root, this.enabled, (int[]) this.source);

        long step;
        boolean keep = true;
        int runs = 0;
        int cp = Character.codePointAt(text, start);
        // segStart marks the first char of the candidate sequence, and can trail start by several
        // code points.
        int segStart = start;

        while (start < end && runs < maxRuns && keep) {
            TrieNode nextNode;
            // A node without children behaves as if no child matched.
            if (state.current.children == null) {
                nextNode = null;
            } else {
                nextNode = (TrieNode) state.current.children.get(cp);
            }

            // Outside a match, a code point with a trie child opens a match of length 1. Any other
            // code point resets and moves on by one code point.
            if (state.state != 2) {
                if (nextNode == null) {
                    state.reset();
                    step = STEP_RESET;
                } else {
                    state.state = 2;
                    state.current = nextNode;
                    state.matchCount = 1;
                    step = STEP_ADVANCE;
                }
            } else if (nextNode == null) {
                // U+FE0E (text presentation) ends the match, U+FE0F (emoji presentation) is consumed
                if (cp == 65038) {
                    state.reset();
                    step = STEP_RESET;
                } else if (cp == 65039) {
                    step = STEP_ADVANCE;
                } else {
                    // A node without data is only a prefix, so the match is dropped. A length-1
                    // match must pass shouldBreak; a longer one is accepted outright. For example,
                    // suppose U+2764 has data and the text is U+2764 U+FE0F '!'. The selector is
                    // consumed, '!' finds no child, and shouldBreak accepts because lastCodePoint
                    // is still U+FE0F, so chars 0 to 2 are reported.
                    TrieNode node = state.current;
                    if (node.data == null) {
                        state.reset();
                        step = STEP_RESET;
                    } else {
                        if (state.matchCount == 1) {
                            if (!state.shouldBreak()) {
                                state.reset();
                                step = STEP_RESET;
                            } else {
                                node = state.current;
                                state.accepted = node;
                                state.reset();
                                step = STEP_CANCEL;
                            }
                        } else {
                            state.accepted = node;
                            state.reset();
                            step = STEP_CANCEL;
                        }
                    }
                }
            } else {
                state.current = nextNode;
                state.matchCount++;
                step = STEP_ADVANCE;
            }
            // Updated only after this step's decision, so shouldBreak inside the loop sees the
            // previous code point, not cp.
            state.lastCodePoint = cp;

            if (step != STEP_RESET) {
                if (step == STEP_ADVANCE) {
                    start += Character.charCount(cp);
                    if (start < end) {
                        cp = Character.codePointAt(text, start);
                    }
                } else if (step == STEP_CANCEL) {
                    // the current code point is not consumed; a new segment starts here
                    if (!isLoading && measureWidth(text, segStart, start, state.accepted.data)) {
                        segStart = start;
                        continue;
                    }
                    // A false return ends the loop. Otherwise the unconsumed cp is examined again
                    // from the root on the next pass.
                    keep = listener.matchesText(text, segStart, start, state.accepted.data);
                    runs++;
                    segStart = start;
                }
            } else {
                // Restarts one code point past segStart, not at start, so a failed longer prefix
                // gets rescanned. For example, if A B C is in the trie and the text is A B D with
                // no data on the A B node, the scan resumes at B (index 1), not at D.
                start = Character.charCount(Character.codePointAt(text, segStart)) + segStart;
                if (start < end) {
                    cp = Character.codePointAt(text, start);
                }
                segStart = start;
            }
        }

        // A match still open when the text ends is reported under the same rules as inside the
        // loop, glyph skip included. It is reported only while runs is below maxRuns and the
        // listener has not stopped, and its return value is ignored.
        if (state.state == 2 && state.current.data != null && ((state.matchCount > 1 || state.shouldBreak()) && runs < maxRuns && keep && (isLoading || !measureWidth(text, segStart, start, state.current.data)))) {
            listener.matchesText(text, segStart, start, state.current.data);
        }

        return listener.asSelf();
    }

    /**
     * payload holds what initialize found in the preferences or the manifest. Only when that is
     * null is the app's data collection setting read, and it is read again on every call.
     */
    public final synchronized boolean isAutoInitEnabled() {
        this.initialize();
        boolean enabled;
        if (this.payload != null) {
            enabled = ((Boolean) this.payload).booleanValue();
        } else {
            enabled = ((FirebaseMessaging) this.source).a.isCollectionEnabled();
        }
        return enabled;
    }

    /**
     * Reads the routed URL's whole body and returns {size, downloadTokens} from its JSON object.
     * Returns null when the body is empty or an IOException occurs; every kind branch behaves the
     * same.
     */
    public final String[] fetchDownloadToken(String urlStr) {
        String size;
        String token;
        switch (this.kind) {
            case 1:
                try {
                    URL url = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream stream = connection.getInputStream();
                    byte[] buffer = new byte[2048];
                    StringBuilder builder = new StringBuilder();
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        builder.append(new String(buffer, 0, read));
                    }
                    stream.close();
                    if (builder.length() > 0) {
                        JsonReader reader = new JsonReader(new StringReader(builder.toString()));
                        // Gson parse failures, and a top-level value that is not an object, throw
                        // unchecked exceptions, which pass through the IOException handler.
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        // Both keys must exist: get returns null for a missing key, and the
                        // NullPointerException from getAsString is not caught here. A numeric size
                        // such as 1024 comes back as the string "1024".
                        size = json.get("size").getAsString();
                        token = json.get("downloadTokens").getAsString();
                        return new String[]{size, token};
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    URL url = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream stream = connection.getInputStream();
                    byte[] buffer = new byte[2048];
                    StringBuilder builder = new StringBuilder();
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        builder.append(new String(buffer, 0, read));
                    }
                    stream.close();
                    if (builder.length() > 0) {
                        JsonReader reader = new JsonReader(new StringReader(builder.toString()));
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        size = json.get("size").getAsString();
                        token = json.get("downloadTokens").getAsString();
                        return new String[]{size, token};
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    URL url = new URL(NewsFeedFetcher.routeUrl(urlStr));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream stream = connection.getInputStream();
                    byte[] buffer = new byte[2048];
                    StringBuilder builder = new StringBuilder();
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        builder.append(new String(buffer, 0, read));
                    }
                    stream.close();
                    if (builder.length() > 0) {
                        JsonReader reader = new JsonReader(new StringReader(builder.toString()));
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        size = json.get("size").getAsString();
                        token = json.get("downloadTokens").getAsString();
                        return new String[]{size, token};
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    /**
     * Needs a kind-4 holder and a SQLiteDatabase argument. When the task's monitor is not stopped,
     * it fills a builder from A7.O() with the refresh outcome and device state, serializes the
     * result and bumps the request counters. It then passes the bytes to sv.q1 together with the
     * database. It returns null in every case.
     */
    @Override
    public final Object i_3(Object dbObj) {
        refresh.RefreshTask task = (refresh.RefreshTask) this.owner;
        base.ServiceBase context = (bq) task.target;
        SQLiteDatabase db = (SQLiteDatabase) dbObj;
        // A stopped monitor skips everything and leaves the database untouched.
        if (!((monitor.MonitorImpl) (monitor.Monitor) context.monitor).isStopped()) {
            D7 f = (D7) this.source;
            x7 osIdentifiers = (x7) this.payload;
            ArrayList networkRequests = (ArrayList) this.handler;
            boolean success = this.enabled;
            bq taskHandler = (bq) task.target;

            sG bVisitedNetworkRequests = A7.O();
            // Each static A7 setter below is preceded by e() on the builder; any new field should
            // follow the same pairing.
            bVisitedNetworkRequests.e();
            A7.D((A7) bVisitedNetworkRequests.y, networkRequests);

            Context context1 = taskHandler.A;
            boolean airplaneMode;
            // A missing setting reads as 0, so an unknown airplane-mode state is recorded as
            // ENUM_FALSE.
            if (Settings.Global.getInt(context1.getContentResolver(), "airplane_mode_on", 0) != 0) {
                airplaneMode = true;
            } else {
                airplaneMode = false;
            }

            if (airplaneMode) {
                y8 temp = y8.ENUM_TRUE;
                bVisitedNetworkRequests.e();
                A7.G((A7) bVisitedNetworkRequests.y, temp);
            } else {
                y8 temp = y8.ENUM_FALSE;
                bVisitedNetworkRequests.e();
                A7.G((A7) bVisitedNetworkRequests.y, temp);
            }

            services.ServiceRegistry connectivityHelper = services.ServiceRegistry.instance;
            y8 networkStatus = connectivityHelper.deviceInfo.readNetworkState(taskHandler.A, taskHandler.C);
            bVisitedNetworkRequests.e();
            A7.H((A7) bVisitedNetworkRequests.y, networkStatus);
            Zp requestIdProvider = taskHandler.D;

            long loww;
            // Each counter on the provider is read while holding the lock object paired with it.
            // The second read also takes the provider's own monitor first, so the lock order there
            // is provider, then j.
            synchronized (requestIdProvider.h) {
                loww = requestIdProvider.c;
            }

            bVisitedNetworkRequests.e();
            A7.B((A7) bVisitedNetworkRequests.y, loww);
            long low;
            Zp requestIdProvider2 = taskHandler.D;

            synchronized (requestIdProvider2) {
                synchronized (requestIdProvider2.j) {
                    low = requestIdProvider2.e;
                }
            }

            bVisitedNetworkRequests.e();
            A7.C((A7) bVisitedNetworkRequests.y, low);
            Zp requestIdProvider1 = taskHandler.D;
            int highh;
            synchronized (requestIdProvider1.g) {
                highh = requestIdProvider1.b;
            }

            bVisitedNetworkRequests.e();
            A7.I((A7) bVisitedNetworkRequests.y, highh);
            bVisitedNetworkRequests.e();
            A7.K((A7) bVisitedNetworkRequests.y, f);
            bVisitedNetworkRequests.e();
            A7.E((A7) bVisitedNetworkRequests.y, osIdentifiers);

            y8 networkTypeWifi = taskHandler.E;
            bVisitedNetworkRequests.e();
            A7.J((A7) bVisitedNetworkRequests.y, networkTypeWifi);
            y8 tmp;
            // success, copied from the constructor, selects ENUM_TRUE or ENUM_FALSE.
            if (success) {
                tmp = y8.ENUM_TRUE;
            } else {
                tmp = y8.ENUM_FALSE;
            }
            bVisitedNetworkRequests.e();
            A7.A((A7) bVisitedNetworkRequests.y, tmp);
            long timePrefs = taskHandler.D.b();
            bVisitedNetworkRequests.e();
            A7.L((A7) bVisitedNetworkRequests.y, timePrefs);
            connectivityHelper.clock.getClass();
            // This is wall-clock time, so it shifts if the device clock is changed.
            long currentTimeMillis = System.currentTimeMillis();
            bVisitedNetworkRequests.e();
            A7.z((A7) bVisitedNetworkRequests.y, currentTimeMillis);

            boolean on;
            // wifi_on also defaults to 0, so a missing value is recorded as ENUM_FALSE.
            if (Settings.Global.getInt(context1.getContentResolver(), "wifi_on", 0) != 0) {
                on = true;
            } else {
                on = false;
            }

            y8 networkTypeWifi2;
            if (on) {
                networkTypeWifi2 = y8.ENUM_TRUE;
            } else {
                networkTypeWifi2 = y8.ENUM_FALSE;
            }
            bVisitedNetworkRequests.e();
            A7.F((A7) bVisitedNetworkRequests.y, networkTypeWifi2);

            A7 metrics = (A7) bVisitedNetworkRequests.c();
            byte[] array = metrics.d();

            // completed_requests rises on every recorded outcome, and failed_requests only when
            // success is false. An UPDATE whose statistic_name row does not exist changes nothing.
            db.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'completed_requests'");
            if (!success) {
                db.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'failed_requests'");
            }

            // q1 gets its own call to D.b(), separate from the value stored in the builder
            // earlier.
            sv.q1(db, taskHandler.D.b(), array);
        }
        return null;
    }

    /**
     * Checks the auto_init key in the com.google.firebase.messaging preferences first, then the
     * firebase_messaging_auto_init_enabled manifest meta-data. Returns null when neither holds a
     * value.
     */
    public final Boolean readAutoInitFlag() {
        String fcm = "com.google.firebase.messaging";
        String flag = "auto_init";
        FirebaseApp app = ((FirebaseMessaging) this.source).a;
        app.ensureActive();
        Context context = app.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(fcm, 0);
        if (sharedPreferences.contains(flag)) {
            return Boolean.valueOf(sharedPreferences.getBoolean(flag, false));
        }
        Boolean result = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // GET_META_DATA is needed for metaData to be filled in; without it the bundle is
                // null.
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    BaseBundle md = ai.metaData;
                    // containsKey keeps an absent entry apart from an explicit false, since
                    // getBoolean returns false for both.
                    if (md != null && md.containsKey("firebase_messaging_auto_init_enabled")) {
                        result = Boolean.valueOf(ai.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return result;
    }

}
