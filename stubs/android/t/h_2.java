package t;

/**
 * Stands in for androidx.concurrent CallbackToFutureAdapter.Completer: a tag, b future, c
 * cancellation futures, d attempted-set flag.
 */
public class h_2 {
    public Object a;
    public j_2 b;
    public Object c;
    public boolean d;
}
