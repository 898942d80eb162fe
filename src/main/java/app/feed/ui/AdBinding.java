package app.feed.ui;

/**
 * A row waiting in NativeAdCache for an ad of its slot.
 */
public final class AdBinding {
    public final AdViewHolder owner;

    public AdBinding(AdViewHolder owner) {
        this.owner = owner;
    }
}
