/*
 * Supplies two pages to a ViewPager2, an ArticleListFragment and then a SwipeListFragment. Each
 * constructor stores them in a different container and records which one in kind. createFragment
 * and getItemCount switch on kind to read the pages back with the matching cast. Both pages are
 * created when the adapter is built.
 */
package app.feed.ui;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.news.ui.ArticleListFragment;
import app.news.ui.SwipeListFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * 0 means pages is a List, 1 means it is an array; createFragment and getItemCount cast on this.
     */
    public final int kind;
    /**
     * The constructor that sets kind decides the runtime type, so writes elsewhere must keep the
     * two in step.
     */
    public final Object pages;

    @Override
    public final Fragment createFragment(int position) {
        Object pages = this.pages;

        switch (kind) {
            case 0:
                // Returns the fragment made in the constructor for this position.
                return (Fragment) ((List) pages).get(position);
            case 1:
            default:
                // Any kind other than 0 is read as an array.
                return ((Fragment[]) pages)[position];
        }
    }

    @Override
    public final int getItemCount() {
        Object pages = this.pages;

        switch (kind) {
            case 0:
                return ((List) pages).size();
            case 1:
            default:
                return ((Fragment[]) pages).length;
        }
    }

    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.kind = 0;

        // Built with the given FragmentManager and Lifecycle, and holds the pages in an ArrayList.
        pages = new ArrayList();
        ((ArrayList) pages).add(new ArticleListFragment());
        ((ArrayList) pages).add(new SwipeListFragment());
    }

    public TabPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());

        this.kind = 1;
        // Takes its FragmentManager and Lifecycle from the host fragment's child manager, and
        // holds the pages in a two-slot array.
        this.pages = new Fragment[2];

        ((Fragment[]) this.pages)[0] = new ArticleListFragment();
        ((Fragment[]) this.pages)[1] = new SwipeListFragment();
    }
}
