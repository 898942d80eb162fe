// Stand-in for androidx privacy-sandbox's TopicsManager on ad services 5 (copied library code only).
package t0;

import android.adservices.topics.TopicsManager;

public class e_2 extends g_2 {
    public e_2(TopicsManager manager) {
    }
}
