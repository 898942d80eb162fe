// Stand-in for androidx.core's ViewCompat state as the copied scroll runnable reads it.
package app.view;

import java.util.WeakHashMap;

public class ViewSupport {
    public static WeakHashMap viewMap;
}
