// Stand-in for Play Billing's log event factory; events go nowhere here.
package billingapi;

import com.google.android.gms.internal.play_billing.L0_2;

public final class BillingEvent {
    public static L0_2 create(int reason, int operation, BillingResult result) {
        return new L0_2();
    }
}
