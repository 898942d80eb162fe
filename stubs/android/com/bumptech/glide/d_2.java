// Stand-in for the coroutine-to-ListenableFuture adapter (copied library code only).
package com.bumptech.glide;

public class d_2 {
    public static S3.a_2 b(Object deferred) {
        return null;
    }
}
