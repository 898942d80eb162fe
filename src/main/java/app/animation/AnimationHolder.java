/*
 * Holds either a view Animation or an Animator, depending on which constructor was used, and
 * leaves the other field null so callers can test which one is set.
 */
package app.animation;

import android.animation.Animator;
import android.view.animation.Animation;

public final class AnimationHolder {
    public final Animation animation;
    public final Animator animator;

    public AnimationHolder(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }

    public AnimationHolder(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }
}
