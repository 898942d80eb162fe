// Stand-in for androidx.fragment's FragmentAnim end-of-animation action as the copied runnable uses it.
package app.animation;

import android.view.View;
import android.view.ViewGroup;

public class TransitionEndAction {
    public ViewGroup container;
    public View view;
    public Listener listener;

    /** FragmentTransition's animation-complete callback. */
    public interface Listener {
        void onComplete();
    }
}
