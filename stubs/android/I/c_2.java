// Stand-in for Glide's DataFetcher data-class query.
package I;

public interface c_2 {
    Class b();
}
