package app.feed.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads2.NativeAdCache;

import java.util.ArrayList;

import util.DisplayUtils;

/**
 * Native ad row. The row layout is a RelativeLayout holding the NativeAdView. Without a cached ad
 * the row collapses and waits in the cache's queue of its slot until addAd fills it.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdCache adCache = NativeAdCache.getInstance();
    public final int slot;
    public final RelativeLayout adContainer;
    public final NativeAdView adView;

    public AdViewHolder(View itemView, int slot) {
        super(itemView);
        this.slot = slot;
        this.adContainer = (RelativeLayout) itemView;
        this.adView = (NativeAdView) this.adContainer.getChildAt(0);
    }

    /**
     * The adapter's list gives each ad row its own number, used as the hash that picks the ad.
     */
    public final void bindAd(ArrayList rows) {
        if (!rows.contains(this)) {
            rows.add(this);
        }
        int key = rows.indexOf(this);
        if (this.adCache.populate(this.slot, key, this.adView)) {
            this.adContainer.getLayoutParams().height = DisplayUtils.dpToPx(93);
            this.adContainer.setVisibility(View.VISIBLE);
        } else {
            this.adContainer.getLayoutParams().height = 0;
            this.adContainer.setVisibility(View.GONE);
            this.adCache.slotQueues[this.slot].add(key);
            this.adCache.slotMaps[this.slot].put(key, new AdBinding(this));
        }
    }
}
