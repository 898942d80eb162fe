// Stand-in for Play services TaskCompletionSource: a = its task.
package j3;

public final class i_2 {
    public final o_2 a = new o_2();
}
