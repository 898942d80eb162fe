// Stand-in for androidx.core's ActivityRecreator reflection handles.
package compat;

import java.lang.reflect.Method;

public class RecreationHelper {
    public static Method performStopWithReason;
    public static Method performStop;
}
