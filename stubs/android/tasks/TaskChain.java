// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

import app.dispatch2.ResultHolder;

public class TaskChain extends CompletionCallback {
    public Object delegate;
    public Object listener;

    public TaskChain(ResultHolder a0, CompletionCallback a1) {
    }

    public Object onCanceled() {
        return null;
    }

    public Object onFailure(NullPointerException a0) {
        return null;
    }

    public void onFailure(Exception a0) {
    }
}
