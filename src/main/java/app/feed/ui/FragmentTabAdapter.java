/*
 * Creates the pager's top-level tab fragments once, at construction, and returns the same
 * instances by position. The first tab sits at 0 and trends at 1. The morning news tab sits at 2
 * only when includeOptional is set, and the keyword and news tab fragments shift up by one when it
 * is. findFirstEntry reaches into the news tab fragment's own pager for its first page.
 */
package app.feed.ui;

import java.util.List;

import app.news.ui.ArticleListFragment;
import app.news.ui.KeywordFragment;
import app.news.ui.MorningNewsFragment;
import app.news.ui.NewsTabFragment;
import app.news.ui.TabFragment;
import app.news.ui.TrendFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final boolean includeOptional;
    public final Fragment[] fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle, boolean includeOptional) {
        super(fragmentManager, lifecycle);
        this.includeOptional = includeOptional;
        this.fragments = new Fragment[this.includeOptional ? 5 : 4];
        this.fragments[0] = new TabFragment();
        this.fragments[1] = new TrendFragment();
        if (this.includeOptional) {
            this.fragments[2] = new MorningNewsFragment();
        }
        // The offset keeps the last two tabs next to each other: with includeOptional true they
        // land at 3 and 4, and without it at 2 and 3.
        this.fragments[(this.includeOptional ? 1 : 0) + 2] = new KeywordFragment();
        this.fragments[(this.includeOptional ? 1 : 0) + 3] = new NewsTabFragment();
    }

    @Override
    public final int getItemCount() {
        return this.fragments.length;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments[position];
    }

    public final ArticleListFragment findFirstEntry() {
        // Returns null while the news tab fragment has no pager adapter yet; an empty page list
        // makes get(0) throw.
        NewsTabFragment newsTabFragment = (NewsTabFragment) this.fragments[(this.includeOptional ? 1 : 0) + 3];
        TabPagerAdapter tabPagerAdapter = newsTabFragment.pagerAdapter;
        if (tabPagerAdapter != null) {
            return (ArticleListFragment) ((List) tabPagerAdapter.pages).get(0);
        }
        return null;
    }
}
