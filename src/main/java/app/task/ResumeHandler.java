/*
 * Callback whose h(obj) casts the argument to Throwable and calls resume for every kind. In
 * resume, kind 0 treats a null throwable as success and otherwise tells cancellation apart from
 * other failures. On the owner's field b it calls y.cancel(true) for a cancellation,
 * y.j(throwable) for another failure, or y.i with the value of callback.b() on success. Each path
 * sets d to true first and clears a, b and c only when that call returns true. Any other kind
 * hands callback to the owner's e.
 */
package app.task;

import O4.i_2;

import W4.l_2;

import X4.h_2;

import f5.B_2;

import java.util.concurrent.CancellationException;

import m5.d_2;

import t.j_2;

public final class ResumeHandler extends h_2 implements l_2 {

    public final int kind;
    
    public final Object owner;
    public final Object callback;

    public ResumeHandler(Object owner, int kind, Object callback) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    // kind 0 completes the owner's future from the outcome, other kinds forward the callback to the owner
    public final void resume(Throwable throwable) {
        t.h_2 completer;
        j_2 future;
        int kind = this.kind;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // A null throwable takes the success path below.
                if (throwable != null) {
                    if ((throwable instanceof CancellationException)) {
                        completer = (t.h_2) owner;
                        completer.d = true;
                        future = completer.b;
                        // A null b skips the call, and a, b and c are cleared only when cancel
                        // returns true.
                        if (future != null && future.y.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer = (t.h_2) owner;
                        completer.d = true;
                        future = completer.b;
                        // The throwable is passed on unchanged.
                        if (future != null && future.y.j(throwable)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }

                } else {
                    final t.h_2 completer2 = (t.h_2) owner;
                    // callback.b() runs before d is set, so d stays unset if it throws.
                    Object result = ((B_2) callback).b();
                    completer2.d = true;
                    future = completer2.b;
                    if (future != null && future.y.i(result)) {
                        completer2.a = null;
                        completer2.b = null;
                        completer2.c = null;
                    }
                }
                return;
            default:
                ((d_2) owner).e(callback);
                return;
        }
    }


    @Override
    public final Object h(Object obj) {
        // i_2.a is returned for every kind.
        i_2 result = i_2.a;
        switch (kind) {
            case 0:
                // The cast allows null, which resume takes as success.
                resume((Throwable) obj);
                return result;
            default:
                resume((Throwable) obj);
                return result;
        }
    }


}
