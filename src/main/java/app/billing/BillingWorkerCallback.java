/*
 * Two notifications for work that CallbackThread schedules; onWorkerReady runs on its worker
 * thread.
 */
package app.billing;

public interface BillingWorkerCallback {
    void onWorkerReady();

    void onWorkerStopped();
}
