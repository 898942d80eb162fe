package j2;

import h2.d_2;

/**
 * Stands in for a datatransport dropped-event record: (count, log source, reason).
 */
public class i_2 {
    public i_2(long count, String logSource, d_2 reason) {
    }
}
