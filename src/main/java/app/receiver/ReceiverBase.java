/*
 * Holds a static SparseArray of receivers and a static counter for the next key, starting at 1.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverBase extends BroadcastReceiver {
	
	public static final SparseArray receivers = new SparseArray();
	public static int nextId = 1;
}
