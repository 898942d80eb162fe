// Stand-in for Play Core's service connector: requests run on the main thread (ServiceRunnable).
package service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayLogger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final ArrayList pendingSources = new ArrayList();
    public final AtomicInteger bindCount = new AtomicInteger();
    public PlayLogger logger = new PlayLogger("ServiceConnector");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
