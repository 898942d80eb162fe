// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class Continuation {
    public tasks.TaskImpl then(java.lang.Object a0) {
        return null;
    }
}
