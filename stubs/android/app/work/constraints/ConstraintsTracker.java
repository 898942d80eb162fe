// Stand-in for WorkManager's WorkConstraintsTracker as the copied delegation code uses it.
package app.work.constraints;

import android.content.Context;

import java.util.List;

public class ConstraintsTracker {
    public ConstraintsTracker(Context context, Object taskExecutor, Object callback) {
    }

    public void trackSpecs(List specs) {
    }

    public boolean areConstraintsMet(String workSpecId) {
        return false;
    }
}
