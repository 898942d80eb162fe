/*
 * Keeps up to three native ads for each of three slots and fills NativeAdView instances with them.
 * populate picks a cached ad by hash and copies its headline, body, icon, store or advertiser,
 * call-to-action and price into the view. If the chosen ad is 30 minutes old or older, it instead
 * builds a loader for the slot's ad unit and requests new ads. addAd appends a received ad to its
 * slot and trims the slot to three. It then repopulates the oldest view queued in slotQueues,
 * looked up through slotMaps. All state lives in one lazily created shared instance, and the
 * per-slot arrays are indexed by slot number 0 to 2, matching adUnitIds.
 */
package app.ads2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsalix.newsfollower.R;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.H9;
import com.google.android.gms.internal.ads.Sc;
import com.google.android.gms.internal.ads.Tb;
import com.google.android.gms.internal.ads.Tc;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.za;

import util.DisplayUtils;

import app.feed.ui.AdBinding;
import app.feed.ui.AdViewHolder;
import data.feed.TimedCallback;
import nativeads.AdObject;
import loader.NativeAdLoader;
import app.ads3.AdLog;

import java.util.ArrayList;
import java.util.HashMap;

import client.AdBuilder;
import client.AdListenerAdapter;
import client.AdLoaderCore;
import client.AdRequestBuilder;
import client.AdRequestData;
import client.AdRequests;
import client.AdSdkClient;
import client.AdsModule;
import client.NoOpListener;

/**
 * Pre-loads native ads and populates ad views when they're available.
 */
public final class NativeAdCache {
    // String resources holding the ad unit id of each slot
    public static final int[] adUnitIds = { R.string.ad_unit_native_0, R.string.ad_unit_native_1, R.string.ad_unit_native_2 };
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static NativeAdCache instance;

    /**
     * One loader per slot, replaced each time populate starts a reload for that slot.
     */
    public final NativeAdLoader[] adLoaders = new NativeAdLoader[3];
    /**
     * Keyed by slot index, with the oldest entry first. Each entry holds an ad and a timestamp
     * that populate compares to the current time. After each addAd, a slot holds at most three
     * entries.
     */
    public final SparseArray<ArrayList<TimedCallback>> adsBySlot = new SparseArray<>();
    public final long[] lastLoadTimes = new long[3];
    /**
     * Views that populate has been asked to fill, across all slots; the contains check keeps each
     * view in the list at most once.
     */
    public final ArrayList<NativeAdView> pendingViews = new ArrayList<>();
    /**
     * Per slot, maps a queued position to the binding whose owner holds the ad view and its
     * container.
     */
    public final HashMap<Integer, AdBinding>[] slotMaps = new HashMap[3];
    /**
     * Per slot, positions waiting for an ad, oldest first; addAd serves them one at a time.
     */
    public final ArrayList<Integer>[] slotQueues = new ArrayList[3];

    {
        // Array elements start as null, so the lists are created here; addAd calls
        // slotQueues[index].isEmpty() without a null check.
        slotQueues[0] = new ArrayList<>();
        slotQueues[1] = new ArrayList<>();
        slotQueues[2] = new ArrayList<>();
        slotMaps[0] = new HashMap<>();
        slotMaps[1] = new HashMap<>();
        slotMaps[2] = new HashMap<>();
    }

    /**
     * Lazily creates the single instance on first use and returns the same object afterwards.
     */
    public static NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    /**
     * Populates the view with a cached ad of the slot, or starts loading
     * new ads for the slot when the cached ad is too old
     *
     * @return Whether the view was populated
     */
    public boolean populate(final int categoryIndex, final int hash, final NativeAdView nativeAdView) {
        // If there are no ads to be shown
        if (adsBySlot.get(categoryIndex) == null) {
            // No list exists until addAd has stored an ad for this slot, so there is nothing to
            // show yet.
            return false;
        }

        // Select an ad
        final int index = hash > 0 ? hash % adsBySlot.get(categoryIndex).size() : 0;

        // Add ad view to a shared pending list, once; MainActivity empties it with the slot's ads
        if (!pendingViews.contains(nativeAdView)) {
            // The view is recorded before the age check, so it is kept even when the cached ad is
            // stale and no fill happens.
            pendingViews.add(nativeAdView);
        }

        // Use the cached ad while it is younger than 30 minutes
        if (System.currentTimeMillis() - adsBySlot.get(categoryIndex).get(index).timestamp < 30 * 60 * 1000L) {
            // The ad was chosen as hash % size: a hash of 7 with three cached ads gives index 1,
            // and a hash of 0 or below always takes the first ad.
            AdObject builtAd = adsBySlot.get(categoryIndex).get(index).callback;

            // Populate the ad
            if (nativeAdView.getHeadlineView() instanceof TextView) {
                // Each asset read has its own try block, so a RemoteException only logs and leaves
                // that one field empty, since setText(null) shows no text. The other assets are
                // still filled.
                Tc nativeAd = (Tc) builtAd;
                String headline;
                try {
                    headline = nativeAd.a.r();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    headline = null;
                }
                ((TextView) nativeAdView.getHeadlineView()).setText(headline);
            }

            if (nativeAdView.getBodyView() instanceof TextView) {
                Tc nativeAd = (Tc) builtAd;
                String body;
                try {
                    body = nativeAd.a.n();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    body = null;
                }
                ((TextView) nativeAdView.getBodyView()).setText(body);
            }

            // This view can be null when the layout lacks the id, which the call-to-action step
            // checks before use.
            TextView callToActionView = (TextView) nativeAdView.findViewById(R.id.call_to_action);
            Tc nativeAd = (Tc) builtAd;
            Sc iconImage = nativeAd.c;
            String advertiser;
            try {
                // This value only supplies the advertiser view's text; it is read again below as
                // advertiserName to choose between the store and advertiser views.
                advertiser = nativeAd.a.m();
            } catch (RemoteException e) {
                AdLog.error("", e);
                advertiser = null;
            }

            // Set app icon view
            if (nativeAdView.getIconView() != null) {
                // A missing icon object and an icon without a drawable are handled the same way.
                Drawable icon = iconImage != null ? iconImage.b : null;

                if (icon == null) {
                    // Without an icon, the media view and its caption are shown in its place.
                    // Layouts with no media view center the headline and body text and hide the
                    // caption instead.
                    nativeAdView.getIconView().setVisibility(View.GONE);

                    if (nativeAdView.getMediaView() != null) {
                        nativeAdView.getMediaView().setVisibility(View.VISIBLE);
                        nativeAdView.findViewById(R.id.ad_media_caption).setVisibility(View.VISIBLE);
                    } else {
                        if (nativeAdView.getHeadlineView() instanceof TextView) {
                            ((TextView) nativeAdView.getHeadlineView()).setGravity(Gravity.CENTER);
                        }

                        if (nativeAdView.getBodyView() instanceof TextView) {
                            ((TextView) nativeAdView.getBodyView()).setGravity(Gravity.CENTER);
                        }

                        nativeAdView.findViewById(R.id.ad_media_caption).setVisibility(View.GONE);
                    }
                } else if (nativeAdView.getIconView() instanceof ImageView) {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon);
                    // With an icon, text is aligned to the start beside it, which resets any
                    // centering left by an earlier fill of the same view.
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);

                    if (nativeAdView.getHeadlineView() instanceof TextView) {
                        ((TextView) nativeAdView.getHeadlineView()).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }

                    if (nativeAdView.getBodyView() instanceof TextView) {
                        ((TextView) nativeAdView.getBodyView()).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            }

            // Set store or advertiser view
            va adSource = nativeAd.a;
            String store;
            try {
                store = adSource.D();
            } catch (RemoteException e) {
                AdLog.error("", e);
                store = null;
            }
            String advertiserName;
            try {
                advertiserName = adSource.m();
            } catch (RemoteException e) {
                AdLog.error("", e);
                advertiserName = null;
            }

            // The store is shown only when it is set and the advertiser name is empty; when both
            // are set, the advertiser is shown instead.
            if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiserName)) {
                if (nativeAdView.getStoreView() != null) {
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    TextView storeView = (TextView) nativeAdView.getStoreView();
                    String storeText;
                    try {
                        storeText = adSource.D();
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        storeText = null;
                    }
                    storeView.setText(storeText);
                }
            } else {
                // In every other case the store view is hidden, and the advertiser view is hidden
                // only when the advertiser read returned null.
                if (nativeAdView.getAdvertiserView() != null) {
                    if (nativeAdView.getStoreView() != null) {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                    }

                    if (advertiser == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getAdvertiserView()).setText(advertiser);
                    }
                }
            }

            // Set the CTA
            if (callToActionView != null) {
                String callToAction;
                try {
                    callToAction = adSource.t();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    callToAction = null;
                }
                callToActionView.setText(callToAction);
            }

            // Set the price
            String price;
            try {
                price = adSource.G();
            } catch (RemoteException e) {
                AdLog.error("", e);
                price = null;
            }

            if (nativeAdView.getPriceView() != null) {
                // A null or one-character price is hidden. A price of two or more characters is
                // formatted with R.string.ad_price_format.
                if (price == null || price.length() < 2) {
                    nativeAdView.getPriceView().setVisibility(View.GONE);
                } else if (nativeAdView.getPriceView() instanceof TextView) {
                    ((TextView) nativeAdView.getPriceView()).setText(nativeAdView.getContext().getString(R.string.ad_price_format, price));
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                }
            }

            // Tell the native ad view to record impressions
            nativeAdView.setNativeAd(builtAd);

            return true;
        } else {
            // Reload path, taken when the chosen ad is at least 30 minutes (1,800,000 ms) old.
            final Context context = nativeAdView.getContext();
            String adUnitId = context.getString(adUnitIds[categoryIndex]);
            AdSdkClient sdkClient = AdsModule.instance.sdkClient;
            Tb listener = new Tb();

            AdLoaderCore adLoaderCore = (AdLoaderCore) new AdBuilder(sdkClient, context, adUnitId, listener).build(context, false);
            // Carries this cache and the slot index into the native ad listener registered next.
            ResultCallback callback = new ResultCallback(this, categoryIndex, 1);

            // Configure listeners
            try {
                adLoaderCore.addNativeAdListener(new za(1, callback));
            } catch (RemoteException e) {
                // A failure while configuring is logged as a warning, and loading continues
                // without that setting.
                AdLog.warn("Failed to add google native ad listener", e);
            }

            // Set the native ad options
            try {
                adLoaderCore.setNativeAdOptions(new H9(4, false, -1, false, 1, null, false, 0, 0, false, 0));
            } catch (RemoteException e) {
                AdLog.warn("Failed to specify native ad options", e);
            }

            NativeAdLoader adLoader;
            try {
                adLoader = new NativeAdLoader(context, adLoaderCore.buildLoader());
            } catch (RemoteException e) {
                AdLog.error("Failed to build AdLoader.", e);
                // If building fails, a loader around a no-op listener adapter is still created, so
                // adLoaders and the loadAds call below always get an object.
                adLoader = new NativeAdLoader(context, new AdListenerAdapter(new NoOpListener()));
            }
            // The screens release the slot's ads and views through its loader.
            adLoaders[categoryIndex] = adLoader;

            AdRequestBuilder requestBuilder = new AdRequestBuilder();
            // Adds a fixed device id to the request's test device list.
            requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestData adRequest = new AdRequestData(requestBuilder);

            // Load the ad
            try {
                // Ads for this request arrive later, so this call never fills the view itself.
                adLoader.service.loadAds(AdRequests.toParcel(adLoader.context, adRequest), 3);
            } catch (RemoteException e) {
                AdLog.error("Failed to load ads.", e);
            }
        }

        // Only the reload path reaches here, reporting that the view was not filled.
        return false;
    }

    /**
     * Stores a newly received ad for a slot and then tries to fill one queued view with that
     * slot's ads.
     */
    public static void addAd(NativeAdCache cache, int index, Tc ad) {
        if (cache.adsBySlot.get(index) == null) {
            cache.adsBySlot.put(index, new ArrayList<TimedCallback>());
        }

        // New ads are appended, so index 0 always holds the oldest.
        cache.adsBySlot.get(index).add(new TimedCallback(ad));

        // Keep at most three ads per slot
        if (cache.adsBySlot.get(index).size() > 3) {
            // For example, a fourth ad makes the size 4, so the entry at index 0 is removed and
            // dispatched, leaving three.
            cache.adsBySlot.get(index).remove(0).dispatch();
        }

        // Fill the oldest view waiting for an ad of this slot
        if (cache.slotMaps[index] != null && !cache.slotQueues[index].isEmpty()) {
            // remove(0) takes the position queued earliest, giving first-in, first-out order.
            Integer slot = cache.slotQueues[index].remove(0);
            AdBinding holder = cache.slotMaps[index].get(slot);

            // When no binding exists, the position is still dequeued but nothing is filled.
            if (holder != null) {
                AdViewHolder owner = holder.owner;
                // The queued slot value is passed as the hash, which selects ad slot % size. The
                // container is shown only when that ad filled the view.
                if (owner.adCache.populate(index, slot, owner.adView)) {
                    RelativeLayout container = owner.adContainer;
                    // 93 dp is converted to pixels before the container is shown.
                    container.getLayoutParams().height = DisplayUtils.dpToPx(93);
                    container.removeAllViews();
                    container.addView(owner.adView);
                    container.setVisibility(View.VISIBLE);
                }
                // The binding is removed whether or not populate filled the view, so each queued
                // position is served once.
                owner.adCache.slotMaps[index].remove(slot);
            }
        }
    }
}
