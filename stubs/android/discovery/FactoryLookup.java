// Stand-in for Firebase data transport's backend factory discovery (copied library code only).
package discovery;

import android.content.Context;
import com.google.android.datatransport.cct.CctBackendFactory;

public class FactoryLookup {
    public FactoryLookup(Context context) {
    }

    public CctBackendFactory find(String name) {
        return null;
    }
}
