// Stand-in for Play Billing's ProductDetails.PricingPhase (copied library code only).
package e1;

import org.json.JSONObject;

public class k_2 {
    public k_2(JSONObject a0) {
    }
}
