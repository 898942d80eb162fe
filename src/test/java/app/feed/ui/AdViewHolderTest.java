/*
 * On a tall w400dp-h2000dp screen, loads US news from StandInServer, lets MainActivity run through
 * the whole 3000 wait, then walks every laid-out child of the first news list. Rows held by an
 * AdViewHolder must be GONE with a height of 0, while every other row must be VISIBLE. The number
 * of ad holders must equal the size of slotQueues[0] in NativeAdCache, one queued entry per
 * unfilled row.
 */
package app.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.AppState;
import com.galsalix.newsfollower.UiLoop;
import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.StandInServer;
import com.galsalix.newsfollower.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.NativeAdCache;
import app.news.NewsRepository;
import app.news.ui.NewsListFragment;
import app.news.ui.TabFragment;

@RunWith(RobolectricTestRunner.class)
public class AdViewHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppState.reset();
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void unfilledAdRowsCollapseAndWaitWhileTheNewsRowsShow() throws Exception {
        try (StandInServer server = StandInServer.start(app)) {
            NewsRepository.getInstance(app).updateCountryNews(app, "US", "en", ok -> { });
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The condition is never true, so the loop runs the full 3000 before the rows are
            // read.
            UiLoop.runUntil(3000, () -> false);
            NewsListFragment news = (NewsListFragment) ((TabFragment) main.pagerAdapter.fragments[0]).pagerAdapter.items.get(0);
            RecyclerView list = news.getView().findViewById(R.id.topics);
            int ads = 0;
            int rows = 0;
            // getChildCount counts only attached children. The tall screen qualifier lets enough
            // rows lay out to include both kinds.
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof AdViewHolder) {
                    ads++;
                    assertEquals(View.GONE, holder.itemView.getVisibility());
                    assertEquals(0, holder.itemView.getLayoutParams().height);
                } else {
                    rows++;
                    assertEquals(View.VISIBLE, holder.itemView.getVisibility());
                }
            }
            // Requires at least one ad holder and more news rows than ad rows, so the checks above
            // cannot pass on an empty list.
            assertTrue(ads > 0 && rows > ads);
            assertEquals(ads, NativeAdCache.getInstance().slotQueues[0].size());
        }
    }
}
