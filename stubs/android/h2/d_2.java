package h2;

/**
 * Stands in for datatransport's LogEventDropped.Reason as DatabaseTask names it.
 */
public enum d_2 {
    INVALID_PAYLOD
}
