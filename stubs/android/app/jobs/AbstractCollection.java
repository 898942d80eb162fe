// Stand-in for a kotlinx coroutines internal (copied library code only).
package app.jobs;

import app.sessions.SessionUpdateJob;

public class AbstractCollection {
    public static void launch(Object a0, SessionUpdateJob a1) {
    }
}
