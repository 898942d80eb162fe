/*
 * Declares three callbacks: start, stop, and a view being bound.
 */
package app.click;

import android.view.View;

public interface AdViewCallback {
    void onStart();
    void onStop();
    void onViewBound(View view);
}
