// Stand-in for an androidx webkit boundary internal (copied library code only).
package boundary;

public class BoundaryCasts {
    public static java.lang.Object cast(java.lang.Class a0, java.lang.reflect.InvocationHandler a1) {
        return null;
    }
}
