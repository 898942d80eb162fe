package app.broadcast;

import android.content.BroadcastReceiver;

/**
 * Stands in for androidx LocalBroadcastManager.ReceiverRecord as MessageHandler kind 1 reads it.
 */
public class BroadcastReceiverEntry {
    public BroadcastReceiver receiver;
    public boolean disabled;
}
