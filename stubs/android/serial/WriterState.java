// Stands in for the ads SDK's JSON writer state holder.
package serial;

public final class WriterState {
    public static Object current;
}
