// Stand-in for androidx.core's ActivityRecreator lifecycle callbacks as the copied runnables use them.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * All callbacks are empty here; the androidx ones track the watched activity's start, pause and
 * destruction.
 */
public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
