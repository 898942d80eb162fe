// Stand-in for a Firebase Analytics internal (copied library code only).
package consent;

public class ConsentGate {
    public Object owner;

    public boolean isSupported() {
        return false;
    }

    public boolean needsReset() {
        return false;
    }
}
