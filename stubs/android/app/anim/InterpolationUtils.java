package app.anim;

/**
 * Stands in for material AnimationUtils.lerp as InsetsAnimationHelper calls it.
 */
public class InterpolationUtils {
    public static float lerp(int start, float fraction, int end) {
        return 0;
    }
}
