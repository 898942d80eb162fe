// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class DatabaseManager {
    public Object checkOnWorkerThread() {
        return null;
    }
}
