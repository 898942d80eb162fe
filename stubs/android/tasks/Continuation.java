// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class Continuation {
    public TaskImpl then(Object a0) throws TaskException {
        return null;
    }
}
