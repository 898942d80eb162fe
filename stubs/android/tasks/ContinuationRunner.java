// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class ContinuationRunner extends tasks.CompletionCallback {
    public tasks.Continuation continuation;
    public tasks.TaskImpl task;

    public java.lang.Object onFailure(NullPointerException a0) {
        return null;
    }
}
