/*
 * Wraps two message paths of its superclass with error handling. The override of a(Message)
 * reports any throwable through CrashLogger, but only when the module logger has a context and a
 * flag allows it, and then rethrows it. handleMessage instead catches exceptions and logs them
 * through the module logger, so they stop there.
 */
package app.ads3;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import adsruntime.AdsModule;

import com.google.android.gms.internal.ads.Px;
import com.google.android.gms.internal.ads.t9;

import crash.CrashLogger;

public final class SafeHandler extends Px {
    
    @Override
    public final void a(Message msg) {
        try {
            super.a(msg);
        } catch (Throwable throwable) {
            AdsModule adsModule = AdsModule.instance;
            UrlLauncher urlLauncher = adsModule.urlLauncher;
            Context context = adsModule.logger.context;
            if (context != null) {
                boolean reportingEnabled;
                try {
                    reportingEnabled = ((Boolean) t9.b.l()).booleanValue();
                } catch (IllegalStateException e) {
                    // The flag cannot be read yet; skip reporting.
                    reportingEnabled = false;
                }
                if (reportingEnabled) {
                    CrashLogger.report(context, throwable);
                }
            }
            // The throwable is rethrown after reporting, so the caller still sees the failure.
            throw throwable;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception e) {
            AdsModule adsModule = AdsModule.instance;
            adsModule.logger.logError("AdMobHandler.handleMessage", e);
        }
    }

    public SafeHandler(Looper looper, int mode) {
        super(looper, mode);
    }
}
