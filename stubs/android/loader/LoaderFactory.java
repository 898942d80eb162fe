// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public interface LoaderFactory {
    Loader build(MultiLoaderFactory a0);
}
