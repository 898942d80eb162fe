// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Logger {
    public measurement.LogWriter H;
    public measurement.LogWriter debug;
    public measurement.LogWriter error;
    public measurement.LogWriter info;
    public measurement.LogWriter notice;
    public measurement.LogWriter verbose;
    public measurement.LogWriter warn;
}
