package app.feed.ui;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.news.ui.ArticleListFragment;
import app.news.ui.SwipeListFragment;
import androidx.fragment.app.FragmentManager;
import app.animation.v_2;

public final class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * 0 means pages is a List, 1 means it is an array; createFragment and getItemCount cast on this.
     */
    public final int kind;
    public final Object pages;

    @Override
    public final v_2 createFragment(int position) {
        Object pages = this.pages;

        switch (kind) {
            case 0:
                return (v_2) ((List) pages).get(position);
            case 1:
            default:
                return ((v_2[]) pages)[position];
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
                return ((v_2[]) pages).length;
        }
    }

    /**
     * Both constructors create exactly two pages, so the count is 2 either way.
     */
    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.kind = 0;

        pages = new ArrayList();
        ((ArrayList) pages).add(new ArticleListFragment());
        ((ArrayList) pages).add(new SwipeListFragment());
    }

    public TabPagerAdapter(v_2 fragment) {
        super(fragment.z(), fragment.getLifecycle());

        this.kind = 1;
        this.pages = new v_2[2];

        ((v_2[]) this.pages)[0] = new ArticleListFragment();
        ((v_2[]) this.pages)[1] = new SwipeListFragment();
    }
}
