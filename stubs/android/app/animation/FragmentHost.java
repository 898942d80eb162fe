// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class FragmentHost {
    public FragmentHost activity;
    public Object resultRegistry;
}
