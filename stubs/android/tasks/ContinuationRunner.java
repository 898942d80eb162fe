// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class ContinuationRunner extends CompletionCallback {
    public Continuation continuation;
    public TaskImpl task;

    public Object onFailure(NullPointerException a0) {
        return null;
    }
}
