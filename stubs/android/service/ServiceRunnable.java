// Stand-in for Play Core's service requests: a posted request (kind 0) answers the review-info
// request with a review that has nothing to show (ReviewInfo's no-op flag set).
package service;

import j3.i_2;

public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final Object source;

    public ServiceRunnable(Object owner, Object source, Object request, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            M3.b_2 info = new M3.b_2() {
            };
            info.y = true;
            ((i_2) this.source).a.complete(info, null);
        }
    }
}
