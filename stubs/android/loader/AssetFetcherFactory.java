// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.k_2 buildFetcher(android.content.res.AssetManager a0, java.lang.String a1);
}
