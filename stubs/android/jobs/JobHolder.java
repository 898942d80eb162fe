// Stand-in for a library job holder as the copied runnable uses it.
package jobs;

public class JobHolder {
    public Job job;

    /** The held job. */
    public interface Job {
        void execute();
    }
}
