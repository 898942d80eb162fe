package app.shape;

/**
 * Stands in for material MaterialShapeDrawable's state: progress is its interpolation.
 */
public class ShapeState {
    public float progress;
}
