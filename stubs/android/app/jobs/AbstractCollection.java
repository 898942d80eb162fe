// Stand-in for a kotlinx coroutines internal (copied library code only).
package app.jobs;

public class AbstractCollection {
    public static void launch(java.lang.Object a0, app.sessions.SessionUpdateJob a1) {
    }
}
