/*
 * Applies a new consent policy to an EventManager when run. After applying it and calling F3_2.a,
 * the task resets the session at startTime unless DEFER_RESET is enabled. It then stores the
 * consent with endTime and calls notifyConsentChange with the new and previous policy.
 */
package measurement;

import com.google.android.gms.internal.measurement.F3_2;

public final class DeferredTask implements Runnable {
    public final ConsentPolicy policy;
    public final ConsentPolicy previous;
    public final long startTime;
    public final long endTime;
    public final boolean isInitial;
    public final EventManager owner;

    public DeferredTask(EventManager eventManager, ConsentPolicy consentPolicy, long startTime, long endTime, boolean isInitial, ConsentPolicy consentPolicy2) {
        this.policy = consentPolicy;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isInitial = isInitial;
        this.previous = consentPolicy2;
        this.owner = eventManager;
    }

    @Override
    public final void run() {
        EventManager eventManager = this.owner;
        ConsentPolicy consentPolicy = this.policy;
        eventManager.applyConsent(consentPolicy);
        F3_2.a();
        if (!eventManager.getConfig().isEnabled(null, Flags.DEFER_RESET)) {
            eventManager.resetSession(false, this.startTime);
        }
        // The fourth argument is true here, while DispatchTask kind 0 passes false. isInitial
        // fills the last slot.
        EventManager.storeConsent(eventManager, this.policy, this.endTime, true, this.isInitial);
        EventManager.notifyConsentChange(eventManager, consentPolicy, this.previous);
    }
}
