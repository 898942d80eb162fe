// Stand-in for the merged SDK base class: AdMob's FullScreenContentCallback (r dismissed,
// s failed to show, t showed) and an animation listener (a, b, c); the statics serve library
// copies (flag context, coroutine scope, Futures.getDone) that no app job reaches.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class K_2 {
    public static Object a;

    public static Object d(Object context) {
        return null;
    }

    public static Object p(Future future) throws ExecutionException {
        return null;
    }

    public void r() {
    }

    public void s() {
    }

    public void t() {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
