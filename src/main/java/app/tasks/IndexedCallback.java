package app.tasks;

import app.ads.AdLoadRequest;

/**
 * Only stores the owning handler and an index. Both are fixed at construction.
 */
public final class IndexedCallback implements AdLoadRequest {
    public final int index;
    public final BooleanResultHandler owner;

    public IndexedCallback(BooleanResultHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
