// Stand-in for Play services OnFailureListener.
package listener;

public interface FailureListener {
    void onError(Exception e);
}
