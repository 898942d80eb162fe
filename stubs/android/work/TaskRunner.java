// Stand-in for a library task runner (copied library code only).
package work;

public class TaskRunner {
    public static void deliver(work.TaskRunner a0, results.ResultCallback a1) {
    }
}
