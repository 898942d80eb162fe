/*
 * Translucent dialog that shows a list of text and image items, with tools to capture the list as
 * a JPEG, read it aloud, and look up word translations in a bottom sheet. The items list is copied
 * into a SearchResultAdapter when the view is created. Tapping a word calls onKeywordClick, which
 * fetches a translation, highlights that word across the list, and fills the suggestion list and
 * sheet title. The vocab button toggles the sheet and schedules translation on translateThread;
 * for English content without an installed English dictionary, it shows DicUpdateDialog instead.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.adapter.ComponentAdapter;
import app.ads2.FireEventManager;
import app.billing.CallbackThread;
import app.billing.MediaConfig;
import app.db.AppTable;
import app.db.SettingTable;
import app.dispatch2.MessageHandler;
import util.DisplayUtils;
import app.feed.ui.SearchResultAdapter;
import app.feed.ui.VocabularyAdapter;
import app.feed.ui.WordClickListener;
import app.locale.LocaleUtils;
import vocab.VocabularyEntry;
import app.tasks.IndexedPayload;
import app.tasks.TtsInitListener;
import app.version.TaggedHandler;
import data.feed.TrimmedText;
import data.feed.WordText;
import newsdb.NewsDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class VocabularyFragment extends DialogFragment implements View.OnClickListener, WordClickListener {
    /**
     * Created in onCreate with an AnswerListener callback. The vocab button shows it when the
     * English dictionary is missing.
     */
    public DicUpdateDialog dicUpdateDialog;
    public LinearLayout bottomSheetView;
    public BottomSheetBehavior sheetBehavior;
    public ImageView playButton, vocabButton, closeButton;
    public RecyclerView resultList;
    public NestedScrollView scrollView;
    public SearchResultAdapter resultAdapter;
    public VocabularyAdapter suggestionAdapter;
    public TextToSpeech tts;
    public TextView translationView;
    /**
     * Language of the shown content. It must be set before the view is created, because
     * onViewCreated compares it and the vocab button calls equals on it.
     */
    public String languageCode;
    /**
     * Id passed to getTranslation together with each tapped word.
     */
    public long vocabId;
    public SettingTable wordDao;
    public AppTable vocabDao;
    /**
     * True while the translation sheet is shown. Only the vocab button toggles it.
     */
    public boolean vocabVisible;
    /**
     * Set once a translation has been shown. Taps on status_view toggle the sheet only while it is
     * true.
     */
    public boolean hasResult;
    public int maxItems = 10;
    /**
     * Guards the capture button against re-entry while an image is being built and saved.
     */
    public boolean isSaving;
    public VocabularyEntry translation;
    /**
     * Background thread on which the vocab button schedules the translation work.
     */
    public final CallbackThread translateThread = new CallbackThread("translate_words_thread");
    /**
     * Main-looper handler. A pending message 100 means playback is running, and both the play
     * button and onDestroy() test for it.
     */
    public final MessageHandler ttsHandler = new MessageHandler(this, Looper.getMainLooper(), 10);
    /**
     * Source items for the result list. It must be filled before onViewCreated copies it into the
     * adapter, and its first element's text becomes the capture file name.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent no-title theme makes the fragment fill the window without a frame.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);

        // Both tables come from the NewsDatabase singleton. The dictionary table answers
        // hasEnglishDictionary, and the voice-command table answers getTranslation.
        this.wordDao = NewsDatabase.getInstance(getContext()).dictionaryTable;
        this.vocabDao = NewsDatabase.getInstance(getContext()).voiceCommandTable;

        dicUpdateDialog = new DicUpdateDialog();
        dicUpdateDialog.callback = new AnswerListener(4, this);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
        // getDialog() must already exist when the view is inflated, and requireNonNull fails early
        // otherwise. The transparent window background lets only the layout show.
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return inflater.inflate(R.layout.vocabulary_layout, parent, false);
    }

    @Override
    public final void onDestroy() {
        // Message 100 is removed first, so no pending playback message is handled after the engine
        // below is shut down.
        this.ttsHandler.removeMessages(100);
        TextToSpeech tts = this.tts;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Returns before touching any view when detached; every view field set below then stays
        // null.
        if (getContext() == null) {
            return;
        }

        // Margins of 8 dp at the sides and 20 dp at top and bottom inset the content inside the
        // transparent window.
        int topMargin = DisplayUtils.dpToPx(20);
        int bottomMargin = DisplayUtils.dpToPx(20);
        int margin = DisplayUtils.dpToPx(8);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin, topMargin, margin, bottomMargin);
        ((ImageView) view.findViewById(R.id.capture_button)).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.close_button)).setOnClickListener(this);
        this.playButton = view.findViewById(R.id.play_button);
        this.playButton.setOnClickListener(this);
        // The engine is created with each new view and released in onDestroy. Its init result goes
        // to TtsInitListener.
        this.tts = new TextToSpeech(getContext(), new TtsInitListener(3, this));

        this.vocabButton = view.findViewById(R.id.vocab_button);
        this.vocabButton.setOnClickListener(this);
        if (LocaleUtils.getCurrentCountry(getContext()).equalsIgnoreCase("KR")) {
            // Show the vocabulary button only when the device language differs from languageCode
            Locale locale = getContext().getResources().getConfiguration().getLocales().get(0);
            // Visibility 0 is VISIBLE and 8 is GONE. For example, a device set to Korean viewing
            // content whose languageCode is en shows the button, while one viewing ko content
            // hides it.
            this.vocabButton.setVisibility(locale != null && !locale.getLanguage().equals(this.languageCode) ? 0 : 8);
        }

        this.scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        Context cont = getContext();
        Context activity = getContext();
        // screenWidth is a static cache, measured once from the activity's display. The context
        // must be an Activity for this cast to succeed.
        if (DisplayUtils.screenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            DisplayUtils.screenWidth = metrics.widthPixels;
        }
        // The adapter lays items out 18 dp narrower than the screen. For a 1080 px screen at
        // density 3, that is 1080 - 54 = 1026 px.
        int contentWidth = DisplayUtils.screenWidth - DisplayUtils.dpToPx(18);
        this.resultAdapter = new SearchResultAdapter(cont, this, contentWidth);
        this.resultList = (RecyclerView) view.findViewById(R.id.result_list);
        this.resultList.setItemAnimator(null);
        this.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.resultList.setAdapter(this.resultAdapter);

        // Replaces whatever the adapter held with items. Removal and insertion are notified as
        // separate ranges, so the RecyclerView updates in place.
        SearchResultAdapter adapter = this.resultAdapter;
        ArrayList items = this.items;
        ArrayList results = adapter.items;
        int results2 = results.size();
        if (results2 > 0) {
            results.clear();
            adapter.notifyItemRangeRemoved(0, results2);
        }
        results.addAll(items);
        adapter.notifyItemRangeInserted(0, results.size());

        ((RelativeLayout) view.findViewById(R.id.status_view)).setOnClickListener(this);
        this.translationView = (TextView) view.findViewById(R.id.translation);
        this.closeButton = (ImageView) view.findViewById(R.id.close_button2);
        this.bottomSheetView = (LinearLayout) view.findViewById(R.id.bottom_sheet_view);
        // The sheet takes half the screen height.
        this.bottomSheetView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) / 2;

        sheetBehavior = BottomSheetBehavior.from(this.bottomSheetView);
        // Dragging stays off until onKeywordClick shows a translation, so an empty sheet cannot be
        // pulled open.
        sheetBehavior.setDraggable(false);
        IndexedPayload sheetCallback = new IndexedPayload(2, this);
        sheetBehavior.addBottomSheetCallback(sheetCallback);

        this.suggestionAdapter = new VocabularyAdapter(getContext(), new ComponentAdapter(20, this));
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.suggest_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(this.suggestionAdapter);
    }

    @Override
    public final void onKeywordClick(final String word) {
        // Nothing changes when no translation exists for the word or the fragment is detached.
        VocabularyEntry translation = this.vocabDao.getTranslation(word, this.vocabId);
        this.translation = translation;
        if (translation != null && getContext() != null) {
            SearchResultAdapter adapter = this.resultAdapter;
            int color = getContext().getColor(R.color.translate_highlight_bg_color);
            // Highlight every occurrence of the word in the result list
            String key = word.toLowerCase();
            // Highlight keys are lower-case, so a tap on "Word" colors entries stored as "word".
            // Only rows whose WordText map already holds the key are recolored and rebound.
            ArrayList results = adapter.items;
            int size = results.size();
            for (int i = 0; i < size; i++) {
                TrimmedText item = (TrimmedText) results.get(i);
                if (item instanceof WordText) {
                    HashMap wordColors = ((WordText) item).entries;
                    if (wordColors.containsKey(key)) {
                        wordColors.put(key, color);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
            this.suggestionAdapter.updateItems(this.translation);
            this.hasResult = true;
            // A result enables dragging and lets status_view taps toggle the sheet.
            this.sheetBehavior.setDraggable(true);
            this.translationView.setText(this.translation.getTitle());
        }
    }

    /**
     * Swaps only the icon and background for the playing or stopped state; it does not start or
     * stop speech itself.
     */
    public final void setPlaying(final boolean playing) {
        this.playButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        this.playButton.setBackgroundResource(playing ? R.drawable.circle_mask : R.drawable.circle_mask_w);
    }

    @Override
    public final void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.capture_button) {
            if (!this.isSaving) {
                this.isSaving = true;
                ArrayList<Bitmap> images = new ArrayList<>();
                // Only rows currently attached to the RecyclerView are captured, so items scrolled
                // off screen are left out.
                int childCount = this.resultList.getChildCount();
                Context context = getContext();
                if (DisplayUtils.screenWidth == 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    DisplayUtils.screenWidth = metrics.widthPixels;
                }
                int screenWidthWithPadding = DisplayUtils.screenWidth - DisplayUtils.dpToPx(18);
                // The first item's text becomes the image file name, so items must not be empty
                // here.
                String headline = ((TrimmedText) this.items.get(0)).text;

                int totalHeight = 0;
                for (int i = 0; i < childCount; i++) {
                    View childAt = resultList.getChildAt(i);
                    totalHeight += childAt.getHeight();
                    // Text rows add their drawing cache and image rows add their bitmap when the
                    // drawable is a BitmapDrawable. Every child adds to totalHeight even when it
                    // yields no bitmap.
                    if (childAt instanceof TextView) {
                        images.add(((TextView) childAt).getDrawingCache());
                    } else if (childAt instanceof ImageView) {
                        ImageView imageView = (ImageView) childAt;
                        Drawable drawable = imageView.getDrawable();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            images.add(((BitmapDrawable) drawable).getBitmap());
                        }
                    }
                }

                boolean success = false;
                try {
                    int padding = DisplayUtils.dpToPx(15);
                    int width = screenWidthWithPadding + padding * 2;
                    // The canvas is the content width plus 15 dp on each side, and the height is
                    // all rows plus one padding per image plus two more. Example: with 45 px
                    // padding and two image rows of 300 and 500 px, 800 + 4 * 45 = 980, so drawing
                    // ends at 935 and leaves 45 px below.
                    int height = totalHeight + (images.size() + 2) * padding;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    int y = 0 + padding;
                    for (Bitmap image : images) {
                        canvas.drawBitmap(image, padding, y, null);
                        y += image.getHeight() + padding;
                    }
                    // A null stream leaves success false and shows the error toast. That happens,
                    // for example, when the file already exists on older devices.
                    OutputStream outputStream = saveImage(getContext(), headline);
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                        bitmap.recycle();
                        success = true;
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                // The flag is cleared and a toast shown whether or not saving worked.
                this.isSaving = false;
                Toast.makeText(getContext(), success ? R.string.save_success_message : R.string.save_error_message, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.close_button) {
            dismiss();
        } else if (view.getId() == R.id.play_button) {
            // The engine is stopped on every tap. Whether message 100 is pending decides if this
            // tap pauses playback by removing it or starts playback by posting it.
            tts.stop();
            MessageHandler handler = this.ttsHandler;
            if (handler.hasMessages(100)) {
                setPlaying(false);
                handler.removeMessages(100);
            } else {
                setPlaying(true);
                handler.sendEmptyMessage(100);
            }
        } else if (id == R.id.vocab_button) {
            // The sheet may toggle when it is already open, when the content is not English, or
            // when the English dictionary is installed. Otherwise the download prompt is shown
            // instead.
            if (vocabVisible || !languageCode.equals(Locale.US.getLanguage()) || this.wordDao.hasEnglishDictionary()) {
                boolean vocabVisible = !this.vocabVisible;
                this.vocabVisible = vocabVisible;
                if (vocabVisible) {
                    FireEventManager.getInstance().fireEvent(getContext(), "clicked_vocabulary");
                    LoadingDialog.getInstance().show(getChildFragmentManager(), getString(R.string.translation));
                    // The loading dialog is shown while TaggedHandler runs on translateThread.
                    this.translateThread.schedule(new TaggedHandler(19, this));
                } else {
                    // Closing resets the sheet: no result, dragging off, state 4 (collapsed), and
                    // the title set to none. Highlights are turned off, and all rows are rebound
                    // only if highlighting had been on.
                    this.hasResult = false;
                    BottomSheetBehavior sheet = this.sheetBehavior;
                    sheet.setDraggable(false);
                    sheet.setState(4);
                    this.translationView.setText(R.string.none);
                    SearchResultAdapter adapter = this.resultAdapter;
                    boolean highlightable = adapter.highlightEnabled;
                    adapter.highlightEnabled = false;
                    if (highlightable) {
                        int results = this.resultAdapter.items.size();
                        adapter.notifyItemRangeChanged(0, results);
                    }
                }

                // 0 shows and 8 hides the sheet. The icon and background follow the new state.
                this.bottomSheetView.setVisibility(vocabVisible ? 0 : 8);
                this.vocabButton.setImageResource(vocabVisible ? R.drawable.ic_translation_on : R.drawable.ic_translation);
                this.vocabButton.setBackgroundResource(vocabVisible ? R.drawable.circle_mask : R.drawable.circle_mask_w);
            } else {
                this.dicUpdateDialog.show(getChildFragmentManager());
            }
        } else if (view.getId() == R.id.status_view && this.hasResult) {
            BottomSheetBehavior sheet2 = this.sheetBehavior;
            // Toggles between state 4 (collapsed) and state 3 (expanded). Any other state, such as
            // mid-drag, moves to collapsed.
            sheet2.setState(sheet2.getState() == 4 ? 3 : 4);
        }
    }

    /**
     * Returns an open stream for a JPEG named after fileName, or null when none could be made. The
     * caller writes and closes it.
     */
    public static OutputStream saveImage(final Context context, final String fileName) throws FileNotFoundException {
        OutputStream outputStream = null;
        // The File path is built up front but used only on the pre-API-30 branch, where slashes in
        // the name become underscores.
        String directory = MediaConfig.DOWNLOAD_DIR;
        // A slash in the name stays part of it, so the file is written in the folder itself.
        File file = new File(directory + "/" + fileName.replace('/', '_') + ".jpg");

        // On API 30 and above, a MediaStore row is inserted under DCIM/NewsFollower and written
        // through the content resolver, with no file path needed.
        if (Build.VERSION.SDK_INT > 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/NewsFollower");

            int index = 0;
            // Finds the index of image/jpeg in MIME_EXTENSIONS. Indexes below 5 select the image
            // collection, and any other index selects the video collection.
            while (index < MediaConfig.MIME_EXTENSIONS.length && !MediaConfig.MIME_EXTENSIONS[index][0].equals("image/jpeg")) {
                index++;
            }
            Uri insert = contentResolver.insert(index < 5 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A failed insert throws NullPointerException here instead of returning null.
            Objects.requireNonNull(insert);
            outputStream = contentResolver.openOutputStream(insert);
        } else {
            try {
                File parent = new File(directory);
                // Older releases create the directory if needed. createNewFile returns false for
                // an existing file, which leaves the stream null.
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                if (file.createNewFile()) {
                    // Files.newOutputStream is available only from API 26, hence the
                    // FileOutputStream fallback.
                    if (Build.VERSION.SDK_INT >= 26) {
                        outputStream = Files.newOutputStream(file.toPath());
                    } else {
                        outputStream = new FileOutputStream(file);
                    }
                }
            } catch (IOException exception2) {
                exception2.printStackTrace();
            }
        }
        return outputStream;
    }
}
