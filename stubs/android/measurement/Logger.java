// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Logger {
    public LogWriter H;
    public LogWriter debug;
    public LogWriter error;
    public LogWriter info;
    public LogWriter notice;
    public LogWriter verbose;
    public LogWriter warn;
}
