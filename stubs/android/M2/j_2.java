// Stand-in for a Firebase Analytics internal (copied library code only).
package M2;

public class j_2 implements java.lang.Runnable {
    public j_2(measurement.K0_2 a0, java.lang.Object a1, int a2) {
    }

    public void run() {
    }
}
