// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

import app.dispatch2.ResultHolder;
import java.util.List;

/**
 * Each method here is empty or returns null.
 */
public class TaskImpl {
    public boolean canceled;
    public List listenerQueue;

    public void addOnFailureListener(ResultHolder a0, TaskChain a1) {
    }

    public void addOnSuccessListener(ResultHolder a0, TaskChain a1) {
    }

    public Object cancel() {
        return null;
    }

    public void flushListeners() {
    }

    public void setException(Exception a0) {
    }

    public Object setException(RuntimeException a0) {
        return null;
    }

    public Object setResult(Object a0) {
        return null;
    }
}
