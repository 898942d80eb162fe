// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo as the copied hover-listener code uses it.
package app.dispatch3;

public class i_2 {
    public p_2 b;
}
