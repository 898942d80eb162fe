// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class FragmentTag {
    public app.animation.FragmentHost host;

    public void deliverResult(int a0, int a1, android.content.Intent a2) {
    }

    public app.animation.FragmentHost requireActivity() {
        return null;
    }
}
