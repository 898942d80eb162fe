// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppStoreService {
    public AppStoreService(AppMeasurementContext a0) {
    }

    public void clear() {
    }

    public void start() {
    }
}
