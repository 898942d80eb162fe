// Stand-in for an androidx core typeface internal (copied library code only).
package typeface;

public interface FontStyleReader {
    int getWeight(Object a0);

    boolean isItalic(Object a0);
}
