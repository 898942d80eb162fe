// Stand-in for appcompat's DrawableContainerCompat as the copied animation runnable uses it.
package app.graphics;

public class ContainerDrawable {
    public void animate(boolean schedule) {
    }

    public void invalidateSelf() {
    }
}
