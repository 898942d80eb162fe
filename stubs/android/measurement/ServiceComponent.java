// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public abstract class ServiceComponent {
    public ServiceComponent(AppMeasurementContext context) {
    }

    public boolean isCacheable() {
        return false;
    }
}
