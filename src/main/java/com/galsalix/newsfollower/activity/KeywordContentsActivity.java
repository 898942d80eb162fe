/*
 * Lists the stored contents for one keyword record. Pages come from the contents DAO into a
 * ContentAdapter, and swipe-to-refresh starts a background thread. The keyword comes from the
 * intent's keyword_id; without one the activity shows an error and finishes. A tap opens
 * ContentActivity for request 200 or the item's URL, a long press shows the option dialog, and the
 * delete choice removes the stored row. Back returns RESULT_OK with whether bookmarks changed and
 * whether any content was read.
 */
package com.galsalix.newsfollower.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DeleteDialog;
import app.dialog.DialogActionListener;
import app.dialog.OptionDialog;
import app.dialog.SortDialog;
import app.dialog.StatusListener;

import app.dispatch.DispatchRunnable;
import app.dispatch2.ButtonClickHandler;
import app.dispatch2.MessageHandler;

import app.feed.ui.ContentAdapter;
import app.feed.ui.ItemListener;
import app.feed.ui.ItemPredicate;

import app.news.NewsRepository;
import app.tasks.NotifyRangeRunnable;
import app.tasks.ThemedActivity;

import com.galsalix.newsfollower.R;

import data.feed.FeedItem;
import data.feed.Record;

import java.util.ArrayList;


import app.prefs.PrefsHelper;

public class KeywordContentsActivity extends ThemedActivity implements SwipeRefreshLayout.OnRefreshListener, ItemListener, StatusListener, DialogActionListener {

    public Record keyword;
    public ContentAdapter contentAdapter;
    public NewsRepository repository;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Position of the row opened in ContentActivity; while it is -1, onActivityResult skips its
     * updates.
     */
    public int selectedPosition = -1;
    /**
     * Position of the last long-pressed row, which onSelect later reads to delete that row.
     */
    public int longPressPosition = -1;
    public FeedItem selectedContent = null;
    public OptionDialog optionDialog;
    public DeleteDialog deleteDialog;
    public SortDialog sortDialog;
    /**
     * Net bookmark change over the session: +1 per add and -1 per removal, so adding then removing
     * returns it to 0 and back reports no change.
     */
    public int bookmarkDelta = 0;
    public boolean contentRead = false;
    /**
     * onCreate replaces this with the stored key_sort_type, which defaults to 0.
     */
    public int sortType = 1;
    public Thread loaderThread;

    /**
     * When true, onRefresh fetches even within five minutes and then clears it.
     */
    public boolean forceRefresh;
    public final MessageHandler uiHandler = new MessageHandler(this, Looper.getMainLooper(), 5);

    @Override
    public final void onItemsLoaded(int whichPage) {
        // whichPage counts the ad rows too; the stored rows before it are read past without them.
        ArrayList items = this.repository.contentsDao.getContentsPage(this.keyword.rowId, whichPage - (int) contentAdapter.items.stream().filter(new ItemPredicate(0)).count(), this.sortType);
        int count = items.size();
        // An empty page adds nothing and posts no notify, so reaching the end is silent.
        if (count > 0) {
            contentAdapter.addItems(items);
            // The notify task is posted through the main-looper handler, so the adapter update
            // runs on the main thread.
            NotifyRangeRunnable notifyRange = new NotifyRangeRunnable(this, whichPage, count, 0);
            uiHandler.post(notifyRange);
        }
    }

    @Override
    public final void onRefresh() {
        // 300000 ms is five minutes: a record created 4 minutes ago sends message 10 at once and
        // starts no fetch.
        long updatedAt = this.keyword.createdAt;
        // Contents fetched within the last five minutes are not reloaded unless forced.
        if (System.currentTimeMillis() - updatedAt <= 300000L && !forceRefresh) {
            uiHandler.sendEmptyMessageDelayed(10, 0L);
        } else {
            // Cleared before the thread starts, so the next refresh is held to the five-minute
            // rule again.
            forceRefresh = false;
            DispatchRunnable refreshTask = new DispatchRunnable(18, this);
            this.loaderThread = new Thread(refreshTask);
            this.loaderThread.start();
        }
    }

    @Override
    public final void onBackPressed() {
        // interrupt only signals the refresh thread; it may still finish its work.
        if (loaderThread != null) {
            loaderThread.interrupt();
            loaderThread = null;
        }
        boolean addedBookmark = bookmarkDelta != 0;
        boolean isReadContent = contentRead;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("addedBookmark", addedBookmark);
        resultIntent.putExtra("isReadContent", isReadContent);
        // -1 is RESULT_OK, so the caller receives both flags on every back press.
        this.setResult(-1, resultIntent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.menu_sort) {
            // The isAdded check keeps a second tap from showing the same sort dialog fragment
            // again.
            boolean isSortDialogShown = this.sortDialog.isAdded();
            if (!isSortDialogShown) {
                sortDialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_keyword_content);
        this.addBottomView(R.layout.feed_list_item_native_ad);
        // A missing preference yields 0; the stored value is unboxed as Integer.
        int sortType = (Integer) PrefsHelper.getInstance().getValue(this, "key_sort_type", 0);
        this.sortType = sortType;
        this.sortDialog = new SortDialog();
        optionDialog = new OptionDialog();
        optionDialog.clickListener = new ButtonClickHandler(2, this);
        this.deleteDialog = new DeleteDialog();
        this.deleteDialog.callback4 = this;
        NewsRepository repository = NewsRepository.getInstance(this.getApplicationContext());
        this.repository = repository;
        Intent intent = this.getIntent();
        // Must follow the repository assignment because onNewIntent reads repository.keywordDao.
        this.onNewIntent(intent);
        Record keyword = this.keyword;
        // A null keyword comes from a missing keyword_id extra or from a lookup that returned
        // null; the list is then never built.
        if (keyword == null) {
            Toast.makeText(this, R.string.msg_content_error, Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            titleView.setText(keyword.key);
            ImageView sortButton = (ImageView) this.findViewById(R.id.menu_sort);
            sortButton.setOnClickListener(this);

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_layout);
            this.swipeRefresh = swipeRefreshLayout;
            swipeRefresh.setOnRefreshListener(this);

            RecyclerView contentList = (RecyclerView) this.findViewById(R.id.content_list);
            contentList.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            ContentAdapter contentAdapter = new ContentAdapter(this, this, 0);
            this.contentAdapter = contentAdapter;
            contentList.setLayoutManager(layoutManager);
            contentList.setAdapter(this.contentAdapter);

            ContentAdapter adapter = this.contentAdapter;
            // The first page, page argument 0, is read on the main thread before the refresh
            // starts.
            ArrayList firstItems = this.repository.contentsDao.getContentsPage(this.keyword.rowId, 0, this.sortType);
            adapter.replaceItems(firstItems);
            // The spinner is turned on even though onRefresh may skip fetching within five
            // minutes and send message 10 instead.
            swipeRefreshLayout.setRefreshing(true);
            this.onRefresh();
        }
    }

    @Override
    public final void onDestroy() {
        if (this.contentAdapter != null) {
            // contentAdapter is null when onCreate finished early for a missing keyword, hence the
            // check.
            contentAdapter.items.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        long keywordId = newIntent.getLongExtra("keyword_id", -1L);
        // Without keyword_id the current keyword is kept, so a later intent that lacks the extra
        // leaves the screen on the same record.
        if (keywordId != -1L) {
            Record item = repository.keywordDao.getKeyword(keywordId);
            this.keyword = item;
        }
    }

    @Override
    public final void onItemClick(int whichItem, boolean openExternalApp) {
        int sourceIndex = -1;
        // -1 means no valid row, so a toast is shown instead of opening anything.
        if (whichItem != -1) {
            FeedItem item = contentAdapter.getItem(whichItem);
            if (item != null) {
                this.selectedPosition = whichItem;
                String source = this.keyword.name;
                // NAVER maps to 2, GOOGLE to 1, anything else to -1.
                if (!source.equals("NAVER")) {
                    if (source.equals("GOOGLE")) {
                        sourceIndex = 1;
                    }
                } else {
                    sourceIndex = 2;
                }

                // sourceIndex is written onto the item itself before the item goes into the
                // intent, so ContentActivity receives it.
                item.sourceIndex = sourceIndex;
                if (!openExternalApp) {
                    Intent intent = new Intent(this, ContentActivity.class);
                    intent.putExtra("item", item);
                    // Request code 200 is the one onActivityResult matches to refresh this row.
                    this.startActivityForResult(intent, 200);
                } else {
                    // The publisher's URL is opened. A null one opens nothing.
                    String url = item.sourceUrl;
                    if (url != null) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        this.startActivity(viewIntent);
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.toast_open_item_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSelect(int which) {
        // Only choice 1 deletes; every choice, 1 or not, then dismisses the dialog.
        if (which == 1) {
            FeedItem item = contentAdapter.getItem(longPressPosition);
            if (item != null) {
                // Stored contents are deleted by their id.
                repository.contentsDao.deleteById(item.id);
                // The adapter row is removed after the stored row, and both come from
                // longPressPosition set in onItemSelected.
                this.contentAdapter.removeItem(longPressPosition);
            }
        }
        deleteDialog.dismissIfAdded();
    }

    @Override
    public final void onItemSelected(int whichItem) {
        this.longPressPosition = whichItem;
        FeedItem item = contentAdapter.getItem(whichItem);
        this.selectedContent = item;
        // A null item clears selectedContent and shows no dialog.
        if (item != null) {
            // The dialog's alternate state follows the item's bookmarked flag.
            optionDialog.setAlternate(item.bookmarked);
            OptionDialog dialog = optionDialog;
            dialog.show(getSupportFragmentManager(), "more_option_dialog");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (selectedPosition != -1) {
                    // refreshItem runs for every RESULT_OK on an opened row, even when data is
                    // null.
                    FeedItem item = contentAdapter.refreshItem(this.selectedPosition);
                    if (data != null) {
                        boolean toggle = data.getBooleanExtra("changedBookmark", false);
                        if (toggle) {
                            // An added bookmark raises bookmarkDelta by 1 and a removed one lowers
                            // it by 1.
                            boolean added = contentAdapter.toggleItem(this.selectedPosition);
                            this.bookmarkDelta += added ? 1 : -1;
                        }
                    }
                    if (item != null) {
                        // A null refresh result keeps the previous selectedContent.
                        this.selectedContent = item;
                    }
                    // Any RESULT_OK for an opened row marks content as read for the back result.
                    this.contentRead = true;
                }
            }
        }
    }
}
