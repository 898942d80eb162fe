// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class TaskChain extends tasks.CompletionCallback {
    public java.lang.Object delegate;
    public java.lang.Object listener;

    public TaskChain(app.dispatch2.ResultHolder a0, tasks.CompletionCallback a1) {
    }

    public java.lang.Object onCanceled() {
        return null;
    }

    public java.lang.Object onFailure(NullPointerException a0) {
        return null;
    }

    public void onFailure(java.lang.Exception a0) {
    }
}
