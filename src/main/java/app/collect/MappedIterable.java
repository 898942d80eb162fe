/*
 * Sequence pairing a source sequence with a transform; each iterator call returns a new u0_2 built
 * from this instance.
 */
package app.collect;

import androidx.datastore.preferences.protobuf.u0_2;

import functions.Transform;

import java.util.Iterator;

import lambdas.MappingLambda;

import sequences.SourceSequence;

public final class MappedIterable implements Sequence {

    public final Sequence source;
    public final Transform transform;

    public MappedIterable(SourceSequence source, MappingLambda transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new u0_2(MappedIterable.this);
    }

}
