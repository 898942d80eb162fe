// Stand-in for androidx.core's WindowInsetsControllerCompat implementation before API 30.
package N;

import android.view.View;

public class v_2 {
    public v_2(View view) {
    }
}
