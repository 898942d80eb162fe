// Stand-in for Play services' app info utility (copied library code only).
package appinfo;

public class AppInfo {
    public boolean isExempt() {
        return false;
    }

    public static appinfo.AppInfo of(android.content.Context a0) {
        return null;
    }
}
