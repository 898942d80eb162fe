// Stand-in for Firebase's event subscriber (copied library code only).
package dispatch;

import java.util.concurrent.Executor;
import pubsub.EventSubscriber;
import support.AutoInitListener;

public class EventDispatcher implements EventSubscriber {
    public Executor executor;

    public void register(Executor a0, AutoInitListener a1) {
    }
}
