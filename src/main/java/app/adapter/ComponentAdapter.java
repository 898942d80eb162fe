/*
 * A single adapter class that takes on one of many callback roles, chosen by the kind number and
 * the delegate object it is given. Each method casts delegate to the type its role expects. The
 * roles cover field writers that forward to a store, WebView provider calls, profile-install
 * logging, activity results, vocabulary list edits and icon clicks, update-job completion, loader
 * and job construction, and style-entry reads. Delegate must be set before any method runs, and
 * the kind must match the delegate's type, or the cast throws ClassCastException.
 */
package app.adapter;

import webview.ProviderFactory;

import engine.JobListener;
import engine.LoadJob;
import engine.ReleaseListener;

import style.StyleEntry;

import executor.TaskExecutor;

import loader.AssetLoader;
import loader.AssetFetcherFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.ResourceFileLoader;

import pager.AppServices;

import diagnostics.DiagnosticsListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.datastore.preferences.protobuf.E_2;
import androidx.datastore.preferences.protobuf.j0_2;
import androidx.datastore.preferences.protobuf.p_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.ViewCommand;

import app.billing.NodeFilter;
import app.dialog.LoadingDialog;
import app.tasks.ContentRunnable;
import com.google.android.gms.internal.measurement.d2_2;
import java.util.ArrayList;
import app.billing.ToggleListener;
import app.dialog.VocabularyFragment;
import app.dispatch3.SwitchCallbackAdapter;
import app.feed.ui.OptionListener;
import app.feed.ui.VocabularyAdapter;
import app.locale.LocaleUtils;
import app.news.ui.TrendFragment;

import boundary.BoundaryCasts;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.service.DataUpdateJobService;
import com.google.android.gms.internal.play_billing.s_2;

import vocab.VocabularyEntry;

import data.feed.Options;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import jobs.JobFactory;

import listener.FailureListener;

import pool.ObjectPool;

import pooling.InstanceFactory;

import reader.StyleReader;

import androidx.activity.result.ActivityResult;

import repo.RepositoryListener;
import app.news.NewsRepository;

import job.UpdateTask;


import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Callers build it with the constructor whose kind matches the interface they will call. The
 * methods that switch on kind are onActivityResult (16, 17), onEditAction and onIconClick (18),
 * and build (27); each of them sends any other kind to its default branch.
 */
public final class ComponentAdapter
        implements OptionListener,
        ProviderFactory,
        InstanceFactory,
        DiagnosticsListener,
        ViewCommand,
        ActivityResultCallback<Object>,
        FailureListener,
        ToggleListener,
        RepositoryListener,
        StyleReader,
        LoaderFactory,
        AssetFetcherFactory {

    // Selects which role this instance plays; delegate holds the object for that role.
    public final int kind;
    /**
     * Public and not final, so the no-argument instance can have its target assigned after
     * construction.
     */
    public Object delegate;

    /**
     * Kind 15 matches none of the cases the methods switch on, so each switching method takes its
     * default branch; delegate stays null until it is assigned.
     */
    public ComponentAdapter() {
        kind = 15;
    }

    /**
     * Static and independent of kind and delegate; it turns a base64 image data URL into an
     * in-memory stream and throws IllegalArgumentException on each rejected shape.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // Only the first comma counts, so any later commas belong to the payload and are passed on
        // to the decoder.
        int commaPos = url.indexOf(',');
        if (commaPos == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // For "data:image/png;base64,…" the comma sits at index 21, so the metadata is
        // "data:image/png;base64", which passes the suffix check.
        String metadata = url.substring(0, commaPos);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String base64Data = url.substring(commaPos + 1);
        // Flag 0 is Base64.DEFAULT; a malformed payload makes Android's decoder throw
        // IllegalArgumentException, the same exception the checks above use.
        byte[] imageBytes = Base64.decode(base64Data, 0);
        return new ByteArrayInputStream(imageBytes);
    }

    @Override
    public String[] getSupportedFeatures() {
        // WebView-provider role: the feature list comes straight from the wrapped factory
        // delegate.
        return ((WebViewProviderFactoryBoundaryInterface)delegate).getSupportedFeatures();
    }

    public void writeMessage(int fieldNumber, j0_2 schema, Object message) throws IOException {
        ((p_2) delegate).T(fieldNumber, (androidx.datastore.preferences.protobuf.b_2) message, schema);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        ((p_2) delegate).N(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        ((p_2) delegate).P(fieldNumber, value);
    }

    /**
     * Zigzag mapping puts small negative numbers on small unsigned values: 0→0, -1→1, 1→2, -2→3,
     * since the arithmetic shift spreads the sign bit across the word before the XOR.
     */
    public void writeSInt32(int fieldNumber, int value) throws IOException {
        p_2 out = ((p_2) delegate);
        out.Y(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * The same zigzag mapping on 64 bits, with a shift of 63 so the sign fills the whole long; for
     * example -3 becomes 5.
     */
    public void writeSInt64(int fieldNumber, long value) throws IOException {
        p_2 out = ((p_2) delegate);
        out.a0(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * Flag 0 of the filter is false only when the toggle is enabled and not forced. Enabled with
     * forced, or disabled with either value, sets it to true.
     */
    @Override
    public void onToggle(boolean enabled, boolean forced) {
        ((NodeFilter) delegate).flags[0] = !enabled || forced;
    }

    /**
     * The raw object from the factory delegate is passed through BoundaryCasts.cast so that
     * callers receive the provider interface type.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryCasts.cast(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) delegate).createWebView(webView));
    }


    @Override
    public int getSize(Object obj) {
        StyleEntry entry = (StyleEntry)obj;
        return entry.size;
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        ((p_2) delegate).J(fieldNumber, value);
    }

    /**
     * The target page comes from the view passed in, but the move is made on the activity's own
     * pager. When that pager has user input disabled nothing moves, yet true is still returned.
     */
    @Override
    public boolean goToPreviousPage(View view) {
        ViewPager2 pager = (ViewPager2) view;
        AppServices activity = (AppServices) delegate;
        int page = pager.getCurrentItem() - 1;

        ViewPager2 vp = activity.viewPager;
        if (vp.isUserInputEnabled()) {
            vp.setCurrentItem(page);
        }
        return true;
    }

    /**
     * AssetFetcherFactory role: build with kind 27 hands this adapter to AssetLoader, which can
     * call back here to get one new fetcher per asset path.
     */
    @Override
    public com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryCasts.cast(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) delegate).getStatics());
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        ((p_2) delegate).R(fieldNumber, value);
    }

    /**
     * Kind 16 handles the billing proxy result. Kind 17 takes the clean-news rows (d2_2 kind 21) of
     * the article screen's ContentRunnable. Every other kind expects a TrendFragment delegate.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 17: {
                // The rows (title first, then paragraphs and images) open in the article's
                // vocabulary sheet, ending the 8 s timeout and the loading dialog. With no rows the
                // timeout's report (message 100: nothing could be cleaned) comes at once; the
                // auto-scroll already cancelled the timeout itself.
                ContentActivity activity = ((ContentRunnable) delegate).activity;
                ArrayList rows = ((d2_2) obj).items;
                if (rows.isEmpty() && !activity.isFinishing()) {
                    activity.handler.sendEmptyMessage(100);
                } else if (!activity.isFinishing()) {
                    activity.handler.removeMessages(100);
                    LoadingDialog.getInstance().dismiss();
                    VocabularyFragment sheet = activity.vocabularyDialog;
                    sheet.items.clear();
                    sheet.items.addAll(rows);
                    if (!sheet.isAdded()) {
                        sheet.show(activity.getSupportFragmentManager(), "vocabulary_dialog");
                    }
                }
            }
            break;
            case 16: {
                ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) delegate;
                ActivityResult result = (ActivityResult) obj;

                Intent intent = result.getData();
                // The response code is read from the returned data intent even when that intent is
                // null, so a failed or cancelled result still yields a code to report.
                int responseCode = s_2.b(intent, "ProxyBillingActivityV2").responseCode;
                ResultReceiver resultReceiver = activity.S;
                // The receiver is told before finishing, and it gets the intent's extras only when
                // the intent exists.
                if (resultReceiver != null) {
                    resultReceiver.send(
                            responseCode, intent == null ? null : intent.getExtras());
                }
                int resultCode = result.getResultCode();
                // -1 is a successful activity result, 0 an OK billing response
                if (resultCode != -1 || responseCode != 0) {
                    s_2.e(
                            "ProxyBillingActivityV2",
                            "External offer dialog finished with resultCode: "
                                    + resultCode
                                    + " and billing's responseCode: "
                                    + responseCode);
                }
                // The proxy activity finishes in every outcome, whether it succeeded, failed or
                // had no receiver.
                activity.finish();
            }
            break;
            default: {
                ActivityResult result = (ActivityResult) obj;
                // Only a successful result that carries data can trigger a refresh; a cancelled
                // result or an intent without the flag is ignored.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getBooleanExtra("changedBookmark", false)) {
                        // a bookmark was changed on the opened screen, so the list is refreshed
                        ((MainActivity) ((TrendFragment) delegate).listener).refreshList();
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean isEnabled(Object obj) {
        StyleEntry entry = (StyleEntry)obj;
        return entry.enabled;
    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Update-job role. On success the widget is refreshed for the task's request id. On failure
     * the country news is fetched again for the same context and source.
     */
    @Override
    public void onComplete(boolean success) {
        if (success) {
            UpdateTask task = (UpdateTask) delegate;
            DataUpdateJobService service = task.service;
            long requestId = task.requestId;
            service.refreshWidget(requestId);
        } else {
            UpdateTask task = (UpdateTask) delegate;
            NewsRepository client = task.service.repository;
            Context context = task.context;
            String source = task.source;
            // The language is derived from the context and source. Passing this adapter into the
            // kind-23 callback lets that callback reach the same task through delegate.
            client.updateCountryNews(context, source, LocaleUtils.resolveLanguage(context, source), new SwitchCallbackAdapter(23, this));
        }
    }

    /**
     * Raw bits keep NaN payloads exactly as stored, where doubleToLongBits would collapse every
     * NaN into one pattern.
     */
    public void writeDouble(int fieldNumber, double value) throws IOException {
        p_2 cos = ((p_2)delegate);
        cos.P(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        p_2 cos = ((p_2)delegate);
        cos.N(fieldNumber, value);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        ((p_2)delegate).P(fieldNumber, value);
    }

    /**
     * Float is sent as its raw 32-bit pattern, the 32-bit counterpart of writeDouble.
     */
    public void writeFloat(int fieldNumber, float value) throws IOException {
        p_2 cos = ((p_2)delegate);
        cos.N(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.j_2 value) throws IOException {
        ((p_2)delegate).L(fieldNumber, value);
    }

    /**
     * Each call builds a new LoadJob from the four executors, both listeners and the job pool held
     * by the JobFactory delegate; it keeps nothing between calls.
     */
    @Override
    public Object createComponents() {
        JobFactory impl = (JobFactory)delegate;

        return new LoadJob(
                (TaskExecutor) impl.diskExecutor,
                (TaskExecutor) impl.sourceExecutor,
                (TaskExecutor) impl.unlimitedExecutor,
                (TaskExecutor) impl.animationExecutor,
                (JobListener) impl.jobListener,
                (ReleaseListener) impl.releaseListener,
                (ObjectPool) impl.jobPool
        );
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The code is logged by name and then set as the broadcast result on the receiver delegate, so
     * the result code reaches the receiver whichever branch logs it.
     */
    @Override
    public void onInstallResult(int resultCode, Object extra) {
        String resultCodeString;
        switch (resultCode) {
            case 1:
                resultCodeString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes without a name, including 9, are logged with an empty message but still set as
            // the result below.
            default:
                resultCodeString = "";
                break;
        }

        // failures come with the throwable that caused them
        switch(resultCode) {
            case 6:
            case 7:
            case 8:
                // extra is cast to Throwable only for codes 6 to 8; for the other codes it is
                // ignored and may hold anything.
                Log.e("ProfileInstaller", resultCodeString, (Throwable) extra);
                break;

            default:
                Log.d("ProfileInstaller", resultCodeString);
                break;
        }

        ProfileInstallReceiver profileInstallReceiver = ((ProfileInstallReceiver) delegate);
        profileInstallReceiver.setResultCode(resultCode);
    }

    /**
     * Kind 27 expects an AssetManager delegate. Every other kind expects Resources and passes the
     * registry to the resource loader.
     */
    @Override
    public Loader build(MultiLoaderFactory registry) {
        switch(kind) {
            case 27:
                return new AssetLoader(((AssetManager) delegate), this);
            default: {
                return new ResourceFileLoader(((Resources) delegate), registry);
            }
        }
    }

    public void writeEnum(int fieldNumber, int value) throws IOException {
        ((p_2)delegate).R(fieldNumber, value);
    }

    public void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((p_2)delegate).Y(fieldNumber, value);
    }

    public void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((p_2)delegate).a0(fieldNumber, value);
    }

    /**
     * The group is framed by start and end tags on the same field number, and the message body is
     * written between them.
     */
    public void writeGroup(int fieldNumber, j0_2 value, Object object) throws IOException {
        p_2 cos = ((p_2)delegate);
        androidx.datastore.preferences.protobuf.b_2 message = (androidx.datastore.preferences.protobuf.b_2) object;

        // Use wire type 3 (START_GROUP) that opens a group
        cos.X(fieldNumber, 3);
        // The schema receives the store's c field; the p_2 constructor sets that field to this
        // adapter, so the body goes through the same adapter's writers.
        value.c(message, cos.c);
        // Use wire type 4 (END_GROUP) for closing the group
        cos.X(fieldNumber, 4);
    }

    public void writeSFixed64Field(int fieldNumber, long value) throws IOException {
        ((p_2)delegate).a0(fieldNumber, value);
    }

    /**
     * Kind 18 edits the word list of the article screen; every other kind edits the vocabulary
     * sheet's translation. Both return true only when a change was saved.
     */
    @Override
    public boolean onEditAction(VocabularyAdapter vocabularyAdapter, int position, int action, String editedWord) {
        switch (kind) {
            case 18: {
                // Adapter position 0 maps to index -1 and is refused, so position 3 edits word 2
                // of the lookup.
                int index = position - 1;
                if (((ContentActivity) delegate).wordLookup != null) {
                    if (index > -1) {
                        Options view = vocabularyAdapter.getItemAt(position);
                        if (action == 102) {
                            // the edited word is stored only if it has a non-whitespace character
                            int len = editedWord.length();
                            // The walk steps by code points, so surrogate pairs are tested as one
                            // character; an empty or all-whitespace word never enters the save
                            // path.
                            for (int offset = 0; offset < len; offset += Character.charCount(editedWord.codePointAt(offset))) {
                                if (!Character.isWhitespace(editedWord.codePointAt(offset))) {
                                    ((ContentActivity) delegate).wordLookup.editWord(editedWord, index);
                                    view.note = editedWord;
                                    ((ContentActivity) delegate).vocabularyTable.saveTranslation(((ContentActivity) delegate).wordLookup);
                                    ((ContentActivity) delegate).sheetTitle.setText(((ContentActivity) delegate).wordLookup.getText());

                                    return true;
                                }
                            }
                            // Reached when the edited word is empty or all whitespace: a short
                            // toast shows, nothing is saved and false is returned.
                            Toast.makeText(((ContentActivity) delegate), 2131755121, Toast.LENGTH_SHORT).show();
                        } else if (action == 104) {
                            ((ContentActivity) delegate).wordLookup.resetWord(index);
                            // On reset the row's note still takes the edited text passed in, and
                            // the store then saves the reset lookup.
                            view.note = editedWord;
                            ((ContentActivity) delegate).vocabularyTable.saveTranslation(((ContentActivity) delegate).wordLookup);

                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                // The same position-to-index rule applies here, with the fragment's translation,
                // DAO and text view in place of the activity's.
                int index = position - 1;
                if (((VocabularyFragment) delegate).translation != null) {
                    if (index > -1) {
                        Options view = vocabularyAdapter.getItemAt(position);
                        if (action == 102) {
                            // the edited word is stored only if it has a non-whitespace character
                            int len = editedWord.length();
                            for (int offset = 0; offset < len; offset += Character.charCount(editedWord.codePointAt(offset))) {
                                if (!Character.isWhitespace(editedWord.codePointAt(offset))) {
                                    ((VocabularyFragment) delegate).translation.editWord(editedWord, index);
                                    view.note = editedWord;
                                    ((VocabularyFragment) delegate).vocabDao.saveTranslation(((VocabularyFragment) delegate).translation);
                                    ((VocabularyFragment) delegate).translationView.setText(((VocabularyFragment) delegate).translation.getText());

                                    return true;
                                }
                            }
                            // The toast needs a context, so the fragment supplies it through
                            // requireContext, which throws if the fragment is detached.
                            Toast.makeText(((VocabularyFragment) delegate).requireContext(), 2131755121, Toast.LENGTH_SHORT).show();
                        } else if (action == 104) {
                            ((VocabularyFragment) delegate).translation.resetWord(index);
                            view.note = editedWord;
                            ((VocabularyFragment) delegate).vocabDao.saveTranslation(((VocabularyFragment) delegate).translation);

                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * Three icon ids open the dictionary, speak the word, or flip the star. Speaking stops any
     * current utterance first, and mode 0 is QUEUE_FLUSH, so only the new word plays.
     */
    @Override
    public void onIconClick(int clickedId, int position) {
        switch (kind) {
            case 18: {
                Options option = ((ContentActivity) delegate).vocabularyAdapter.getItemAt(position);
                if (clickedId == 2131231215) {
                    // look the word up in the online dictionary
                    Context context = (ContentActivity) delegate;
                    String word = option.verbose;
                    // The word is appended to the query as plain text, and the view intent leaves
                    // the choice of handling app to the system.
                    Uri uri = Uri.parse("https://en.dict.naver.com/#/search?query=" + word);
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else if (clickedId == 2131231216) {
                    ((ContentActivity) delegate).textToSpeech.stop();
                    ((ContentActivity) delegate).textToSpeech.speak(option.verbose, 0, null, null);
                } else if (clickedId == 2131231217) {
                    // The flipped setting is saved before the row is redrawn, so the row shows the
                    // stored value. A toast appears only when the star turns on, and only in this
                    // kind.
                    ContentActivity activity = (ContentActivity) delegate;
                    VocabularyEntry helper = activity.wordLookup;
                    if (helper != null) {
                        // XOR with true flips the star. With no lookup entry the click does
                        // nothing, so the row never shows a star that is not saved.
                        helper.star ^= true;
                        activity.vocabularyTable.saveTranslation(helper);
                        option.strict = ((ContentActivity) delegate).wordLookup.star;
                        ((ContentActivity) delegate).vocabularyAdapter.refreshItem(position);
                        if (((ContentActivity) delegate).wordLookup.star) {
                            Toast.makeText(((ContentActivity) delegate), 2131755426, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
            default: {
                // Rows are read from the sheet's suggestion adapter, and each branch mirrors kind
                // 18 apart from the star toast.
                Options option = ((VocabularyFragment) delegate).suggestionAdapter.getItemAt(position);
                if (clickedId == 2131231215) {
                    // look the word up in the online dictionary
                    Fragment fragment = (VocabularyFragment) delegate;
                    String word = option.verbose;
                    Uri uri = Uri.parse("https://en.dict.naver.com/#/search?query=" + word);
                    fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else if (clickedId == 2131231216) {
                    ((VocabularyFragment) delegate).tts.stop();
                    ((VocabularyFragment) delegate).tts.speak(option.verbose, 0, null, null);
                } else if (clickedId == 2131231217) {
                    VocabularyFragment vocabularyFragment = (VocabularyFragment) delegate;
                    VocabularyEntry translation = vocabularyFragment.translation;
                    if (translation != null) {
                        // The saved value is copied into the row before it is refreshed, as in
                        // kind 18.
                        translation.star ^= true;
                        vocabularyFragment.vocabDao.saveTranslation(translation);
                        option.strict = ((VocabularyFragment) delegate).translation.star;
                        ((VocabularyFragment) delegate).suggestionAdapter.refreshItem(position);
                    }
                }
            }
            break;
        }
    }

    /**
     * Generic constructor for every role. The kind must match what the switching methods expect
     * for the delegate's type.
     */
    public ComponentAdapter(int kind, Object obj) {
        this.kind = kind;
        delegate = obj;
    }

    /**
     * Writer role, fixed to kind 8. The store is passed to E_2.a with the label "output" before it
     * is kept.
     */
    public ComponentAdapter(p_2 store) {
        this.kind = 8;
        E_2.a(store, "output");
        delegate = store;
        // This back-reference is the store field that writeGroup passes to the schema, linking the
        // store and this adapter both ways.
        store.c = this;
    }
}
