// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class CompleteListener {
    public Object onComplete(Result a0) {
        return null;
    }
}
