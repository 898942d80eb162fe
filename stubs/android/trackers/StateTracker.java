// Stand-in for WorkManager's ConstraintTracker as the copied tracker runnable reads it.
package trackers;

public class StateTracker {
    public Object currentState;
}
