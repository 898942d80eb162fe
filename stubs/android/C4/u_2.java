package C4;

import java.util.Map;

/**
 * Stands in for Firebase Messaging's RequestDeduplicator as DatabaseTask's continuation reads it:
 * b holds the in-flight requests by key.
 */
public class u_2 {
    public Map b;
}
