package s5;

/**
 * Stands in for okio's ByteString as the Punycode copy builds it: the bytes and their cached text.
 */
public class b_2 {
    public final byte[] data;
    public String z;

    public b_2(byte[] data) {
        this.data = data;
    }
}
