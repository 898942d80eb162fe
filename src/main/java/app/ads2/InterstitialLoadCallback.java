/*
 * Finishes one ad load for InterstitialAdManager: it stores or clears the manager's cached ad and
 * then always notifies the waiting listener.
 */
package app.ads2;

import app.adrequest.LoadError;
import app.common.ActivityRef;
import app.adunit.FullScreenAd;

import java.util.Date;

public final class InterstitialLoadCallback extends app.adunit.AdLoadCallback {
   public final AdReadyListener listener;
   public final InterstitialAdManager owner;

   public InterstitialLoadCallback(InterstitialAdManager manager, ActivityRef listener) {
      this.owner = manager;
      this.listener = listener;
   }

   @Override
   public final void onLoadFailed(LoadError error) {
      // A failed load drops any older cached ad, so showAd returns false until the next success.
      this.owner.loadedAd = null;
      this.listener.onAdFinished();
   }

   @Override
   public final void onLoaded(Object result) {
      FullScreenAd ad = (FullScreenAd)result;
      long now = (new Date()).getTime();
      InterstitialAdManager manager = this.owner;
      // Time and ad are stored before the listener runs, so a showAd called from the listener sees
      // the new ad.
      manager.loadTime = now;
      manager.loadedAd = ad;
      this.listener.onAdFinished();
   }
}
