// Stand-in for appcompat's delayed submenu runnable as the copied hover-listener code posts it.
package app.dispatch3;

public class g_2 implements Runnable {
    public g_2(Object listener, i_2 next, r_2 item, p_2 menu, int kind) {
    }

    @Override
    public void run() {
    }
}
