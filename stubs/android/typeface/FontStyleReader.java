// Stand-in for an androidx core typeface internal (copied library code only).
package typeface;

public interface FontStyleReader {
    int getWeight(java.lang.Object a0);

    boolean isItalic(java.lang.Object a0);
}
