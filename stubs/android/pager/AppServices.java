// Stand-in for ViewPager2's accessibility provider as the copied page command reads it.
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class AppServices {
    public ViewPager2 viewPager;
}
