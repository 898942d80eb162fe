/*
 * Shows one country's stored news articles in a swipe-refreshable list. Pages come from
 * NewsRepository's DAOs for the country that countryCode resolves to, and an ArticleAdapter
 * displays them. onViewCreated creates the adapter that most other callbacks read, and onCreate
 * restores the countryCode that onSaveInstanceState wrote. Tapping an item opens ContentActivity
 * for a result and remembers the position in the inherited pendingPosition, so onActivityResult
 * can refresh that row, toggle its bookmark and mark it read through the host MainActivity.
 * Refreshes run on loadThread, and adapter range updates are posted back through handler on the
 * main looper.
 */
package app.news.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;


import app.dispatch2.ButtonClickHandler;
import app.dispatch2.MessageHandler;
import app.tasks.NotifyRangeRunnable;
import app.feed.ui.ArticleAdapter;
import app.feed.ui.BaseListAdapter;
import app.feed.ui.ItemListener;
import app.feed.ui.ItemPredicate;
import app.ads2.FireEventManager;
import app.news.NewsRepository;
import app.locale.LocaleUtils;
import data.feed.CountryInfo;
import data.feed.FeedItem;
import app.listener.MainListener;

import java.util.ArrayList;

public class NewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ItemListener {
    public SwipeRefreshLayout swipeRefresh;
    public static final int INITIAL_STATE = 0;
    public ArticleAdapter adapter;
    /**
     * Key passed to getGoogleUpdateCheck and getLastScanTime to pick this list's country; it
     * survives recreation through the "key_country" entry.
     */
    public String countryCode;
    public int countryName;
    public MainListener listener;
    /**
     * Background refresh thread started by onRefresh; onDestroyView interrupts it and clears the
     * reference.
     */
    public Thread loadThread;
    /**
     * Bound to the main looper, so runnables posted from background loads, such as
     * NotifyRangeRunnable, touch the adapter on the UI thread.
     */
    public final MessageHandler handler;

    public NewsListFragment() {
        handler = new MessageHandler(this, 
                Looper.getMainLooper(), 
                12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, 
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used in onItemClick, and -1 is Activity.RESULT_OK.
        // pendingPosition is -1 when no item was opened from the list.
        if (requestCode == 100
                && resultCode == -1
                && pendingPosition != -1) {
            // refreshItem's result is replaced by toggleStarred's when the opened screen reports a
            // bookmark change, so the read mark below always uses the latest copy of the row.
            FeedItem item = adapter.refreshItem(pendingPosition);
            if (data != null && data.getBooleanExtra(
                        "changedBookmark", false)) {
                item = adapter.toggleStarred(pendingPosition);
                // After the toggle, a now-bookmarked item makes MainActivity refresh its whole
                // list, while an unbookmarked one is reported by id and nation through
                // onBookmarkChanged.
                if (item.bookmarked) {
                    ((MainActivity) listener).refreshList();
                } else {
                    ((MainActivity) listener)
                        .onBookmarkChanged(11, 
                                item.id,
                                item.nation);
                }
            }
            // refreshItem can return null; only a found item becomes selectedItem and is marked
            // read.
            if (item != null) {
                selectedItem = item;
                ((MainActivity) listener)
                    .markArticleRead(11, 
                            item.id,
                            item.nation);
            }
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host activity must implement MainListener or this cast throws; other methods later
        // cast the same object to MainActivity.
        listener = (MainListener) ctx;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Only a non-null saved country overrides countryCode, so a value assigned before onCreate
        // stays when nothing was saved.
        if (state != null) {
            String backupCountry = state.getString(
                    "key_country",
                    null);
            if (backupCountry != null) {
                countryCode = backupCountry;
            }
        }
        pagingHelper.messageResId = 
            R.string.load_more_news;
        loadState.clickListener = new ButtonClickHandler(
                5,
                this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
            ViewGroup parent, Bundle state) {
        return inflater.inflate(
                R.layout.fragment_news_list, 
                parent, false);
    }

    @Override
    public void onDestroyView() {
        // Interrupting only signals the thread; clearing the field lets onRefresh start a fresh
        // one after the view is recreated.
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemsLoaded(int offset) {
        NewsRepository repo = bookmarkRepo;
        Context ctx = getContext();
        // The next page is read for this list's own country, as the first page is.
        String lang = countryCode;
        // info.id selects that country's stored rows inside getNewsPage.
        CountryInfo info = repo.updateCheckDao.getGoogleUpdateCheck(lang);
        // offset counts the ad rows too; the stored rows before it are read past without them.
        ArrayList<FeedItem> data = 
            repo.newsDao.getNewsPage(offset - (int) adapter.items.stream().filter(new ItemPredicate(0)).count(), info.id);
        // An empty page adds nothing and posts no notification.
        int size = data.size();
        if (size > 0) {
            adapter.addItems(data);
            // The change is announced from the main looper after the items are added, ad rows
            // included. For example, offset 20 with 10 rows reports the range starting at 20.
            Runnable notify = new NotifyRangeRunnable(
                    this,
                    offset,
                    data.size(),
                    4);
            handler.post(notify);
        }
    }

    @Override
    public void onItemClick(int pos, boolean webView) {
        // Negative positions are ignored and leave pendingPosition at its previous value.
        if (pos > -1) {
            pendingPosition = pos;
            FeedItem item = adapter.getItem(pos);
            if (item != null) {
                // Without webView the item opens in ContentActivity and its result returns under
                // request code 100; with webView, sourceUrl opens in an external viewer, and
                // nothing happens when sourceUrl is null.
                if (!webView) {
                    FireEventManager.getInstance()
                        .fireEvent(getContext(),
                                "clicked_news_item");
                    Intent intent = new Intent(
                            getContext(), 
                            ContentActivity.class);
                    intent.putExtra("item", item);
                    startActivityForResult(
                            intent, 
                            100);
                } else if (item.sourceUrl != null) {
                    startActivity(new Intent(
                        Intent.ACTION_VIEW, 
                        Uri.parse(item.sourceUrl)));
                }
            }
        }
    }

    @Override
    public void onItemSelected(int pos) {
        // Stores the position for onSelect and shows the options dialog, switched to its alternate
        // form when the item is already bookmarked.
        if (pos > -1) {
            selectedPosition = pos;
            selectedItem = adapter.getItem(pos);
            if (selectedItem != null) {
                loadState
                    .setAlternate(selectedItem.bookmarked);
                loadState
                    .show(getChildFragmentManager(), "more_option_dialog");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reload only when the last check is more than five minutes old
        if (System.currentTimeMillis()
                - bookmarkRepo.getLastScanTime(
                    countryCode)
                > 300000L) {
            // Example: a last scan 400000 ms ago exceeds 300000, so FragmentTask starts on a new
            // thread; at 200000 ms only the spinner is stopped.
            loadThread = new Thread(new FragmentTask(this, 0));
            loadThread.start();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        state.putString(
                "key_country",
                countryCode);
        state.putInt(
                "key_country_name",
                countryName);
    }

    @Override
    public void onSelect(int result) {
        // Result 1 deletes the row at selectedPosition from both the database and the adapter;
        // every result then dismisses pagingHelper.
        if (result == 1) {
            FeedItem item = adapter.getItem(
                    selectedPosition);
            if (item != null) {
                bookmarkRepo.newsDao.deleteById(
                        item.id);
                adapter.removeItem(selectedPosition);
            }
        }
        pagingHelper.dismiss();
    }

    @Override
    public void onViewCreated(View root, 
            Bundle state) {
        swipeRefresh = root
            .findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView rv = root
            .findViewById(R.id.topics);
        rv.setHasFixedSize(true);
        Context ctx = getContext();
        adapter = new ArticleAdapter(
                ctx, 
                this);
        rv.setLayoutManager(new LinearLayoutManager(
                    getContext())
                );
        rv.setAdapter(adapter);
        // The first page, offset 0, is read synchronously and replaces whatever the adapter held.
        CountryInfo info = 
            bookmarkRepo.updateCheckDao.getGoogleUpdateCheck(
                    countryCode);
        adapter.replaceItems(
                bookmarkRepo.newsDao.getNewsPage(0, info.id));
    }

    @Override
    public void setUserVisible(boolean visible) {
        BaseListAdapter adapter = this.adapter;
        // Rows matched by ItemPredicate(0) are stripped when the list turns visible and inserted
        // by insertSeparators when it is hidden; when enabled already equals visible the items
        // stay, but the adapter is still redrawn.
        if (adapter.enabled != visible) {
            ArrayList<FeedItem> items = adapter.items;
            if (visible) {
                items.removeIf(new ItemPredicate(0));
            } else {
                BaseListAdapter.insertSeparators(
                        5,
                        items);
            }
        }
        adapter.enabled = visible;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until onViewCreated has built the adapter. Otherwise the repository drops the
     * bookmark first, then only the first row with this id and status 20 has its flag flipped and
     * is redrawn.
     */
    public void toggleBookmark(long id) {
        if (adapter != null) {
            bookmarkRepo.removeBookmark(id);
            ArticleAdapter adapter = this.adapter;
            ArrayList<FeedItem> items = 
                adapter.items;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                if (items.get(index).id == id
                        && items.get(index).status == 20) {
                    items.get(index).bookmarked = 
                        !items.get(index).bookmarked;
                    adapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    /**
     * Skipped when the fragment is detached or has no context; a null id array from getWidgetIds
     * means no widget is notified.
     */
    public static void updateWidget(NewsListFragment fragment) {
        if (!fragment.isDetached()
                && fragment.getContext() != null) {
            NewsRepository repo = 
                fragment.bookmarkRepo;
            CountryInfo info = 
                repo.updateCheckDao.getGoogleUpdateCheck(
                        fragment.countryCode);
            int[] ids = repo.getWidgetIds(info.code);
            if (ids != null) {
                AppWidgetManager.getInstance(
                        fragment.getContext())
                    .notifyAppWidgetViewDataChanged(
                            ids,
                            R.id.widget_list);
            }
        }
    }
}
