// Stand-in for Crashlytics' user metadata (copied library code only).
package i4;

public class c_2 {
}
