// Stand-in for androidx.core's TypefaceCompat StyleExtractor.
package reader;

public interface StyleReader {
    int getSize(Object entry);

    boolean isEnabled(Object entry);
}
