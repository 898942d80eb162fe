/*
 * Pairs a Tc-backed callback with the wall-clock time in milliseconds at creation; dispatch calls
 * w() on the Tc's a field and logs any RemoteException with an empty message.
 */
package data.feed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Tc;

import E2.d_2;

import app.ads3.AdLog;

public final class TimedCallback {
    public final d_2 callback;
    public final long timestamp;

    public TimedCallback(Tc tc) {
        this.callback = tc;
        this.timestamp = System.currentTimeMillis();
    }

    public final void dispatch() {
        // The cast cannot fail, as the only constructor stores a Tc.
        Tc tc = (Tc) this.callback;
        try {
            // Keeps the checked catch valid; the call does not declare the exception.
            if (false) {
                throw (RemoteException) null;
            }
            tc.a.w();
        } catch (RemoteException e) {
            AdLog.logWithThrowable("", e);
        }
    }
}
