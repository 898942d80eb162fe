// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

import app.dispatch2.ResultHolder;

public class Result extends TaskImpl {
    public void addOnFailureListener(ResultHolder a0, ContinuationRunner a1) {
    }

    public void addOnSuccessListener(ResultHolder a0, ContinuationRunner a1) {
    }

    public Exception getException() {
        return null;
    }

    public TaskImpl getResult() {
        return null;
    }
}
