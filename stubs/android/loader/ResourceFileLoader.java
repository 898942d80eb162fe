// Stand-in for Glide's ResourceLoader.
package loader;

import android.content.res.Resources;

public class ResourceFileLoader extends Loader {
    /**
     * Ignores both arguments, which Glide's ResourceLoader keeps.
     */
    public ResourceFileLoader(Resources resources, Object uriLoader) {
    }
}
