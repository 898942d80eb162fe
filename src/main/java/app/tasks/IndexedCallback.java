/*
 * Pairs a BooleanResultHandler with an index; BooleanResultHandler passes 0 or 1 when it queues an
 * ad load.
 */
package app.tasks;

public final class IndexedCallback {
    public final int index;
    public final BooleanResultHandler owner;

    public IndexedCallback(BooleanResultHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
