// Stand-in for Play services app-set-id (copied library code only).
package ids;

public class AppSetIdInfo {
    public AppSetIdInfo(String a0, int a1) {
    }
}
