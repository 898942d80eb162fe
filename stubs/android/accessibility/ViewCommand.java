// Stand-in for androidx.core's AccessibilityViewCommand as ViewPager2's page commands use it.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean goToPreviousPage(View view);
}
