// Stand-in for FirebaseMessagingService: no push arrives by itself; a caller (a test, the launcher)
// hands a message to onMessageReceived, which the app overrides.
package com.google.firebase.messaging;

import C4.h_2;

public abstract class FirebaseMessagingService extends h_2 {
    public void onMessageReceived(RemoteMessage message) {
    }
}
