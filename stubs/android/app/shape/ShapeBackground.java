package app.shape;

/**
 * Stands in for material MaterialShapeDrawable as the bottom-sheet copy reads it.
 */
public class ShapeBackground {
    public ShapeState drawableState;
    public boolean dirty;

    public void invalidateSelf() {
    }
}
