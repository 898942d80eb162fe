// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class UploadScheduler {
    public UploadScheduler(AppMeasurementImpl a0) {
    }

    public void checkOnWorkerThread() {
    }
}
