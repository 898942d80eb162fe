// Stand-in for Play Core's pending-request cleanup: a finished request leaves the connector's list.
package review;

import j3.c_2;
import j3.h_2;

import service.ServiceConnector;

public final class AppServices implements c_2 {
    public final ServiceConnector connector;
    public final Object source;

    public AppServices(Object connector, Object source, int kind) {
        this.connector = (ServiceConnector) connector;
        this.source = source;
    }

    @Override
    public void a(h_2 task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
