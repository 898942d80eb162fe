// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class EventProcessor {
    public java.lang.Object prepare() {
        return null;
    }

    public android.os.Handler scheduler() {
        return null;
    }
}
