// Stand-in for AdMob's ObjectWrapper (copied library code only).
package wrappers;

public class Unwrapper {
    public static Object unwrap(WrappedObject a0) {
        return null;
    }
}
