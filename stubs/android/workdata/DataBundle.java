// Stand-in for androidx work's Data (copied library code only).
package workdata;

public class DataBundle {
    public static java.lang.String TAG;

    public DataBundle(java.util.Map a0) {
    }

    public static void serialize(workdata.DataBundle a0) {
    }
}
