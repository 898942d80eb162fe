// Stand-in for a Glide encoder internal (copied library code only).
package encode;

public interface DataEncoder {
    boolean encode(java.lang.Object a0, java.io.File a1, encode.EncodeOptions a2);
}
