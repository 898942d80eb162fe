// Stand-in for an AdMob internal (copied library code only).
package adviews;

public class AdRequestHolder {
    public Object data;
}
