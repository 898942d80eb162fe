/*
 * Abstract BaseConnection subclass adding nothing of its own; its sole constructor forwards
 * context, looper, integer, callbacks and failure listener unchanged.
 */
package app.click;

import android.content.Context;
import android.os.Looper;

import gmsbase.BaseConnection;
import gmsbase.ConnectionCallbacks;
import gmsbase.ConnectionFailedListener;

public abstract class BaseConnectionClient extends BaseConnection {
    public BaseConnectionClient(Context context, Looper looper, int i, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, i, connectionCallbacks, connectionFailedListener);
    }
}
