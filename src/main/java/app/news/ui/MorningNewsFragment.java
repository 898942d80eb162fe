/*
 * Shows the morning news list for the current country, with swipe-to-refresh and paging, and opens
 * a detail screen through an activity result launcher. onCreate registers a broadcast receiver for
 * two actions and the launcher. onViewCreated builds the TopicAdapter and calls onRefresh, which
 * replaces every row with page 0. onItemsLoaded appends later pages and posts the range
 * notification through this fragment's own handler. The receiver is removed in onDestroy.
 */
package app.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.MorningNewsActivity;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;


import androidx.activity.result.ActivityResultLauncher;

import app.dispatch2.BroadcastCallback;
import app.dispatch2.MessageHandler;
import app.feed.ui.ItemToggleListener;
import app.feed.ui.TopicAdapter;
import app.locale.LocaleUtils;
import app.morning.MorningNewsItem;
import app.tasks.NotifyRangeRunnable;
import app.version.TaggedHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class MorningNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemToggleListener {

    public SwipeRefreshLayout refreshLayout;
    public ActivityResultLauncher detailLauncher;
    public TopicAdapter newsAdapter;

    /**
     * A main-looper handler of kind 11 that holds this fragment. onItemsLoaded posts range
     * notifications through it.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 11);
    /**
     * Final, so the same instance registered in onCreate is the one unregistered in onDestroy.
     */
    public final BroadcastCallback updateReceiver = new BroadcastCallback(5, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_morning_news, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The receiver is registered only with a context and is removed in onDestroy.
        if (getContext() != null) {
            Context context = getContext();
            IntentFilter intentFilter = new IntentFilter("action_need_refresh");
            // Both actions are delivered to the one receiver.
            intentFilter.addAction("action_update_read_state");
            LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, intentFilter);
        }
        // The launcher is registered in onCreate. Its results reach TaggedHandler kind 20.
        ActivityResultContract contract = new ActivityResultContracts.StartActivityForResult();
        this.detailLauncher = registerForActivityResult(contract, new TaggedHandler(20, this));
        
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe_news);
        refreshLayout = swipe;
        swipe.setOnRefreshListener(this);
        RecyclerView recycler = view.findViewById(R.id.s_recycler_view);
        recycler.setHasFixedSize(true);
        Context context = getContext();
        TopicAdapter adapter = new TopicAdapter(context, this);
        newsAdapter = adapter;
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // onRefresh uses refreshLayout and newsAdapter, which are both set above, so it has to
        // come last.
        this.onRefresh();
        
    }


    @Override
    public final void onDestroy() {
        Context ctx = getContext();
        if (ctx != null) {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(updateReceiver);
            }
        super.onDestroy();
    }
    

    
    @Override
    public final void onItemClick(int position, boolean z) {
        // Positions at or beyond the item count give null and launch nothing. Example: with 5
        // items, position 5 is ignored.
        MorningNewsItem item = newsAdapter.items.size() > position ? (MorningNewsItem)newsAdapter.items.get(position) : null;
        if (item != null) {
            // pendingPosition is set only when an item exists.
            pendingPosition = position;
            Intent intent = new Intent(getContext(), MorningNewsActivity.class);
            intent.putExtra("morning_news_id", item.id);
            detailLauncher.launch(intent);
        }
    }
    
    @Override
    public final void onItemsLoaded(int offset) {
        Context countryCode = getContext();
        // The country comes from the current locale and selects which morning news rows are read.
        String countryCode2 = LocaleUtils.getCurrentCountry(countryCode);
        ArrayList modelList = bookmarkRepo.getMorningNews(offset, countryCode2);
        int listSize = modelList.size();
        
        if (listSize > 0) {
            TopicAdapter adapter = newsAdapter;
            // selectedIndex takes this page's count, the same way onRefresh sets it.
            adapter.selectedIndex = modelList.size();
            adapter.items.addAll(modelList);
            // listSize was taken before the clear, so the runnable still gets the real count.
            modelList.clear();
            // Kind 3, starting at offset and covering listSize rows.
            NotifyRangeRunnable runnable = new NotifyRangeRunnable(this, offset, listSize, 3);
            handler.post(runnable);
        }
    }
    
    
    @Override
    public final void onRefresh() {
        Context countryCode = getContext();
        String countryCode2 = LocaleUtils.getCurrentCountry(countryCode);
        ArrayList modelList = this.bookmarkRepo.getMorningNews(0, countryCode2);
        TopicAdapter adapter = this.newsAdapter;
        // The removal is reported for the old count before the clear, and the insertion for the
        // new count after the add. Example: with 8 old rows and 12 new ones, rows 0 to 7 are
        // removed and rows 0 to 11 inserted.
        int a = adapter.getItemCount();
        adapter.notifyItemRangeRemoved(0, a);
        adapter.items.clear();
        adapter.selectedIndex = modelList.size();
        adapter.items.addAll(modelList);
        int listSize = adapter.getItemCount();
        adapter.notifyItemRangeInserted(0, listSize);
        // Also runs on the first load from onViewCreated, where no spinner was started.
        this.refreshLayout.setRefreshing(false);
    }
    
    
    /**
     * No menu actions are handled here.
     */
    @Override
    public final void onSelect(int menuItemId) {

    }

}
