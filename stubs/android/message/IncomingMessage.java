// Stand-in for Firebase's RemoteMessage: the push bundle, and its data map once built.
package message;

import android.os.Bundle;

import collection.MessageData;

public final class IncomingMessage {
    public final Bundle bundle;
    public MessageData data;

    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
