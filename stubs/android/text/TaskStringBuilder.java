// Stand-in for a Play services tasks internal (copied library code only).
package text;

public class TaskStringBuilder {
    public Object tail;

    public TaskStringBuilder(String a0, int a1) {
    }
}
