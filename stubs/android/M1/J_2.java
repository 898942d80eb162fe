// Stand-in for Glide's ByteArrayLoader.
package M1;

public class J_2 extends x_2 {
    public J_2(Object converter) {
    }
}
