// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Sampler {
    public long scheduledAt;

    public java.lang.Object fire() {
        return null;
    }
}
