package f5;

/**
 * Stands in for kotlinx Deferred as ResumeHandler reads it: b is getCompleted.
 */
public interface B_2 {
    Object b();
}
