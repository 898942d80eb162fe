// Stand-in for AdMob's MediationInterstitialListener.
package app.mediation;

public interface InterstitialListener {
}
