// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class K0_2 {
    public void B(M2.j_2 a0) {
    }

    public void o() {
    }

    public void v() {
    }
}
