package app.anim;

/**
 * Stands in for material AnimationUtils.lerp as InsetsAnimationHelper calls it.
 */
public class InterpolationUtils {
    public static float lerp(int start, int end, float fraction) {
        return start + fraction * (end - start);
    }
}
