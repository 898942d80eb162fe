// Stand-in for a library listener interface whose callbacks the merged adapter leaves empty.
package app.core2;

public interface d0_2 {
    void onPageSelected(int position);

    void onScrollProgress(int position, float positionOffset);

    void onLoadProgress(int percent);
}
