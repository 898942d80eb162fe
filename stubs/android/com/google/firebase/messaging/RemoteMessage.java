// Stand-in for Firebase's RemoteMessage: the push bundle, and its data map once built.
package com.google.firebase.messaging;

import android.os.Bundle;

import collection.MessageData;

public final class RemoteMessage {
    public final Bundle bundle;
    public MessageData data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
