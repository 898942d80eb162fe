package sequences;

import app.collect.Sequence;

import java.util.Collections;
import java.util.Iterator;

/**
 * Stands in for the Kotlin sequence a mapped sequence is built on.
 */
public class SourceSequence implements Sequence {
    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
