package app.ads2;

import com.galsalix.newsfollower.service.DataUpdateJobService;

/**
 * The refresh job's state shared with its workers: the running service, and the number of new
 * articles the current keyword fetch stored.
 */
public final class UpdateJobState {
    public final DataUpdateJobService service;
    public int newCount;

    public UpdateJobState(DataUpdateJobService service) {
        this.service = service;
    }
}
