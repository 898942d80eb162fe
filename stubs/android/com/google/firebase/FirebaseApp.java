// Stand-in for FirebaseApp; data collection is on, as by default.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    static FirebaseApp instance;
    public Context context;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            instance.context = context;
        }
        return instance;
    }

    /**
     * Gives null before initializeApp, unlike Firebase, which throws IllegalStateException.
     */
    public static FirebaseApp getInstance() {
        return instance;
    }

    public boolean isCollectionEnabled() {
        return true;
    }

    public void ensureActive() {
    }
}
