// Stand-in for Firebase's event Subscriber (copied library code only).
package pubsub;

public interface EventSubscriber {
}
