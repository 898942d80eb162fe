// Stand-in for protobuf-lite's CodedOutputStream (datastore) as the copied writer calls it.
package androidx.datastore.preferences.protobuf;

/**
 * Every write method is empty, unlike protobuf's CodedOutputStream.
 */
public class p_2 {
    public Object c;

    public void J(int field, boolean value) {
    }

    public void L(int field, j_2 value) {
    }

    public void N(int field, int value) {
    }

    public void P(int field, long value) {
    }

    public void R(int field, int value) {
    }

    public void T(int field, b_2 message, j0_2 schema) {
    }

    public void X(int field, int wireType) {
    }

    public void Y(int field, int value) {
    }

    public void a0(int field, long value) {
    }
}
