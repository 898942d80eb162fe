// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class DatabaseManager {
    public java.lang.Object checkOnWorkerThread() {
        return null;
    }
}
