// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class MeasurementDatabase {
    public MeasurementDatabase(measurement.AppMeasurementImpl a0) {
    }

    public void checkInitialized() {
    }

    public void checkOnWorkerThread() {
    }

    public java.lang.Object clock() {
        return null;
    }

    public android.database.sqlite.SQLiteDatabase database() {
        return null;
    }

    public android.content.Context getContext() {
        return null;
    }

    public void initialize() {
    }

    public measurement.Logger logger() {
        return null;
    }

    public void prepare() {
    }
}
