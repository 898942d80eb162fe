// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class EventParams {
    public String className;
    public long id;
    public String name;
}
