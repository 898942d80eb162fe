package w4;

/**
 * Stands in for the sink interface DatabaseTask implements: c takes one message.
 */
public interface a_2 {
    void c(c_2 message);
}
