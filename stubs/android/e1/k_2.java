// Stand-in for Play Billing's ProductDetails.PricingPhase (copied library code only).
package e1;

public class k_2 {
    public k_2(org.json.JSONObject a0) {
    }
}
