// Stand-in for Glide's MultiModelLoaderFactory.
package M1;

public class C_2 {
}
