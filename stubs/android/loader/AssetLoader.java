// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public class AssetLoader extends loader.Loader {
    public AssetLoader(android.content.res.AssetManager a0, loader.AssetFetcherFactory a1) {
    }
}
