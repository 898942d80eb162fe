// Stand-in for Glide's DiskLruCache: D = values per entry, x = the cache directory, a = complete an edit (copied library code only).
package E1;

import java.io.File;
import java.io.IOException;

public class d_2 {
    public int D;
    public File x;

    public static void a(d_2 cache, Object editor, boolean success) throws IOException {
    }
}
