// Stand-in for an AdMob internal (copied library code only).
package overlay;

public class OverlayTask {
    public Object overlay;
}
