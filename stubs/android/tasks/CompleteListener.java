// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class CompleteListener {
    public java.lang.Object onComplete(tasks.Result a0) {
        return null;
    }
}
