package app.collect;

import java.util.Iterator;

/**
 * Stands in for kotlin.sequences.Sequence as the sequence copies in this package implement it.
 */
public interface Sequence {
    Iterator iterator();
}
