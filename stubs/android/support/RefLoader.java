// Stand-in for a Glide model loader internal (copied library code only).
package support;

import bridge.ActivityRef;
import loader.Loader;

public class RefLoader extends Loader {
    public RefLoader(ActivityRef a0) {
    }
}
