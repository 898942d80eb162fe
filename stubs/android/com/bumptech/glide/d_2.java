// Stand-in for the coroutine-to-ListenableFuture adapter (copied library code only), and for
// material's MaterialColors.getColor(view, attr) as m, which the button-helper copy calls.
package com.bumptech.glide;

public class d_2 {
    public static S3.a_2 b(Object deferred) {
        return null;
    }

    public static int m(android.view.View view, int colorAttr) {
        return 0;
    }
}
