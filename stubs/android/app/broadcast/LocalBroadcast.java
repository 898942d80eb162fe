package app.broadcast;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stands in for androidx LocalBroadcastManager's own state as MessageHandler kind 1 (its delivery
 * handler) reads it. The app sends and receives through the real LocalBroadcastManager.
 */
public class LocalBroadcast {
    public final Object lock = new Object();
    public final ArrayList pending = new ArrayList();
    public Context context;
}
