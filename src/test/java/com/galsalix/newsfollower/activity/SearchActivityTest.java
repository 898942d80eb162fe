/*
 * Exercises SearchActivity against the server that StandInServer.start brings up, typing into
 * search_edit and starting the search with the button or the keyboard's search action. search
 * waits for the activity's searchThread to end, then runs the loop a little longer so the results
 * reach newsAdapter; shown reads the titles back from it. The tests check the matching titles and
 * their order, the loading layout left visible when nothing matches, the refusal of a blank query,
 * and opening an article or its source. They also cover toggling a bookmark from the option sheet
 * and the result handed back when the screen is left.
 */
package com.galsalix.newsfollower.activity;

import static com.galsalix.newsfollower.StoredRows.column;
import static com.galsalix.newsfollower.activity.ScreenSteps.row;
import static com.galsalix.newsfollower.UiLoop.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.dialog.LoadingDialog;
import data.feed.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Titles that "world cup" matches, expected in the order CUP_NEW then CUP_OLD.
     */
    private static final String CUP_NEW = "World Cup qualifier ends in a late draw - Sports Wire";
    private static final String CUP_OLD = "World Cup tickets go on sale next week - Sports Wire";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    private SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the query and lets the search that follows end. */
    private static void search(SearchActivity screen, String query, Runnable start) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(query);
        // start may begin a new search thread, so searchThread is read only after it has run.
        start.run();
        // Held in a local so the wait follows this search's thread even if the field is later
        // replaced or cleared.
        Thread worker = screen.searchThread;
        // A null thread means no search started; otherwise wait up to 10 s for it to finish.
        runUntil(10000, () -> worker == null || !worker.isAlive());
        // The thread ending does not put its results on screen; 200 ms more of the loop lets the
        // posted UI updates run.
        runUntil(200, () -> false);
    }

    private static List<String> shown(SearchActivity screen) {
        ArrayList<String> titles = new ArrayList<>();
        for (FeedItem item : screen.newsAdapter.items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void theSearchButtonListsTheMatchingNews() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            SearchActivity screen = open();
            search(screen, "world cup", () -> screen.findViewById(R.id.search_button).performClick());

            assertEquals(List.of(CUP_NEW, CUP_OLD), shown(screen));
            // Once results are shown, the loading layout is gone and the loading dialog is no
            // longer added.
            assertEquals(View.GONE, screen.loadingLayout.getVisibility());
            assertFalse(LoadingDialog.getInstance().isAdded());
        }
    }

    @Test
    public void theKeyboardSearchesToo_aQueryMatchingNothingSaysSo_anEmptyOneSearchesNothing() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            SearchActivity screen = open();
            EditText input = screen.findViewById(R.id.search_edit);
            search(screen, "stock market", () -> input.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
            assertEquals(List.of("Stock market rallies as economy shows signs of growth - Metro Times",
                    "Stock market closes the quarter higher - Metro Times"), shown(screen));

            search(screen, "volcano", () -> input.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
            // A query with no match leaves loadingLayout visible instead of listing rows.
            assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());

            Thread last = screen.searchThread;
            search(screen, "  ", () -> screen.findViewById(R.id.search_button).performClick());
            // A blank query starts no thread: the field still holds the previous search's thread,
            // and a toast asks for a keyword.
            assertEquals(last, screen.searchThread);
            assertEquals(app.getString(R.string.msg_input_keyword), ShadowToast.getTextOfLatestToast());
            assertFalse(LoadingDialog.getInstance().isAdded());
        }
    }

    @Test
    public void aResultOpensTheArticleOrIsBookmarked() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            SearchActivity screen = open();
            search(screen, "world cup", () -> screen.findViewById(R.id.search_button).performClick());
            RecyclerView list = screen.findViewById(R.id.keyword_result_list);

            row(list, 0).findViewById(R.id.card_container).performClick();
            // Tapping the card starts ContentActivity for a result, with the tapped FeedItem as
            // the "item" extra; the source link then opens the publisher's site as the intent's
            // data.
            ShadowActivity.IntentForResult reader = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(ContentActivity.class.getName(), reader.intent.getComponent().getClassName());
            assertEquals("https://sportswire.example/soccer/qualifier-draw", ((FeedItem) reader.intent.getParcelableExtra("item")).url);
            row(list, 0).findViewById(R.id.source_link).performClick();
            assertEquals("https://sportswire.example", shadowOf(screen).getNextStartedActivity().getDataString());

            // The option sheet offers the bookmark only; a second choice takes it back.
            row(list, 1).findViewById(R.id.card_container).performLongClick();
            // Lets the long click's option sheet appear before its views are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, screen.optionDialog.secondaryText.getVisibility());
            screen.optionDialog.primaryText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The bookmark row holds the second result's title joined by '|' to the type stored
            // with it, 22 here.
            assertEquals(List.of(CUP_OLD + "|22"), column(app, "select title || '|' || type from bookmark"));
            // A second long click and choice on the same row removes that bookmark, leaving the
            // table empty.
            row(list, 1).findViewById(R.id.card_container).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.optionDialog.primaryText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(column(app, "select title from bookmark").isEmpty());
            // Bookmarks the first result so that a bookmark exists when the screen is left.
            row(list, 0).findViewById(R.id.card_container).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.optionDialog.primaryText.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            screen.onBackPressed();
            // Leaving reports RESULT_OK with addedBookmark set, and the search thread field has
            // been cleared to null.
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("addedBookmark", false));
            assertNull(screen.searchThread);
        }
    }
}
