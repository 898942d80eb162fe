// Stand-in for appcompat's CascadingMenuPopup as the copied hover-listener code uses it.
package app.dispatch3;

import android.os.Handler;

import java.util.ArrayList;

public class j_2 {
    public Handler D;
    public final ArrayList F = new ArrayList();
}
