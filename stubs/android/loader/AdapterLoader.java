// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public class AdapterLoader extends Loader {
    public AdapterLoader(int a0, Object a1) {
    }
}
