/*
 * Holds themeAttrs, a fixed public table of thirteen integer IDs; the position of each entry is
 * its index for lookups.
 */
package app.attrs;

public abstract class AttrIds
{
    public static final int[] themeAttrs = {
            16843071,
            16843072,
            2130903193,
            2130903194,
            2130903195,
            2130903197,
            2130903198,
            2130903199,
            2130903343,
            2130903344,
            2130903346,
            2130903347,
            2130903349};
}
