// Stand-in for an AdMob internal (copied library code only).
package monitor;

public class MonitorImpl implements Monitor {
    public boolean isStopped() {
        return false;
    }
}
