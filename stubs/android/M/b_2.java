// Stand-in for androidx.core's Pools.Pool as Glide's factory code uses it.
package M;

public class b_2 {
}
