package app.dispatch;

/**
 * Stands in for androidx FullyDrawnReporter's state as DrawPostExecutor reads it.
 */
public class DrawReportState {
    public final Object lock = new Object();
    public boolean reported;
}
