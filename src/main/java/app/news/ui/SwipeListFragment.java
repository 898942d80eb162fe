/*
 * Shows the reading history in a swipe-refresh list that reloads page 0 on every resume and on
 * every swipe. onItemsLoaded appends later pages and posts their range notification on the main
 * handler. A click opens the content screen through a launcher registered in onCreate, or opens
 * the source link in a browser. A long selection opens the option dialog, and menu id 1 deletes
 * the row from the database and then from the adapter.
 */
package app.news.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;


import androidx.activity.result.ActivityResultLauncher;

import app.dispatch3.SwitchCallbackAdapter;
import app.feed.ui.ContentAdapter;
import app.feed.ui.ItemListener;
import app.listener.MainListener;
import app.tasks.NotifyRangeRunnable;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;

import data.feed.FeedItem;

import java.util.ArrayList;

public class SwipeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemListener {
    public ContentAdapter newsAdapter;

    public ActivityResultLauncher contentLauncher;
    public MainListener listener;


    public SwipeRefreshLayout refreshLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        
        SwipeRefreshLayout refresh = view.findViewById(R.id.swipe_news);
        this.refreshLayout = refresh;
        refresh.setOnRefreshListener(this);
        
        RecyclerView list = view.findViewById(R.id.s_recycler_view);
        list.setHasFixedSize(true);
        // With no item animator, row changes are not animated.
        list.setItemAnimator(null);

        Context context = getContext();

        this.newsAdapter = new ContentAdapter(context, this, 1);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(newsAdapter);

    }

    @Override
    public final void onItemsLoaded(int offset) {
        ArrayList list = bookmarkRepo.getHistory(offset);
        // A null or empty page adds nothing.
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                newsAdapter.addItems(list);
                // Posts a kind-2 notification for size rows starting at offset.
                mainHandler.post(new NotifyRangeRunnable(this, offset, size, 2));
            }
        }
    }

    @Override
    public final void onSelect(int menuItemId) {
        // Only menu id 1 deletes, and the dialog is dismissed for every id.
        if (menuItemId == 1) {
            FeedItem item = newsAdapter.getItem(selectedPosition);
            if (item != null) {
                // refId is the history row id. The database row goes first, then the
                // adapter row.
                bookmarkRepo.historyDao.deleteById(item.refId);
                newsAdapter.removeItem(selectedPosition);
            }
        }
        pagingHelper.dismissIfAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (MainListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pagingHelper is created in BaseFragment.onCreate, so super.onCreate must run before this
        // line.
        this.pagingHelper.messageResId = R.string.history_content_empty;
            ActivityResultContract myContract = new ActivityResultContracts.StartActivityForResult();
            // The launcher is registered in onCreate, before the view exists. Its results reach
            // SwitchCallbackAdapter with kind 19.
            contentLauncher = registerForActivityResult(myContract, new SwitchCallbackAdapter(19, this));
        
    }


    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so refreshLayout and newsAdapter exist by now. Reloading
        // here shows history added while the fragment was paused.
        this.onRefresh();
    }

    @Override
    public final void onRefresh() {
        // Replaces every row with page 0.
        this.newsAdapter.replaceItems(bookmarkRepo.getHistory(0));
        
        this.refreshLayout.setRefreshing(false);
    }
    
    
    @Override
    public final void onItemClick(int position, boolean openExternal) {
        // Stored even when the item is null.
        this.pendingPosition = position;
        FeedItem item = newsAdapter.getItem(position);
        if (item != null) {
            if (!openExternal) {
                    Intent intent = new Intent(getContext(), ContentActivity.class);
                    intent.putExtra("item", item);
                    // Unlike the bookmark list, this intent sets no bookmarked flag and no
                    // calledBookmarkTab extra.
                    contentLauncher.launch(intent);
                return;
            }
            String link = item.sourceUrl;
            // A null link opens nothing.
            if (link != null) {
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public final void onItemSelected(int index) {
        // The index is stored even when no row exists there, but the dialog opens only for an
        // existing item.
        this.selectedPosition = index;
            FeedItem item = newsAdapter.getItem(index);
            this.selectedItem = item;
            if (item != null) {
            pagingHelper.show(getChildFragmentManager());
            }
    }


}
