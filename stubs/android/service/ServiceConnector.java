// Stand-in for Play Core's service connector; the stand-in review client has none, so nothing
// here is reached.
package service;

import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayLogger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final ArrayList pendingSources = new ArrayList();
    public final AtomicInteger bindCount = new AtomicInteger();
    public PlayLogger logger;

    public Handler getHandler() {
        return null;
    }
}
