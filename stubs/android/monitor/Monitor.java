// Stand-in for an AdMob internal (copied library code only).
package monitor;

public interface Monitor {
}
