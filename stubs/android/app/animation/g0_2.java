// Stand-in for a fragment-internal cancel target.
package app.animation;

public class g0_2 {
    public void a() {
    }
}
