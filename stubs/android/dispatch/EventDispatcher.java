// Stand-in for Firebase's event subscriber (copied library code only).
package dispatch;

public class EventDispatcher implements pubsub.EventSubscriber {
    public java.util.concurrent.Executor executor;

    public void register(java.util.concurrent.Executor a0, support.AutoInitListener a1) {
    }
}
