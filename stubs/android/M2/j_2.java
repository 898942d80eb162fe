// Stand-in for a Firebase Analytics internal (copied library code only).
package M2;

import measurement.K0_2;

public class j_2 implements Runnable {
    public j_2(K0_2 a0, Object a1, int a2) {
    }

    public void run() {
    }
}
