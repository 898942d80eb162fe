/*
 * Runs a keyword news search screen. A query typed in the search field is trimmed and, if it is
 * not empty, handed to a background thread while a loading dialog is shown, and the results list
 * is backed by a ContentAdapter in a vertical RecyclerView. Tapping an item opens it in
 * ContentActivity for a result, or opens its source URL in another app. A long press opens the
 * option dialog for that item along with its bookmark state. On back, any running search thread is
 * interrupted and the caller receives an addedBookmark flag derived from changedCount.
 */
package com.galsalix.newsfollower.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.tasks.ThemedActivity;

import app.feed.ui.ContentAdapter;
import app.feed.ui.ItemListener;

import java.util.ArrayList;

import app.core2.DispatchRunnable;

import app.dialog.LoadingDialog;
import app.dialog.OptionDialog;

import app.dispatch2.ButtonClickHandler;

import loader.NativeAdLoader;

import data.feed.FeedItem;
import data.feed.TimedCallback;

import app.ads2.NativeAdCache;

import app.news.NewsRepository;

public class SearchActivity extends ThemedActivity implements ItemListener, TextView.OnEditorActionListener {

  public ContentAdapter newsAdapter;
  public NewsRepository repository;
  public EditText searchInput;
  public LinearLayout loadingLayout;
  public OptionDialog optionDialog;
  public FeedItem selectedItem = null;
  public ArrayList pendingItems = new ArrayList();
  /**
   * Holds only the most recently started search thread; it is cleared on back after being
   * interrupted.
   */
  public Thread searchThread;
  /**
   * -1 means no item has been tapped yet, and onActivityResult ignores returns while it stays -1.
   */
  public int clickedPosition = -1;
  public int longClickedPosition = -1;
  /**
   * Only whether this is non-zero reaches the caller, as the addedBookmark extra on back.
   */
  public int changedCount = 0;
  /**
   * Posts to the main thread's looper whichever thread uses it.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleRes(R.string.title_search_news);
    addBottomView(R.layout.top_result);
    this.optionDialog = new OptionDialog();
    // hidden is set unconditionally, but the two option views are hidden only when
    // secondaryText already exists.
    this.optionDialog.hidden = true;
    View openButton = this.optionDialog.secondaryText;
    if (openButton != null) {
      openButton.setVisibility(View.GONE);
      this.optionDialog.optionsLayout.setVisibility(View.GONE);
    }
    this.optionDialog.clickListener = new ButtonClickHandler(3, this);
    this.repository = NewsRepository.getInstance(getApplicationContext());
    this.loadingLayout = findViewById(R.id.loadingLayout);
    this.searchInput = findViewById(R.id.search_edit);
    this.searchInput.setOnEditorActionListener(this);
    // The search button shares the activity's onClick, which filters by view id.
    findViewById(R.id.search_button).setOnClickListener(this);
    RecyclerView recyclerView = findViewById(R.id.keyword_result_list);
    this.newsAdapter = new ContentAdapter(this, this, 2);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(this.newsAdapter);
  }

  @Override
  public final void onDestroy() {
    // Releases the ad slot and pending callbacks used by this screen
    NativeAdCache cache = NativeAdCache.getInstance();
    // Slot 2 is the same number this screen passes to ContentAdapter; its queued entries are
    // dropped first.
    ArrayList list = cache.slotQueues[2];
    if (list != null) {
      list.clear();
    }
    NativeAdLoader[] loaders = cache.adLoaders;
    if (loaders[2] != null) {
      SparseArray callbacks = cache.adsBySlot;
      if (callbacks.get(2) != null) {
        // Each pending callback for slot 2 is dispatched before the list is cleared, so none is
        // dropped without running.
        for (TimedCallback callback : (ArrayList<TimedCallback>) callbacks.get(2)) {
          callback.dispatch();
        }
        ((ArrayList) callbacks.get(2)).clear();
      }
    }
    // The slot's loader is nulled in every case, after any callbacks have run.
    loaders[2] = null;
    super.onDestroy();
  }

  @Override
  public final void onBackPressed() {
    // interrupt only requests a stop; the running DispatchRunnable has to notice the interrupt
    // itself.
    Thread thread = this.searchThread;
    if (thread != null) {
      thread.interrupt();
      this.searchThread = null;
    }
    Intent result = new Intent();
    // Example: changedCount 0 gives false, and any other value, negative included, gives true.
    result.putExtra("addedBookmark", this.changedCount != 0);
    setResult(RESULT_OK, result);
    super.onBackPressed();
  }

  @Override
  public final void onItemsLoaded(int viewId) {
  }

  @Override
  public final void onItemClick(int position, boolean external) {
    // Recorded before the null check so onActivityResult always refers to the last tapped
    // position.
    this.clickedPosition = position;
    FeedItem item = this.newsAdapter.getItem(position);
    if (item != null) {
      if (!external) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("item", item);
        // Request code 200 is the one onActivityResult checks for.
        startActivityForResult(intent, 200);
      } else if (item.sourceUrl != null) {
        // External opening opens the publisher's URL; items without one do nothing.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceUrl)));
      }
    }
  }

  @Override
  public final void onItemSelected(int position) {
    this.longClickedPosition = position;
    FeedItem item = this.newsAdapter.getItem(position);
    // selectedItem keeps the long-pressed item for the dialog's actions, and the dialog gets its
    // bookmarked flag before showing.
    this.selectedItem = item;
    if (item != null) {
      this.optionDialog.setAlternate(this.selectedItem.bookmarked);
      this.optionDialog.show(getSupportFragmentManager(), "more_option_dialog");
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All four conditions must hold: a cancelled return, a missing Intent or no recorded tap
    // leaves the list untouched.
    if (requestCode == 200 && resultCode == RESULT_OK && data != null && this.clickedPosition != -1) {
      boolean changed = data.getBooleanExtra("changedBookmark", false);
      if (changed) {
        FeedItem item = this.newsAdapter.getItem(this.clickedPosition);
        if (item != null) {
          // readState is set before toggleItem, so the toggle sees the updated item.
          item.readState = 10;
          this.newsAdapter.toggleItem(this.clickedPosition);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // super.onClick runs for every view; only the search button starts a search here.
    if (v.getId() == R.id.search_button) {
        searchNews();
    }
  }

  public final void searchNews() {
    // Trimming makes a query of only spaces count as empty, so it shows the toast instead.
    String query = this.searchInput.getText().toString().trim();
    if (query.length() > 0) {
        LoadingDialog.getInstance().show(getSupportFragmentManager(), getString(R.string.msg_search_process));
        // DispatchRunnable gets this activity, code 20 and the query; the thread is kept so back
        // navigation can interrupt it.
        Thread thread = new Thread(new DispatchRunnable(this, 20, query));
        this.searchThread = thread;
        thread.start();
    } else {
      Toast.makeText(this, R.string.msg_input_keyword, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true consumes the keyboard's search action; other actions return false so default
    // handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        searchNews();
        return true;
    }
    return false;
  }
}
