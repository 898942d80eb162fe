// Stand-in for Play services Task: i = isSuccessful, g = getResult, f = getException.
package j3;

public abstract class h_2 {
    public abstract boolean i();

    public abstract Object g();

    public abstract Exception f();
}
