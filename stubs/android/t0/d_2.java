// Stand-in for androidx privacy-sandbox's TopicsManager on ad services 4 (copied library code only).
package t0;

import android.adservices.topics.TopicsManager;

public class d_2 extends g_2 {
    public d_2(TopicsManager manager) {
    }
}
