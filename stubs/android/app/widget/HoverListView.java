// Stand-in for appcompat's DropDownListView as the copied hover runnable uses it.
package app.widget;

public class HoverListView {
    public Runnable hoverRunnable;

    public void drawableStateChanged() {
    }
}
