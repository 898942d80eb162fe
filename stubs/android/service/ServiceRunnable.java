// Stand-in for Play Core's service requests; never run, since no service is connected.
package service;

public final class ServiceRunnable implements Runnable {
    public final int kind;

    public ServiceRunnable(Object owner, Object source, Object request, int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
