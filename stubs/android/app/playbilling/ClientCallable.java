// Stand-in for Play Billing's acknowledge request; no service is bound to send it to.
package app.playbilling;

import app.params.RequestParams;

import billingapi.TaskQueue;

import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    public ClientCallable(TaskQueue client, RequestParams params, Object listener, int kind) {
    }

    @Override
    public Object call() {
        return null;
    }
}
