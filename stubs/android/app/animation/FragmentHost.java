// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class FragmentHost {
    public app.animation.FragmentHost activity;
    public java.lang.Object resultRegistry;
}
