// Stand-in for a Play services base internal (copied library code only).
package api;

public class PendingTask {
    public java.lang.Object owner;
    public java.lang.Object trigger;

    public void onFailure(java.lang.Throwable a0) {
    }
}
