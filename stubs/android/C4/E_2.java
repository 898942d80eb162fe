// Stand-in for Firebase Messaging's task continuations; kind 14 subscribes the subscriber to the
// topic held in target.
package C4;

import com.google.firebase.messaging.FirebaseMessaging;

public final class E_2 {
    public final int kind;
    public final Object target;

    public E_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void a(Object subscriber) {
        FirebaseMessaging messaging = (FirebaseMessaging) subscriber;
        synchronized (messaging.topics) {
            messaging.topics.add((String) this.target);
        }
    }
}
