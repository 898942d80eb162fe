package m5;

/**
 * Stands in for the kotlinx continuation ResumeHandler's other kind resumes: e resumes it.
 */
public interface d_2 {
    void e(Object value);
}
