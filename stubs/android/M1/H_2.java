// Stand-in for Glide's UriLoader.LocalUriFetcherFactory.
package M1;

import android.net.Uri;

public interface H_2 {
    com.bumptech.glide.load.data.e_2 j(Uri uri);
}
