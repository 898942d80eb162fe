/*
 * Completion listener that does one of three things by kind: nothing for 0, releasing a
 * CountDownLatch for 1, and for any other kind passing the task's outcome on to an f_2 target.
 */
package app.tasks;

import kotlin.ResultKt;
import f5.f_2;
import j3.c_2;
import j3.h_2;
import j3.o_2;

import java.util.concurrent.CountDownLatch;

public final class ResultListener implements c_2 {
    public final int kind;
    public final Object target;

    public ResultListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void a(h_2 task) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                // An exception goes through ResultKt.createFailure to f. With no exception, a task with d set calls
                // i(null); otherwise its result goes to f.
                Exception exception = task.f();
                if (exception == null) {
                    if (((o_2) task).d) {
                        ((f_2) this.target).i(null);
                        return;
                    } else {
                        ((f_2) this.target).f(task.g());
                        return;
                    }
                }
                ((f_2) this.target).f(ResultKt.createFailure(exception));
                return;
        }
    }
}
