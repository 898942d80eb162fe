// Stand-in for AdMob's InterstitialAdLoadCallback.
package app.adunit;

import app.adrequest.LoadError;

/**
 * Both methods are abstract here, while AdMob's load callbacks have empty overridable bodies.
 */
public abstract class AdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
