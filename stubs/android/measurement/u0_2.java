// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class u0_2 {
    public measurement.Logger k() {
        return null;
    }

    public measurement.AppMetadata p() {
        return null;
    }

    public void z(android.os.Bundle a0, int a1, long a2) {
    }
}
