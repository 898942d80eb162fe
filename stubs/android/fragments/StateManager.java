// Stand-in for androidx.fragment's FragmentStateManager as the copied runnable uses it.
package fragments;

public class StateManager {
    public void refresh() {
    }
}
