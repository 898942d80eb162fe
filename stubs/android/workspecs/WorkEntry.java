// Stand-in for WorkManager's WorkSpec as the copied delayed-work runnable uses it.
package workspecs;

public class WorkEntry {
    public String id;
}
