// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class I0_2 {
    public Object B;

    public Object E(H0_2 a0, boolean a1, long a2) {
        return null;
    }

    public K0_2 t() {
        return null;
    }
}
