// Stand-in for androidx.core's AccessibilityViewCommand.
package O;

import android.view.View;

public interface t_2 {
    boolean f(View view);
}
