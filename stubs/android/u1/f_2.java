// Stand-in for a fragment-internal cancel callback.
package u1;

public interface f_2 {
    void l();
}
