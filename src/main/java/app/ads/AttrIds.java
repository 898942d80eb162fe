/*
 * Holds three constant tables of resource ids with seven, fourteen and three entries. The arrays
 * are public and writable, so every reader shares any change made to them.
 */
package app.ads;

public abstract class AttrIds {
    public static final int[] STYLE_IDS = new int[]{2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417};

    public static final int[] ATTR_IDS = new int[]{2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443,
            2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450};

    public static final int[] DIMEN_IDS = new int[]{2130903947, 2130903948, 2130904033};
}
