// Stand-in for a Glide data fetcher (copied library code only).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 {
    public k_2(AssetManager a0, String a1, int a2) {
    }
}
