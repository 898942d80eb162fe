// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class Result extends tasks.TaskImpl {
    public void addOnFailureListener(app.dispatch2.ResultHolder a0, tasks.ContinuationRunner a1) {
    }

    public void addOnSuccessListener(app.dispatch2.ResultHolder a0, tasks.ContinuationRunner a1) {
    }

    public java.lang.Exception getException() {
        return null;
    }

    public tasks.TaskImpl getResult() {
        return null;
    }
}
