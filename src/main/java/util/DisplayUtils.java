package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures. screenWidth is a cache its callers fill.
 */
public final class DisplayUtils {
    public static int screenWidth;

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
