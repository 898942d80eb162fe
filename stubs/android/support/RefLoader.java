// Stand-in for a Glide model loader internal (copied library code only).
package support;

public class RefLoader extends loader.Loader {
    public RefLoader(bridge.ActivityRef a0) {
    }
}
