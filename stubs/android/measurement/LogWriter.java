// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class LogWriter {
    public void c(java.lang.String a0) {
    }

    public void log(java.lang.String a0) {
    }

    public void logValue(java.lang.Object a0, java.lang.String a1) {
    }

    public void logValues(java.lang.Object a0, java.lang.Object a1, java.lang.String a2) {
    }
}
