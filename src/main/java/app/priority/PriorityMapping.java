/*
 * A fixed two-way map between Priority constants and small integers, built once in a static
 * initializer. priorityToValue is the source, and valueToPriority is filled from it, so the two
 * always agree. toValue and fromValue throw for anything not in the table instead of returning
 * null.
 */
package app.priority;

import android.util.SparseArray;

import app.scheduling.Priority;

import com.google.android.gms.internal.ads.ih;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();
    
    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap iteration order is not fixed. SparseArray.append handles keys that arrive out of
        // order by falling back to an ordinary put, so the result is the same.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }
    
    public static int toValue(Priority priority) {
        Integer priorityValue = priorityToValue.get(priority);

        // Only DEFAULT, VERY_LOW and HIGHEST are mapped; any other Priority constant, or null,
        // ends up here.
        if (priorityValue == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        
        return priorityValue;
    }

    /**
     * For example 2 returns HIGHEST, while 3 or -1 throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);

        if (priority == null) {
            throw new IllegalArgumentException(ih.n("Unknown Priority for value ", value));
        }
        
        return priority;
    }
}
