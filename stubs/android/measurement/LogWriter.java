// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class LogWriter {
    public void c(String a0) {
    }

    public void log(String a0) {
    }

    public void logValue(Object a0, String a1) {
    }

    public void logValues(Object a0, Object a1, String a2) {
    }
}
