/*
 * Hosts a two-tab pager: a ViewPager2 backed by TabPagerAdapter and a TabContainerView whose tabs
 * are labelled from string resources. Tab taps arrive in onTabSelected, which moves both the tab
 * strip and the pager, and page swipes are reported through pageCallback, which is registered on
 * the pager. The views are looked up in onViewCreated, so onTabSelected relies on it having run.
 */
package app.news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.galsalix.newsfollower.R;
import com.galsalix.seokwonsdk2.view.TabContainerView;

import tabs.TabSelectListener;
import app.pager.PageChangeCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.feed.ui.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsTabFragment extends Fragment implements 
        TabSelectListener {
    public TabPagerAdapter pagerAdapter;
    public ViewPager2 pager;
    public TabContainerView tabs;
    /**
     * Built once in the constructor, so the same callback instance is registered each time the
     * view is created.
     */
    public final PageChangeCallback pageCallback;

    public NewsTabFragment() {
        super();
        pageCallback = new PageChangeCallback(
                5, 
                this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
            ViewGroup parent, Bundle state) {
        View root = inflater.inflate(
                R.layout.fragment_news_tabs, 
                parent, false);
        return root;
    }

    @Override
    public void onTabSelected(int pos) {
        tabs.selectTab(pos);
        pager.setCurrentItem(pos);
    }

    @Override
    public void onViewCreated(View root, Bundle state) {
        FragmentManager supportFM = getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        pagerAdapter = new TabPagerAdapter(
                supportFM, 
                lifecycle);
        pager = root.findViewById(R.id.news_pager);
        // Keeps up to two pages on each side of the current one alive, so with two tabs neither
        // page is rebuilt when switching.
        pager.setOffscreenPageLimit(2);
        pager
            .registerOnPageChangeCallback(pageCallback);
        pager.setAdapter(pagerAdapter);
        tabs = root.findViewById(R.id.news_tabs);
        tabs.setListener(this);
        // Each tab is an int triple whose last element is the title string; the first two are zero
        // for both tabs.
        ArrayList<int[]> items = new ArrayList<>();
        items.add(new int[]{0, 0, 
                    R.string.tab_headlines});
        items.add(new int[]{0, 0, 
                    R.string.ad_free});
        tabs.setItems(items);
    }
}
