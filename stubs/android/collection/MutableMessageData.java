// Stand-in for the ArrayMap a RemoteMessage builds its data in.
package collection;

public class MutableMessageData extends MessageData {
}
