/*
 * Serves as one Runnable for two jobs, chosen by kind, which the chosen constructor sets. Kind 0
 * applies a consent policy to an EventManager, stores it and notifies the change from the second
 * policy. Kind 1 passes two EventParams, the time and the flag to ParamsTracker.updateParams. The
 * untyped fields are cast back in run, so the casts hold only because kind always matches the
 * constructor.
 */
package measurement;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final long time;
    public final boolean flag;
    public final MeasurementComponent owner;

    public DispatchTask(EventManager eventManager, ConsentPolicy consentPolicy, long time, boolean flag, ConsentPolicy consentPolicy2) {
        this.kind = 0;
        this.firstArg = consentPolicy;
        this.time = time;
        this.flag = flag;
        this.secondArg = consentPolicy2;
        this.owner = eventManager;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        MeasurementComponent component = this.owner;
        switch (kind) {
            case 0:
                EventManager eventManager = (EventManager) component;
                ConsentPolicy consentPolicy = (ConsentPolicy) obj2;
                eventManager.applyConsent(consentPolicy);
                // Unlike DeferredTask, there is no session reset. The fourth argument is false,
                // and flag takes the slot DeferredTask gives isInitial.
                EventManager.storeConsent(eventManager, consentPolicy, this.time, false, this.flag);
                EventManager.notifyConsentChange(eventManager, consentPolicy, (ConsentPolicy) obj);
                return;
            default:
                ParamsTracker tracker = (ParamsTracker) component;
                EventParams eventParams = (EventParams) obj2;
                EventParams eventParams2 = (EventParams) obj;
                boolean flag = this.flag;
                // The final argument to updateParams is always null from this task.
                tracker.updateParams(eventParams, eventParams2, this.time, flag, null);
                return;
        }
    }

    public DispatchTask(ParamsTracker tracker, EventParams eventParams, EventParams eventParams2, long time, boolean flag) {
        this.kind = 1;
        this.firstArg = eventParams;
        this.secondArg = eventParams2;
        this.time = time;
        this.flag = flag;
        this.owner = tracker;
    }
}
