package app.insets;

/**
 * Stands in for androidx WindowInsetsCompat as a parameter type of InsetsAnimationHelper.
 */
public class InsetsCompat {
}
