// Stands in for two library objects merged under this name in TaggedHandler's library roles:
// androidx.webkit's WebMessagePortImpl around a boundary InvocationHandler, and the Glide
// model-loader cache of TaggedHandler kind 28.
package bridge;

import java.lang.reflect.InvocationHandler;

public class ActivityRef {
    public ActivityRef() {
    }

    public ActivityRef(InvocationHandler port) {
    }
}
