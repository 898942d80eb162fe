/*
 * Loads and shows one full-screen ad for the app. It registers itself for activity lifecycle
 * callbacks and the process lifecycle, so the last created, started or resumed activity is kept as
 * the one to show on. The last loaded ad and its load time are cached, and a show is refused while
 * an ad is already on screen or the cached one is four hours old or more.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.adrequest.LoadRequest;
import app.adrequest.RequestBuilder;
import app.common.ActivityRef;
import app.dispatch3.SwitchCallbackAdapter;
import app.adunit.FullScreenAd;

import java.util.Date;

public final class InterstitialAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
   public final Application application;
   public final String adUnitId;
   /**
    * The activity passed to show; kept up to date by the lifecycle callbacks below.
    */
   public Activity activity;
   public FullScreenAd loadedAd;
   /**
    * Epoch milliseconds of the last successful load, set by InterstitialLoadCallback.
    */
   public long loadTime = 0L;
   /**
    * Set true by the content callback's t() in kind 0 and false again by its r() or s(), so showAd
    * cannot start a second show over the first.
    */
   public boolean showing = false;

   public InterstitialAdManager(Application application, String adUnitId) {
      this.application = application;
      this.adUnitId = adUnitId;
      application.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   // a loaded ad is reused for up to four hours
   public final void loadAd(ActivityRef listener) {
      // An unexpired ad calls the listener at once without a new request; otherwise
      // InterstitialLoadCallback calls it after the load succeeds or fails.
      if(this.loadedAd != null && (new Date()).getTime() - this.loadTime < 14400000L) {
         listener.onAdFinished();
      } else {
         RequestBuilder builder = new RequestBuilder(4);
         LoadRequest request = new LoadRequest(builder);
         InterstitialLoadCallback callback = new InterstitialLoadCallback(this, listener);
         FullScreenAd.load(this.application, this.adUnitId, request, callback);
      }
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedState) {
      this.activity = activity;
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Only the current activity clears the field. It stays null until another create, start or
      // resume.
      if(this.activity == activity) {
         this.activity = null;
      }
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   public final boolean showAd(SwitchCallbackAdapter adapter) {
      boolean shown;
      // Showing needs no show in progress, a cached ad and an age under the same four-hour window
      // as loadAd; false means nothing was shown.
      if(!this.showing && this.loadedAd != null && (new Date()).getTime() - this.loadTime < 14400000L) {
         // The callback is set before show so the ad's screen events reach this manager and the
         // adapter.
         this.loadedAd.setCallback(new InterstitialContentCallback(this, adapter));
         this.loadedAd.show(this.activity);
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }
}
