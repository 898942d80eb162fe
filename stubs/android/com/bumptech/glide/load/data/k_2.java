// Stand-in for a Glide data fetcher (copied library code only).
package com.bumptech.glide.load.data;

public class k_2 {
    public k_2(android.content.res.AssetManager a0, java.lang.String a1, int a2) {
    }
}
