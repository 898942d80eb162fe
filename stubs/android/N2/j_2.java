// Stand-in for Glide's DiskCacheProvider.
package N2;

public class j_2 {
}
