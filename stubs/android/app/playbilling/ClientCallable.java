// Stand-in for Play Billing's acknowledge request: the client records the purchase token as
// acknowledged; no answer goes back, as the app's listener does nothing with it.
package app.playbilling;

import app.params.RequestParams;

import billingapi.TaskQueue;

import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    public final String token;

    public ClientCallable(TaskQueue client, RequestParams params, Object listener, int kind) {
        this.token = params.value;
    }

    @Override
    public Object call() {
        TaskQueue.acknowledge(this.token);
        return null;
    }
}
