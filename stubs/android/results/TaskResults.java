// Stand-in for Play services Tasks.forException.
package results;

import j3.o_2;

public final class TaskResults {
    public static o_2 forFailure(Exception exception) {
        o_2 task = new o_2();
        task.complete(null, exception);
        return task;
    }
}
