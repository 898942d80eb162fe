// Stand-in for AdMob's InterstitialAdLoadCallback.
package app.interstitial;

import app.adrequest.LoadError;

public abstract class InterstitialLoadListener {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
