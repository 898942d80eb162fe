// Stand-in for a Glide model loader internal (copied library code only).
package loader;

import android.content.res.AssetManager;

public class AssetLoader extends Loader {
    public AssetLoader(AssetManager a0, AssetFetcherFactory a1) {
    }
}
