// Stand-in for a Play services tasks internal (copied library code only).
package nodes;

public class TaskNode {
    public Object next;
    public Object value;
}
