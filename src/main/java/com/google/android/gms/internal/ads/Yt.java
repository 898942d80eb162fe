package com.google.android.gms.internal.ads;

import com.galsalix.newsfollower.service.DataUpdateJobService;

/**
 * The refresh job's state shared with its workers: z is the running service, y the number of new
 * articles the current keyword fetch stored.
 */
public final class Yt {
    public final DataUpdateJobService z;
    public int y;

    public Yt(DataUpdateJobService service) {
        this.z = service;
    }
}
