// Stand-in for Play Billing's service connection; the stand-in client never binds one.
package app.billing;

import billingapi.TaskQueue;

public final class BillingServiceConnection {
    public TaskQueue client;
    public Object service;
}
