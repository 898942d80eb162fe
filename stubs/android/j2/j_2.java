package j2;

/**
 * Stands in for datatransport's Uploader as DatabaseTask reads it: its event stores i and c.
 */
public class j_2 {
    public Object i;
    public Object c;
}
