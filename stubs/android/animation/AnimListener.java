package animation;

/**
 * Stands in for androidx ViewPropertyAnimatorListener as the appcompat animation-set copy calls it.
 */
public interface AnimListener {
    void onAnimationStart();

    void onAnimationEnd();
}
