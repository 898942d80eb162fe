package app.dispatch;

import android.app.Activity;

/**
 * Stands in for androidx ComponentActivity as the library copies in this package use it: its
 * fully-drawn report state and the back press fallback.
 */
public class TrendItem extends Activity {
    public DrawReportState drawReportState = new DrawReportState();

    public static void performBackPressed(TrendItem activity) {
    }
}
