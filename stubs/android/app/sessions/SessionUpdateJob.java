// Stand-in for a Firebase Sessions internal (copied library code only).
package app.sessions;

public class SessionUpdateJob {
    public SessionUpdateJob(String a0, Object a1) {
    }
}
