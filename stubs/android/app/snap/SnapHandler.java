// Stand-in for androidx.customview's ViewDragHelper as the copied idle runnable uses it.
package app.snap;

public class SnapHandler {
    public void setState(int state) {
    }
}
