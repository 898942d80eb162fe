// Stand-in for Play services Continuation.
package j3;

public interface a_2 {
    Object k(h_2 task);
}
