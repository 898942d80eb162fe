// Stand-in for androidx.core's WindowInsetsControllerCompat implementation from API 30.
package N;

import android.view.View;
import android.view.WindowInsetsController;

public class x_2 extends v_2 {
    public View A;
    public WindowInsetsController B;

    public x_2(View view) {
        super(view);
    }
}
