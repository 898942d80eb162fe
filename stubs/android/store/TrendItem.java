// Stand-in for Firebase data transport's SchemaManager (copied library code only).
package store;

import android.content.Context;

public class TrendItem {
    public TrendItem(int version, Context context, String dbName) {
    }
}
