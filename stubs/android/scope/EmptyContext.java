// Stand-in for a kotlinx coroutines internal (copied library code only).
package scope;

public class EmptyContext {
    public static EmptyContext INSTANCE;
}
