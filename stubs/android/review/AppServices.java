// Stand-in for Play Core's pending-request cleanup listener; never reached.
package review;

import j3.c_2;
import j3.h_2;

public final class AppServices implements c_2 {
    public AppServices(Object connector, Object source, int kind) {
    }

    @Override
    public void a(h_2 task) {
    }
}
