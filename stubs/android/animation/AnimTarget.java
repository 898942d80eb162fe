package animation;

import com.google.android.gms.internal.play_billing.K_2;

import java.lang.ref.WeakReference;

/**
 * Stands in for androidx ViewPropertyAnimatorCompat as the appcompat animation-set copy drives it.
 */
public class AnimTarget {
    public WeakReference viewRef;

    public void stop() {
    }

    public void setDuration(long duration) {
    }

    public void setCallback(K_2 callback) {
    }
}
