/*
 * Sequence whose behaviour is picked by a kind tag over one payload, letting one class stand for
 * two sequence shapes; each call to iterator dispatches on that tag.
 */
package app.collect;

import checks.Preconditions;

import functions.BlockFunction;

import java.util.Iterator;

public final class IterableHolder implements Sequence {

    public final int kind;
    public final Object payload;

    public IterableHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 builds elements lazily from a block; any other kind wraps an existing iterator.
        switch (kind) {
            default:
                // The same payload iterator is returned on every call, so a second pass resumes
                // where the first one stopped.
                return (Iterator) payload;
            case 0:
                BlockFunction block = (BlockFunction) payload;
                Preconditions.checkNotNull(block, "block");
                BuilderIterator iter = new BuilderIterator();
                iter.nextStep = Preconditions.bind(iter, iter, block);
                return iter;
        }
    }
}
