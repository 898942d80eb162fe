package app.core2;

import app.dispatch3.ShowablePopup;

/**
 * Stands in for AppCompatSpinner.DropdownPopup.
 */
public class SpinnerPopup implements ShowablePopup {
    /**
     * Always false, unlike DropdownPopup.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    public void show(int textDirection, int textAlignment) {
    }
}
