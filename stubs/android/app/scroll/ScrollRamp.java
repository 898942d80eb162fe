// Stand-in for androidx.core's AutoScrollHelper.ClampedScroller as the copied scroll runnable uses it.
package app.scroll;

public class ScrollRamp {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public float getValueAt(long time) {
        return 0f;
    }
}
