// Stand-in for Play services OnCompleteListener.
package j3;

public interface c_2 {
    void a(h_2 task);
}
