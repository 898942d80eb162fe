/*
 * Exercises the vocabulary features of ContentActivity and VocabularyActivity in a Korean locale,
 * with StandInServer running. article opens an article of a US keyword through Articles, and
 * importDictionary drives the dictionary download, stepping the main looper and recording each
 * percent text shown. tap passes a word through the page's JsBridge as the page script would.
 * Until the dictionary is imported the card button asks to download it; afterwards it opens
 * vocabulary mode. The tests then check the word sheet, starring, editing, resetting and speaking
 * a word, and the starred-word list, reading stored rows with StoredRows.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.column;
import static com.galsalix.newsfollower.StoredRows.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog.LoadingPercentDialog;
import app.feed.ui.EditViewHolder;
import app.feed.ui.ExtendedEditViewHolder;
import vocab.VocabularyEntry;
import web.JsBridge;

/** Vocabulary of English articles for a reader in Korea: the dictionary, the word sheet, the word list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class VocabularyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    /** An article of a US-edition keyword, on screen. */
    private ContentActivity article() {
        // Opens the article and waits for its page to be shown before any vocabulary step.
        ContentActivity activity = Articles.open(app, Articles.article(app, Articles.usKeyword(app, "economy")));
        Articles.pageShown(activity);
        return activity;
    }

    /**
     * The id of the en-to-ko language pair as text, bound to the ? in vc_table queries.
     */
    private String pair() {
        return "" + number(app, "select _id from vc_lang_table where source_lang_code = 'en' and dest_lang_code = 'ko'");
    }

    /** Card button, then "download" in the dialog it asks with; returns the percents the dialog showed. */
    private static List<String> importDictionary(ContentActivity activity) throws InterruptedException {
        // The card button opens dictionaryDialog, and its positive button starts the import.
        activity.cardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.dictionaryDialog.getView().findViewById(R.id.button_positive).performClick();
        // The import runs on its own thread; its progress reaches the dialog task by task.
        LoadingPercentDialog dialog = LoadingPercentDialog.getInstance();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        List<String> percents = new ArrayList<>();
        // Loops for at most 20 s while no percent has been seen or the dialog is still showing.
        // runOneTask advances one posted task at a time so intermediate percents are not skipped,
        // and an idle looper sleeps 20 ms while the import thread works.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (percents.isEmpty() || dialog.showing)) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
            // percentText is null until the dialog's view exists and empty texts are skipped; the
            // same percent can be recorded more than once.
            TextView percent = dialog.percentText;
            if (percent != null && !percent.getText().toString().isEmpty()) {
                percents.add(percent.getText().toString());
            }
        }
        // Drains whatever remains after the dialog closes.
        main.idle();
        return percents;
    }

    @Test
    public void dictionaryImportIsAskedForFirstAndShowsItsProgress() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ContentActivity activity = article();
            // Before any import the card button is visible; declining leaves vocabulary mode off
            // and dic_en_table empty.
            assertEquals(View.VISIBLE, activity.cardButton.getVisibility());
            activity.cardButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.dictionaryDialog.getView().findViewById(R.id.button_negative).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.dictionaryDialog.isAdded());
            assertFalse(activity.vocabularyMode);
            assertEquals(0, number(app, "select count(*) from dic_en_table"));

            // The dialog ignores a second show within a second of the last one (a double tap).
            Thread.sleep(1100);
            // The first percent recorded is 100%, and the dialog is gone once the import ends.
            assertEquals("100%", importDictionary(activity).get(0));
            assertFalse(LoadingPercentDialog.getInstance().isAdded());
            // The import stores 60 rows with country_code 1, and economy maps to 경제 for this pair.
            assertEquals(60, number(app, "select count(*) from dic_en_table where country_code = 1"));
            assertEquals(List.of("경제"), column(app, "select dest from vc_table where vc_ct_id = ? and source = 'economy'", pair()));
            assertTrue(activity.dictionaryTable.hasEnglishDictionary());
            // With the dictionary in place the card button goes straight to vocabulary mode.
            activity.cardButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.vocabularyMode);
            assertFalse(activity.dictionaryDialog.isAdded());
            assertEquals(View.VISIBLE, activity.bottomSheet.getVisibility());
            // Vocabulary mode shows the bottom sheet and evaluates JS_DELETE_NODE on the page.
            assertEquals(activity.getString(R.string.JS_DELETE_NODE), shadowOf(activity.webView).getLastEvaluatedJavascript());
        }
    }

    /** The word as the page's script reports a tap on it. */
    private static void tap(ContentActivity activity, String word) {
        ((JsBridge) shadowOf(activity.webView).getJavascriptInterface("android_nf")).onWordClicked(word);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ContentActivity activity, int position) {
        return activity.vocabularyList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappedWordShowsItsMeaningsAndCanBeStarredEditedResetAndSpoken() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            ContentActivity activity = article();
            importDictionary(activity);
            // This second card tap, now with the dictionary in place, enters vocabulary mode.
            activity.cardButton.performClick();
            View sheetBar = activity.findViewById(R.id.bottom_sheet_area);

            tap(activity, "crater");
            sheetBar.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After tapping crater the title stays at the generic meanings text, and the bar tap
            // leaves the sheet in state 4.
            assertEquals(activity.getString(R.string.meanings), activity.sheetTitle.getText().toString());
            assertEquals(4, activity.bottomSheetBehavior.getState());

            tap(activity, "Economy");
            // Economy is looked up in lower case, so the title reads economy : 경제.
            assertEquals("economy : 경제", activity.sheetTitle.getText().toString());
            sheetBar.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The bar tap now puts the sheet in state 3.
            assertEquals(3, activity.bottomSheetBehavior.getState());

            row(activity, 0).findViewById(R.id.word_star).performClick();
            // Row 0 holds the word: starring sets star to 1 in vc_table and shows
            // msg_word_starred, and speaking passes the word to the speech engine.
            assertEquals(1, number(app, "select star from vc_table where vc_ct_id = ? and source = 'economy'", pair()));
            assertEquals(app.getString(R.string.msg_word_starred), ShadowToast.getTextOfLatestToast());
            row(activity, 0).findViewById(R.id.word_speak).performClick();
            assertEquals("economy", shadowOf(activity.textToSpeech).getLastSpokenText());

            // Row 1 is the meaning: the first button starts editing, the second saves the typed
            // text into dest_m, and the sheet title follows the edit.
            EditViewHolder meaning = (EditViewHolder) activity.vocabularyList.findViewHolderForAdapterPosition(1);
            meaning.firstButton.performClick();
            meaning.inputView.setText("경기");
            meaning.secondButton.performClick();
            assertEquals(List.of("경기"), column(app, "select dest_m from vc_table where vc_ct_id = ? and source = 'economy'", pair()));
            assertEquals("경기", activity.sheetTitle.getText().toString().replace("economy : ", ""));

            // Tapping the word again rebuilds the rows; row 1 is then an ExtendedEditViewHolder
            // whose fourth button restores dest_m to 경제 while the star stays 1.
            tap(activity, "economy");
            shadowOf(Looper.getMainLooper()).idle();
            ((ExtendedEditViewHolder) activity.vocabularyList.findViewHolderForAdapterPosition(1)).fourthButton.performClick();
            assertEquals(List.of("경제"), column(app, "select dest_m from vc_table where vc_ct_id = ? and source = 'economy'", pair()));
            assertEquals(1, number(app, "select star from vc_table where vc_ct_id = ? and source = 'economy'", pair()));
            // Back closes the sheet, then leaves vocabulary mode (the page reloads).
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The first back returns the sheet to state 4; the second leaves vocabulary mode and
            // reloads the page once.
            assertEquals(4, activity.bottomSheetBehavior.getState());
            activity.onBackPressed();
            assertFalse(activity.vocabularyMode);
            assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        }
    }

    @Test
    public void vocabularyScreenListsTheStarredWordsOfThePair() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            // Built before any word is starred: the list is empty, and tapping the toolbar text
            // puts the sheet in state 4.
            ActivityController<VocabularyActivity> emptyScreen = Robolectric.buildActivity(VocabularyActivity.class).setup();
            VocabularyActivity empty = emptyScreen.get();
            assertEquals(0, empty.vocabularyAdapter.items.size());
            empty.findViewById(R.id.toolbar_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, empty.bottomSheetBehavior.getState());
            // Leaving the screen releases its speech engine.
            emptyScreen.pause().stop().destroy();
            assertTrue(shadowOf(empty.textToSpeech).isShutdown());

            ContentActivity activity = article();
            importDictionary(activity);
            activity.cardButton.performClick();
            // Each word is tapped and starred from row 0; Weather is listed by its dmodel as
            // weather.
            for (String word : new String[] {"Weather", "economy"}) {
                tap(activity, word);
                row(activity, 0).findViewById(R.id.word_star).performClick();
            }
            // A new screen is built after the starring so that it reads the stored stars.
            VocabularyActivity screen = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> words = new ArrayList<>();
            for (Object word : screen.vocabularyAdapter.items) {
                words.add(((VocabularyEntry) word).dmodel);
            }
            assertEquals(List.of("economy", "weather"), words);
            // economy, the first item, is shown first; tapping item 1 of multi_text_view switches
            // the word to weather, whose sentence row 1 carries the note 날씨.
            assertEquals("economy", screen.wordText.getText().toString());
            ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.multi_text_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("weather", screen.wordText.getText().toString());
            assertEquals("날씨", screen.sentenceAdapter.getItemAt(1).note);
            screen.findViewById(R.id.toolbar_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The toolbar text now puts the sheet in state 3.
            assertEquals(3, screen.bottomSheetBehavior.getState());
        }
    }
}
