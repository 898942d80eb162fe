// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class Sampler {
    public long scheduledAt;

    public Object fire() {
        return null;
    }
}
