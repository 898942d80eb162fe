// Stand-in for Glide's ByteArrayLoader.Converter.
package M1;

public interface c_2 {
    Object q(byte[] bytes);
}
