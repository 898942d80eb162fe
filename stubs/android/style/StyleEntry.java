// Stand-in for androidx.core's font file entry as the copied style extractor reads it.
package style;

public class StyleEntry {
    public int size;
    public boolean enabled;
}
