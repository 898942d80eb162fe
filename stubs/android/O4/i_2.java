package O4;

/**
 * Stands in for kotlin.Unit: a is its one instance.
 */
public class i_2 {
    public static final i_2 a = new i_2();
}
