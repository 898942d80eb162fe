// Stand-in for a Play services tasks internal (copied library code only).
package text;

public class TaskStringBuilder {
    public java.lang.Object tail;

    public TaskStringBuilder(java.lang.String a0, int a1) {
    }
}
