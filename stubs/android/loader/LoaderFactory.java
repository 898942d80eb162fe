// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public interface LoaderFactory {
    loader.Loader build(loader.MultiLoaderFactory a0);
}
