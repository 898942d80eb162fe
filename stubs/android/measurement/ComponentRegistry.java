// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ComponentRegistry {
    public ComponentRegistry(AppMeasurementImpl a0) {
    }

    public void initialize() {
    }
}
