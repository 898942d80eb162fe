// Stand-in for Firebase Analytics: logged events are kept in memory, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    static final FirebaseAnalytics instance = new FirebaseAnalytics();
    static final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /** The names of the events logged so far, oldest first. */
    public static synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            events.add(name);
        }
    }
}
