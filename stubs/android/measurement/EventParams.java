// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class EventParams {
    public java.lang.String className;
    public long id;
    public java.lang.String name;
}
