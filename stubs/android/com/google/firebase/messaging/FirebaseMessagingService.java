// Stand-in for FirebaseMessagingService: no push arrives by itself; a caller (a test, the launcher)
// hands a message to c, the receive method the app overrides.
package com.google.firebase.messaging;

import C4.h_2;

import message.IncomingMessage;

public abstract class FirebaseMessagingService extends h_2 {
    public void c(IncomingMessage message) {
    }
}
