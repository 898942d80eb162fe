// Stand-in for Glide's LocalUriFetcher.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 extends e_2 {
    /**
     * The arguments are ignored here, unlike Glide, which keeps the resolver and uri.
     */
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }
}
