package E3;

/**
 * Stands in for material's Shapeable.
 */
public interface u_2 {
    void setShapeAppearanceModel(j_2 model);
}
