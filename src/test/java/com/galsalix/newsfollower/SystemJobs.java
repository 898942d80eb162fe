package com.galsalix.newsfollower;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.galsalix.newsfollower.service.DataUpdateJobService;

import org.robolectric.Robolectric;

/** Plays the system's part for the app's scheduled jobs, as JobScheduler would run them. */
public final class SystemJobs {
    private SystemJobs() {}

    /** Starts the pending job in a new DataUpdateJobService; null when no such job is pending. */
    public static DataUpdateJobService run(Context context, int jobId) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        JobInfo info = scheduler.getPendingJob(jobId);
        if (info == null) {
            return null;
        }
        // A job without a period leaves the pending list when it starts.
        scheduler.cancel(jobId);
        JobParameters params = new JobParameters(null, null, jobId, info.getExtras(), null, null, 0, false, false, false, null, null, null);
        DataUpdateJobService service = Robolectric.buildService(DataUpdateJobService.class).create().get();
        service.onStartJob(params);
        return service;
    }
}
