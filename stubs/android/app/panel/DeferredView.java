// Stand-in for a library view's deferred update as the copied update runnable uses it.
package app.panel;

public class DeferredView {
    public boolean updatePending;

    public void applyUpdate() {
    }
}
