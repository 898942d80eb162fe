package app.tasks;

import app.sheet.c_2;

/**
 * Pairs a payload with its position; both are fixed at construction.
 */
public final class IndexedPayload extends c_2 {
    public final int index;
    public final Object payload;

    public IndexedPayload(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }
}
