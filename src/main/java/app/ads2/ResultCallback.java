/*
 * Hands each loaded native ad to NativeAdCache.addAd together with the cache and the id given at
 * construction; either kind value leads to the same addAd call.
 */
package app.ads2;

import app.nativeads.NativeLoadListener;

import com.google.android.gms.internal.ads.Tc;

public final class ResultCallback implements NativeLoadListener {
   public final int id;
   public final int kind;
   public final NativeAdCache owner;

   public ResultCallback(NativeAdCache cache, int id, int kind) {
      this.kind = kind;
      this.owner = cache;
      this.id = id;
   }

   @Override
   public final void onAdLoaded(Tc ad) {
      int kind = this.kind;
      int id = this.id;
      NativeAdCache cache = this.owner;
      switch(kind) {
      case 0:
         NativeAdCache.addAd(cache, id, ad);
         break;
      default:
         NativeAdCache.addAd(cache, id, ad);
      }

   }
}
