// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentUpdateTask {
    public ConsentUpdateTask(ScreenService a0, int a1) {
    }
}
