package l2;

/**
 * Stands in for datatransport's SynchronizationGuard.CriticalSection: b runs the section.
 */
public interface b_2 {
    Object b();
}
