// Stand-in for Glide's DecodeJobFactory as the copied pool factory reads it.
package E;

public class d_2 {
    public Object y;
    public Object z;
}
