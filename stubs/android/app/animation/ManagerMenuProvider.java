// Stand-in for an androidx fragment internal (copied library code only).
package app.animation;

public class ManagerMenuProvider {
    public FragmentManagerCompat manager;
}
