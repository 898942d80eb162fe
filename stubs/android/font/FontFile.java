// Stand-in for an androidx core font entry (copied library code only).
package font;

public class FontFile {
    public boolean italic;
    public int weight;
}
