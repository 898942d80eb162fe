// Stand-in for Firebase Cloud Messaging: topic subscriptions are kept in memory; h is the task
// that yields the topic subscriber (this object), a = the Firebase app.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import j3.o_2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    static FirebaseMessaging instance;

    public final Set<String> topics = new LinkedHashSet<>();
    public final o_2 h = new o_2();
    public final FirebaseApp a;

    FirebaseMessaging(FirebaseApp app) {
        this.a = app;
        this.h.complete(this, null);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }
}
