// Stand-in for Glide's DiskLruCache entry: e = readable, f = current editor, d = clean files (copied library code only).
package E1;

import java.io.File;

public class b_2 {
    public boolean e;
    public Object f;
    public File[] d;
}
