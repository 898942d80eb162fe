// Stand-in for WorkManager's DelayedWorkTracker as the copied runnable uses it.
package scheduling;

import workspecs.WorkEntry;

public class DelayedScheduler {
    public static String TAG;
    public Scheduler scheduler;

    /** WorkManager's Scheduler. */
    public interface Scheduler {
        void schedule(WorkEntry[] specs);
    }
}
