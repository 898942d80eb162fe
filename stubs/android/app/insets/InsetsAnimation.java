package app.insets;

import android.view.WindowInsetsAnimation;

/**
 * Stands in for androidx WindowInsetsAnimationCompat as InsetsAnimationHelper reads it: impl is
 * the platform animation.
 */
public class InsetsAnimation {
    public WindowInsetsAnimation impl;
}
