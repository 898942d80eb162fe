// Stand-in for Glide's ModelLoader.
package M1;

public class x_2 {
}
