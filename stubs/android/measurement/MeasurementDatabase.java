// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The constructor ignores its argument, and database() returns null instead of an SQLiteDatabase.
 */
public class MeasurementDatabase {
    public MeasurementDatabase(AppMeasurementImpl a0) {
    }

    public void checkInitialized() {
    }

    public void checkOnWorkerThread() {
    }

    public Object clock() {
        return null;
    }

    public SQLiteDatabase database() {
        return null;
    }

    public Context getContext() {
        return null;
    }

    public void initialize() {
    }

    public Logger logger() {
        return null;
    }

    public void prepare() {
    }
}
