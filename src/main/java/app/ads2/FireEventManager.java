/*
 * Lazily created single instance that queues named events: fireEvent wraps the context and event
 * name in a kind-18 DispatchTask and schedules it on the manager's own thread named
 * fire_event_thread.
 */
package app.ads2;

import android.content.Context;

import app.billing.CallbackThread;
import app.dispatch2.DispatchTask;

public final class FireEventManager {
   public static FireEventManager instance;
   public final CallbackThread eventThread = new CallbackThread("fire_event_thread");

   public static FireEventManager getInstance() {
      if(instance == null) {
         instance = new FireEventManager();
      }

      return instance;
   }

   public final void fireEvent(Context context, String event) {
      DispatchTask task = new DispatchTask(this, context, event, 18);
      this.eventThread.schedule(task);
   }
}
