// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class SuccessListener {
    public java.lang.Object onSuccess(java.lang.Object a0) {
        return null;
    }
}
