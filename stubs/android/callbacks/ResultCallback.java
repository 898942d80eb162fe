// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (copied library code only).
package callbacks;

public interface ResultCallback {
}
