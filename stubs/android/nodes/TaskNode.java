// Stand-in for a Play services tasks internal (copied library code only).
package nodes;

public class TaskNode {
    public java.lang.Object next;
    public java.lang.Object value;
}
