// Stand-in for an AdMob internal (copied library code only).
package adruntime;

import crash.CrashLogger;

public class AdRuntime {
    public CrashLogger errorReporter;
    public static AdRuntime instance;
}
