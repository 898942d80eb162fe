// Stand-in for a Glide encoder internal (copied library code only).
package encode;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object a0, File a1, EncodeOptions a2);
}
