// Stand-in for an AdMob internal (copied library code only).
package adruntime;

public class AdRuntime {
    public crash.CrashLogger errorReporter;
    public static adruntime.AdRuntime instance;
}
