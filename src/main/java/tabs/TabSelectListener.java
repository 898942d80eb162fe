package tabs;

/**
 * Receives taps on TabContainerView's tabs.
 */
public interface TabSelectListener {
    void onTabSelected(int position);
}
