// Stand-in for a library task runner (copied library code only).
package work;

import results.ResultCallback;

public class TaskRunner {
    public static void deliver(TaskRunner a0, ResultCallback a1) {
    }
}
