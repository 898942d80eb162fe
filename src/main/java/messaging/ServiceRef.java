package messaging;

import android.app.Service;

/**
 * The messaging service a morning-news notice (core2.DispatchRunnable 21) is posted for.
 */
public final class ServiceRef {
    public final Service service;

    public ServiceRef(Service service) {
        this.service = service;
    }
}
