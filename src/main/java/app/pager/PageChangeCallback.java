package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.galsalix.newsfollower.activity.MainActivity;

import app.news.ui.NewsTabFragment;
import app.news.ui.TabFragment;

/**
 * Moves a tab strip to the page its pager settled on, so strip and pager keep one index. Kind 2
 * is MainActivity's strip, 4 TabFragment's and 5 NewsTabFragment's.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 2:
                ((MainActivity) this.target).tabContainer.selectTab(position);
                return;
            case 4:
                ((TabFragment) this.target).tabContainer.selectTab(position);
                return;
            default:
                ((NewsTabFragment) this.target).tabs.selectTab(position);
                return;
        }
    }
}
