// Stand-in for an androidx webkit boundary internal (copied library code only).
package boundary;

import java.lang.reflect.InvocationHandler;

public class BoundaryCasts {
    public static Object cast(Class a0, InvocationHandler a1) {
        return null;
    }
}
