// Stand-in for androidx work's Data (copied library code only).
package workdata;

import java.util.Map;

public class DataBundle {
    public static String TAG;

    public DataBundle(Map a0) {
    }

    public static void serialize(DataBundle a0) {
    }
}
