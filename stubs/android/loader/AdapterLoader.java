// Stand-in for a Glide model loader internal (copied library code only).
package loader;

public class AdapterLoader extends loader.Loader {
    public AdapterLoader(int a0, app.adapter.ComponentAdapter a1) {
    }
}
