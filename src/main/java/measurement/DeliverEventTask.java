/*
 * Packages the arguments of one event delivery as a Runnable, so the delivery can be handed off
 * and run later. Its run forwards them unchanged to EventManager.deliverEvent.
 */
package measurement;

import android.os.Bundle;

public final class DeliverEventTask implements Runnable {
    public final boolean includeMetadata;
    public final Bundle eventParams;
    public final String value;
    public final String name;
    public final long timestamp;
    public final boolean isAuthenticated;
    public final boolean isFromService;
    public final String origin;
    public final EventManager owner;

    public DeliverEventTask(EventManager eventManager, String name, String value, long timestamp, Bundle bundle, boolean includeMetadata, boolean authenticated, boolean fromService) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        this.eventParams = bundle;
        this.includeMetadata = includeMetadata;
        this.isAuthenticated = authenticated;
        this.isFromService = fromService;
        // No constructor argument sets origin, so deliverEvent always gets null as its last
        // argument from these tasks.
        this.origin = null;
        this.owner = eventManager;
    }

    @Override
    public final void run() {
        boolean fromService = this.isFromService;
        String str = this.origin;
        // The argument order must match deliverEvent: name, value, timestamp, params, the three
        // booleans, then origin.
        this.owner.deliverEvent(this.name, this.value, this.timestamp, this.eventParams, this.includeMetadata, this.isAuthenticated, fromService, str);
    }
}
