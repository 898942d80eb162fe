// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

import app.dispatch2.ResultHolder;

public class TaskExecutors {
    public static ResultHolder DIRECT;
}
