// Stand-in for Crashlytics' keys map (copied library code only).
package f4;

public class d_2 {
    public d_2(int maxSize) {
    }
}
