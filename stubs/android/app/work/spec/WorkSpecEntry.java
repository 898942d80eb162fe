// Stand-in for WorkManager's WorkSpec as the copied delegation code uses it.
package app.work.spec;

public class WorkSpecEntry {
}
