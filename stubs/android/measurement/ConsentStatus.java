// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class ConsentStatus {
    public static ConsentStatus UNINITIALIZED;
}
