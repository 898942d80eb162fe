// Stand-in for the ArrayMap a RemoteMessage hands its data in.
package collection;

import androidx.collection.ArrayMap;

public class MessageData extends ArrayMap<String, String> {
}
