/*
 * Screen-event callback for a full-screen ad with two modes picked by kind. In kind 0 it links an
 * InterstitialAdManager to a waiting adapter: t() sets the manager's showing flag, s() notifies
 * the adapter and clears the flag, and r() does the same and then requests a new ad. In kind 1 it
 * forwards r() and t() to an InterstitialListener and ignores s().
 */
package app.ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.tv;
import com.google.android.gms.internal.play_billing.K_2;

import app.adrequest.LoadRequest;
import app.adrequest.RequestBuilder;
import app.dispatch3.SwitchCallbackAdapter;
import app.adunit.FullScreenAd;
import app.mediation.InterstitialListener;
import app.tasks.TaskCallback;

public final class InterstitialContentCallback extends K_2 {
   public final int kind;
   /**
    * In kind 0 owner is the adapter, cast to AdReadyListener on use, and target is the manager; in
    * kind 1 owner is the mediation adapter and target is the listener.
    */
   public final Object owner;
   public final Object target;

   public InterstitialContentCallback(AbstractAdViewAdapter adapter, InterstitialListener listener) {
      this.kind = 1;
      this.owner = adapter;
      this.target = listener;
   }

   @Override
   public final void r() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         AdReadyListener listener = (AdReadyListener)this.owner;
         InterstitialAdManager manager = (InterstitialAdManager)target;
         // The listener is notified first, then showing is cleared and a new ad is requested with
         // a TaskCallback on the manager, so a later showAd can find a new ad.
         listener.onAdFinished();
         manager.showing = false;
         // load a fresh ad for the next show
         RequestBuilder builder = new RequestBuilder(4);
         LoadRequest request = new LoadRequest(builder);
         TaskCallback callback = new TaskCallback(1, manager);
         FullScreenAd.load(manager.application, manager.adUnitId, request, callback);
         break;
      default:
         ((tv)((InterstitialListener)target)).h();
      }

   }

   @Override
   public final void s() {
      switch(this.kind) {
      case 0:
         AdReadyListener listener = (AdReadyListener)this.owner;
         InterstitialAdManager manager = (InterstitialAdManager)this.target;
         // Same release as r() but without requesting a new ad.
         listener.onAdFinished();
         manager.showing = false;
         return;
      default:
      }
   }

   @Override
   public final void t() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((InterstitialAdManager)target).showing = true;
         return;
      default:
         ((tv)((InterstitialListener)target)).o();
      }
   }

   public InterstitialContentCallback(InterstitialAdManager manager, SwitchCallbackAdapter adapter) {
      this.kind = 0;
      this.target = manager;
      this.owner = adapter;
   }
}
