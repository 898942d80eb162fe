/*
 * Completion listener with two jobs chosen by kind. Kind 0 runs on the main screen with a
 * ReviewRequest payload. When task.i() is true, it either takes the task from U_2.m(null) when
 * info.y is set, or starts PlayCoreDialogWrapperActivity and uses a completion source's task, then
 * attaches follow-up listeners to whichever task it got. Any other kind hands the Intent payload
 * to a C4.h_2 context through its a method.
 */
package app.tasks;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;

import com.galsalix.newsfollower.activity.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import review.ReviewRequest;
import app.adapter.ComponentAdapter;
import g4.U_2;
import j3.c_2;
import j3.h_2;
import j3.i_2;
import j3.j_2;
import j3.o_2;

public final class ReviewCompleteListener implements c_2 {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;

    public ReviewCompleteListener(ContextWrapper contextWrapper, Object obj, int kind) {
        this.kind = kind;
        this.context = contextWrapper;
        this.payload = obj;
    }

    @Override
    public final void a(h_2 task) {
        switch (this.kind) {
            case 0: {
                Activity activity = (MainActivity) this.context;
                ReviewRequest reviewManager = (ReviewRequest) this.payload;
                int tabIndex = MainActivity.DEFAULT_TAB_INDEX;
                // When task.i() is false, nothing is launched and no listener is attached.
                if (task.i()) {
                    M3.a_2 reviewInfo = (M3.a_2) task.g();
                    M3.b_2 info = (M3.b_2) reviewInfo;
                    o_2 flowTask;
                    if (info.y) {
                        flowTask = U_2.m(null);
                    } else {
                        // The wrapper activity gets the confirmation intent from info.x, the decor
                        // view's current system UI visibility under window_flags, and a result
                        // receiver built from reviewManager.z and completionSource.
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", info.x);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        i_2 completionSource = new i_2();
                        intent.putExtra("result_receiver", new M3.c_2((Handler) reviewManager.z, completionSource));
                        activity.startActivity(intent);
                        flowTask = completionSource.a;
                    }
                    // Both listeners go on flowTask, so they are attached in either branch.
                    flowTask.b(j_2.a, new ComponentAdapter(19, activity));
                    flowTask.k(new ResultListener(0, activity));
                }
                return;
            }
            default: {
                C4.h_2 service = (C4.h_2) this.context;
                Intent intent = (Intent) this.payload;
                int flags = C4.h_2.C;
                service.a(intent);
                return;
            }
        }
    }
}
