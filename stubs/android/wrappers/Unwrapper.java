// Stand-in for AdMob's ObjectWrapper (copied library code only).
package wrappers;

public class Unwrapper {
    public static java.lang.Object unwrap(wrappers.WrappedObject a0) {
        return null;
    }
}
