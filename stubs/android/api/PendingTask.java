// Stand-in for a Play services base internal (copied library code only).
package api;

public class PendingTask {
    public Object owner;
    public Object trigger;

    public void onFailure(Throwable a0) {
    }
}
