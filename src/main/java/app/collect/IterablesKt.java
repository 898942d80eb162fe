/*
 * Copies a sequence into a list: no elements give the shared empty list, one element gives a
 * singleton list, and more give a growable ArrayList.
 */
package app.collect;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lists.EmptyList;

public abstract class IterablesKt extends IterableBase {
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        List listOf;
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            listOf = Preconditions.singletonList(next);
        } else {
            ArrayList arrayList = new ArrayList();
            // The element already read is added before checking for another, so a, b, c ends as
            // [a, b, c] with none skipped.
            while (true) {
                arrayList.add(next);
                if (!iterator.hasNext()) {
                    break;
                } else {
                    next = iterator.next();
                }
            }

            listOf = arrayList;
        }
        return listOf;
    }

}
