package androidx.datastore.preferences.protobuf;

import app.collect.MappedIterable;

import java.util.Iterator;

/**
 * Stands in for kotlin TransformingSequence's iterator (R8 put it under this name) as
 * MappedIterable builds it.
 */
public class u0_2 implements Iterator {
    public final MappedIterable sequence;

    public u0_2(MappedIterable sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
