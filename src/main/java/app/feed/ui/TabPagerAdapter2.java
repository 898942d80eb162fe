/*
 * Serves one NewsListFragment per country entry read from the update-check table. reload rebuilds
 * the whole set, and it runs once at construction. findItemByKey looks a fragment up by its
 * country code.
 */
package app.feed.ui;

import android.content.Context;

import app.db.AppTable;
import app.news.ui.NewsListFragment;
import data.feed.CountryInfo;
import newsdb.NewsDatabase;
import app.news.ui.BaseFragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter2 extends FragmentStateAdapter {
    public final ArrayList items = new ArrayList();
    public final AppTable repository;

    public TabPagerAdapter2(FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle, Context context) {
        super(fragmentManager, lifecycle);
        this.repository = NewsDatabase.getInstance(context).updateCheckTable;
        reload();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Returns the stored instance, not a new fragment.
        return (BaseFragment) this.items.get(position);
    }

    public final NewsListFragment findItemByKey(String key) {
        // The search starts at index 1, so the first tab is never returned even when its code
        // matches; with a single entry the result is always null.
        for (int i = 1; i < this.items.size(); i++) {
            String countryCode = ((NewsListFragment) this.items.get(i)).countryCode;
            if (countryCode != null && countryCode.equals(key)) {
                return (NewsListFragment) this.items.get(i);
            }
        }
        return null;
    }

    public final void reload() {
        // The old size is taken before the clear so the removal notice covers every previous tab;
        // each reload then makes fresh fragment instances.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        // Entry order sets tab order.
        ArrayList entries = this.repository.getGoogleUpdateChecks();
        for (int i = 0; i < entries.size(); i++) {
            NewsListFragment newsListFragment = new NewsListFragment();
            newsListFragment.countryCode = ((CountryInfo) entries.get(i)).countryCode;
            newsListFragment.countryName = ((CountryInfo) entries.get(i)).name;
            this.items.add(newsListFragment);
        }
        notifyItemRangeInserted(0, this.items.size());
    }
}
