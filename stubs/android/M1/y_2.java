// Stand-in for Glide's ModelLoaderFactory.
package M1;

public interface y_2 {
    x_2 x(C_2 factory);
}
