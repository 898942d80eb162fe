/*
 * Shows the starred vocabulary entries for the US English to Korean language pair in a list, and a
 * bottom sheet with the selected entry's word and example sentences. onCreate reads the rows,
 * builds the main list and the sheet, and then calls selectWord(0). selectWord uses both adapters,
 * the title view and the sheet behavior, so it must run after onCreate has set them all up. The
 * hasSelection flag set by selectWord controls whether header taps can open the sheet. Back first
 * collapses an expanded sheet. The speech engine made in onCreate is shut down in onDestroy.
 */
package com.galsalix.newsfollower.activity;

import callback.ActivityRef;

import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;
import com.google.android.gms.internal.ads.ih;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.tasks.IndexedPayload;
import app.tasks.ThemedActivity;
import app.tasks.TtsInitListener;

import util.DisplayUtils;

import app.feed.ui.MultiViewAdapter;
import app.feed.ui.VocabularyAdapter;
import app.feed.ui.WordSelectListener;

import java.util.ArrayList;
import java.util.Locale;

import vocab.VocabularyEntry;

import app.db.AppTable;

import newsdb.NewsDatabase;

@SuppressWarnings("all")
public class VocabularyActivity extends ThemedActivity implements WordSelectListener {
    public TextToSpeech textToSpeech;
    public String sourceLanguage;
    public String targetLanguage;
    public AppTable vocabularyStore;
    public RecyclerView sentenceList;
    public ImageView expandIcon;
    public TextView wordText;
    public LinearLayout bottomSheetView;
    public BottomSheetBehavior bottomSheetBehavior;
    public VocabularyAdapter sentenceAdapter;
    public int selectedPosition;
    /**
     * True only while selectWord found an entry at a valid position; onClick checks it before it
     * toggles the sheet.
     */
    public boolean hasSelection;
    public VocabularyEntry selectedWord;
    public MultiViewAdapter vocabularyAdapter;
    public int maxItems = 10;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // set bottom sheet layout
        addBottomView(R.layout.activity_voc_bottom_sheet);
        // set action bar title
        setTitleRes(R.string.activity_vocabulary);
        // init text to speech
        textToSpeech = new TextToSpeech(this, new TtsInitListener(2, this));
        // get database data about vocabulary
        vocabularyStore = NewsDatabase.getInstance(getApplicationContext()).voiceCommandTable;
        // The codes are "en" and "ko". The pair id is looked up or inserted for them, so the query
        // below always has an id to filter on.
        sourceLanguage = Locale.US.getLanguage();
        targetLanguage = Locale.KOREA.getLanguage();
        // query to database
        long languagePairId = NewsDatabase.getInstance(getApplicationContext()).voiceLanguageTable.getOrInsertLangPair(sourceLanguage, targetLanguage);
        ArrayList<VocabularyEntry> data = new ArrayList<>();
        // Reads only the starred rows of this pair. Column indexes 0 to 6 follow the order of the
        // select list.
        Cursor cursor = vocabularyStore.helper.getReadableDatabase()
                .rawQuery(ih.o("select source, dest, dest_m, source_example, dest_example, star, created_at from vc_table where vc_ct_id = ",
                languagePairId, " and star > 0;"), null);
        if (cursor != null) {
            // With no rows the list stays empty. selectWord(0) then finds nothing, so the sheet
            // cannot be dragged and header taps do nothing.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String source = cursor.getString(0);
                    String dest = cursor.getString(1);
                    String destMeaning = cursor.getString(2);
                    String sourceExample = cursor.getString(3);
                    String destExample = cursor.getString(4);
                    boolean star = cursor.getInt(5) == 1;
                    cursor.getLong(6);
                    data.add(new VocabularyEntry(languagePairId, source, dest, destMeaning, sourceExample, destExample, star));
                } while (cursor.moveToNext());
            }
            // The cursor is closed only after every row has been copied into entry objects.
            cursor.close();
        }
        vocabularyAdapter = new MultiViewAdapter(this, data, this);
        RecyclerView mMultiView = findViewById(R.id.multi_text_view);
        mMultiView.setLayoutManager(new LinearLayoutManager(this));
        mMultiView.setAdapter(vocabularyAdapter);
        // set header clickListener
        ((RelativeLayout) findViewById(R.id.toolbar_text)).setOnClickListener(this);
        // word and expand icon image view
        wordText = findViewById(R.id.voc_bottom_title_text);
        expandIcon = findViewById(R.id.voc_bottom_title_icon);
        // bottom view
        bottomSheetView = findViewById(R.id.voc_bottom_view);
        // The sheet is half the screen tall; for example, a 1920 px screen gives 960 px.
        bottomSheetView.getLayoutParams().height = (DisplayUtils.getScreenHeight(this)/2);
        // get bottom behavior
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        IndexedPayload sheetCallback = new IndexedPayload(1, this);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        // set bottom adapter
        sentenceAdapter = new VocabularyAdapter(this, new ActivityRef(17, this));
        sentenceList = findViewById(R.id.voc_multi_sentence_list_view);
        sentenceList.setLayoutManager(new LinearLayoutManager(this));
        sentenceList.setAdapter(sentenceAdapter);
        // Opens the screen with the first entry selected, or with nothing selected when the list
        // is empty.
        selectWord(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Header taps toggle the sheet between collapsed and expanded, and only while a word is
        // selected.
        if (v.getId() == R.id.toolbar_text && hasSelection) {
            // Collapsed goes to expanded. Any other state, such as expanded or settling, goes to
            // collapsed.
            int state = bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
            bottomSheetBehavior.setState(state);
        }
    }

    @Override
    public final void onBackPressed() {
        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        // An expanded sheet is collapsed by Back, which stays on the screen. Any other state lets
        // Back leave.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The speech engine is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * A negative or out-of-range position counts as no entry. The selection and dragging are
     * switched off, but selectedPosition and selectedWord keep their old values.
     */
    public final void selectWord(int pos) {
        MultiViewAdapter adapter = vocabularyAdapter;
        VocabularyEntry article;
        if (pos > -1 && pos < adapter.items.size()) {
            article = (VocabularyEntry) adapter.items.get(pos);
        } else {
            article = null;
        }
        if (article != null) {
            hasSelection = true;
            selectedPosition = pos;
            selectedWord = article;
            // The sheet's sentence list is refilled from the chosen entry before the title shows
            // its dmodel text.
            sentenceAdapter.updateItems(article);
            wordText.setText(article.dmodel);
            bottomSheetBehavior.setDraggable(true);
        } else {
            hasSelection = false;
            bottomSheetBehavior.setDraggable(false);
        }
    }
}
