// Stand-in for a Glide model loader internal (copied library code only).
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager a0, String a1);
}
