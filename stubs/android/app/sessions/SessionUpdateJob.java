// Stand-in for a Firebase Sessions internal (copied library code only).
package app.sessions;

public class SessionUpdateJob {
    public SessionUpdateJob(java.lang.String a0, java.lang.Object a1) {
    }
}
