// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

import android.os.Bundle;

public class u0_2 {
    public Logger k() {
        return null;
    }

    public AppMetadata p() {
        return null;
    }

    public void z(Bundle a0, int a1, long a2) {
    }
}
