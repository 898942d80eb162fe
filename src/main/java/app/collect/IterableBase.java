/*
 * Abstract collection base that adds no members to AbstractCollection.
 */
package app.collect;

import collections.AbstractCollection;

public abstract class IterableBase extends AbstractCollection {
}
