package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * description is fixed at construction. getDescription appends whatever LibraryVersion entries
 * holder.target contains at call time.
 */
public final class LibraryVersionInfo {

    public final String description;

    public final TaggedHandler holder;

    public LibraryVersionInfo(Set<LibraryVersion> libraries, TaggedHandler holder) {
        description = formatLibraries(libraries);
        this.holder = holder;
    }

    /**
     * Writes each entry as "name/version" with single spaces between and none at the end, in set
     * iteration order. For example {a/1, b/2} gives "a/1 b/2". An empty set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersion> libraries) {
        StringBuilder info = new StringBuilder();
        Iterator<LibraryVersion> it = libraries.iterator();
        while (it.hasNext()) {
            LibraryVersion lv = it.next();
            info.append(lv.libraryName).append('/').append(lv.version);
            if (it.hasNext()) {
                info.append(' ');
            }
        }
        return info.toString();
    }

    /**
     * holder.target must be a Set of LibraryVersion and is locked while being wrapped; the set that
     * is formatted is a copy taken under the lock. An empty set returns description alone, with no
     * trailing space.
     */
    public final String getDescription() {
        TaggedHandler handler = holder;
        Set<LibraryVersion> libs;
        synchronized (handler.target) {
            libs = Collections.unmodifiableSet(((Set<LibraryVersion>) handler.target));
        }
        if (libs.isEmpty()) {
            return description;
        }

        Set<LibraryVersion> current;
        synchronized (handler.target) {
            current = Collections.unmodifiableSet(new HashSet<>((Set<LibraryVersion>) handler.target));
        }
        return description + ' ' + formatLibraries(current);
    }
}
