package w4;

/**
 * Stands in for the message type of the composite sink DatabaseTask forwards.
 */
public class c_2 {
}
