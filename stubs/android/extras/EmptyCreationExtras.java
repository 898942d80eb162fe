// Stand-in for androidx lifecycle's EmptyCreationExtras (copied library code only).
package extras;

public class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();
}
