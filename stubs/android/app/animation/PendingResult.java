// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class PendingResult {
    public int requestCode;
    public String who;
}
