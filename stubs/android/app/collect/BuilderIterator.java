package app.collect;

import java.util.Iterator;

/**
 * Stands in for kotlin.sequences.SequenceBuilderIterator: nextStep is the continuation that
 * yields the next element.
 */
public class BuilderIterator implements Iterator {
    public Object nextStep;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
