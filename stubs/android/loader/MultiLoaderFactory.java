// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public class MultiLoaderFactory {
}
