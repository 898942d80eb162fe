package E3;

/**
 * Stands in for material's ShapeAppearanceModel as the button-helper copy passes it.
 */
public class j_2 {
}
