// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback.
package diagnostics;

public interface DiagnosticsListener {
    void onProfileCompressed();

    void onInstallResult(int resultCode, Object extra);
}
