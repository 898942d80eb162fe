/*
 * Hosts a ViewPager2 of pages together with a custom tab strip. Selecting a tab moves the pager,
 * and the position just past the last page opens the add-headline dialog instead. onViewCreated
 * builds the pager adapter first, because buildTabItems reads its pages to label the tabs. A
 * headline-update receiver is registered in onViewCreated and removed in onDestroyView. The
 * page-change callback and the receiver both hold this fragment.
 */
package app.news.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.galsalix.newsfollower.R;
import com.galsalix.seokwonsdk2.view.TabContainerView;

import app.adapter.ComponentAdapter;
import app.dialog.NewsSourcesFragment;
import app.dispatch2.BroadcastCallback;
import app.feed.ui.TabPagerAdapter2;
import app.pager.PageChangeCallback;
import tabs.TabSelectListener;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment implements TabSelectListener {

    public TabPagerAdapter2 pagerAdapter;
    public ViewPager2 viewPager;
    public TabContainerView tabContainer;


    /**
     * Registered on the pager with kind 4.
     */
    public final PageChangeCallback tabCallback = new PageChangeCallback(4, this);
    /** Registered while the view exists, so the same object is unregistered with it. */
    public final BroadcastCallback headlineReceiver = new BroadcastCallback(4, this);



    public NewsSourcesFragment addHeadlineDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addHeadlineDialog = new NewsSourcesFragment();
        // The dialog's presenter is a kind-21 ComponentAdapter that holds this fragment.
        addHeadlineDialog.presenter = new ComponentAdapter(21, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A new pager adapter is built each time the view is created, using the child fragment
        // manager and this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), getLifecycle(), getContext());
        
        viewPager = view.findViewById(R.id.view_pager2);
        int max = 3;
        
        // Keeps up to 3 pages on each side of the current one alive offscreen.
        viewPager.setOffscreenPageLimit(max);
        viewPager.registerOnPageChangeCallback(this.tabCallback);
        
        viewPager.setAdapter(pagerAdapter);
        
        tabContainer = view.findViewById(R.id.tab_layout2);
        tabContainer.setListener(this);
        // buildTabItems reads pagerAdapter.items, so the adapter must already exist.
        tabContainer.setItems(buildTabItems());

        
        IntentFilter intentFilter = new IntentFilter("action_update_headline_news");
        // Registered while the view exists and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(headlineReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(headlineReceiver);
        super.onDestroyView();
    }

    // first tab is fixed; the others come from the pager's pages, or a single fallback tab
    public final ArrayList buildTabItems() {
        // Each entry holds two zeros followed by a label value in the third slot.
        ArrayList<int[]> tabList = new ArrayList<>();
        tabList.add(new int[]{0, 0, R.string.tab_my});
        // Example: 3 pages give the fixed tab plus the countryName of pages 1 and 2. A single page
        // gives the fixed tab plus the morning news tab. Pages from index 1 on are cast to
        // NewsListFragment.
        if (pagerAdapter.items.size() > 1) {
            int index = 1;
            while (index < pagerAdapter.items.size()) {
                NewsListFragment fragment2 = (NewsListFragment) pagerAdapter.items.get(index);
                tabList.add(new int[]{0, 0, fragment2.countryName});
                index++;
            }
        } else {
            tabList.add(new int[]{0, 0, R.string.morning_news});
        }
        return tabList;
    }



    @Override
    public final void onTabSelected(int position) {
        // The strip is updated for every position, including the one that opens the dialog.
        tabContainer.selectTab(position);
        // A position equal to the page count leaves the pager unchanged and shows the dialog
        // unless it is already added. Example: with 3 pages, position 3 opens it.
        if (position == pagerAdapter.items.size()) {
            if (!addHeadlineDialog.isAdded()) {
            this.addHeadlineDialog.show(getChildFragmentManager(), "AddHeadlineNCDialog");
            }
            return;
        }
            this.viewPager.setCurrentItem(position);
    }


}
