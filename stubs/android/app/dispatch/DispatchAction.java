package app.dispatch;

/**
 * Stands in for ComponentActivity's posted draw-report lambda, built as (kind, target).
 */
public class DispatchAction implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
