// Stand-in for Play Billing's PendingPurchasesParams builder.
package app.playbilling;

public final class ClientConfig {
    public boolean oneTimeProductsEnabled;
    public boolean prepaidPlansEnabled;
}
