// Stand-in for WorkManager's ConstraintController as the copied tracker runnable uses it.
package constraints;

public class ConstraintWatcher {
    public Object currentValue;
    public Object listener;

    public void notifyListener(Object listener, Object state) {
    }
}
