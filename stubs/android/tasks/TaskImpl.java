// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class TaskImpl {
    public boolean canceled;
    public java.util.List listenerQueue;

    public void addOnFailureListener(app.dispatch2.ResultHolder a0, tasks.TaskChain a1) {
    }

    public void addOnSuccessListener(app.dispatch2.ResultHolder a0, tasks.TaskChain a1) {
    }

    public java.lang.Object cancel() {
        return null;
    }

    public void flushListeners() {
    }

    public void setException(java.lang.Exception a0) {
    }

    public java.lang.Object setException(java.lang.RuntimeException a0) {
        return null;
    }

    public java.lang.Object setResult(java.lang.Object a0) {
        return null;
    }
}
