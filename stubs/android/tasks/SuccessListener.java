// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class SuccessListener {
    public Object onSuccess(Object a0) {
        return null;
    }
}
