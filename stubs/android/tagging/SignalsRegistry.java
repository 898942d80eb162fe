// Stand-in for an AdMob internal (copied library code only).
package tagging;

public class SignalsRegistry {
    public com.google.android.gms.internal.ads.vv queue;
}
