package job;

import android.app.job.JobParameters;
import android.content.Context;

import app.adapter.ComponentAdapter;
import app.locale.LocaleUtils;
import app.version.TaggedHandler;

import com.galsalix.newsfollower.service.DataUpdateJobService;

/**
 * One country's part of the refresh job, run on its own thread. Mode 0 refreshes the country's
 * headlines (a ComponentAdapter 25 callback refreshes the widgets or retries once); mode 1
 * refreshes the country's trends (a TaggedHandler 22 callback may notify and finishes the job)
 * and redraws the trends widgets.
 */
public final class UpdateTask implements Runnable {
    public final DataUpdateJobService service;
    public final Context context;
    public final String source;
    /**
     * The widget update id the result is shown under: 99,999,999 minus the update_check id (the
     * "current" row gives 99,999,999), or the id as given when it is one already (90,000,000 and
     * up, 89,999,999 for trends).
     */
    public final long requestId;
    public final int mode;
    public JobParameters params;

    public UpdateTask(DataUpdateJobService service, Context context, String country, long updateId, int mode) {
        this.service = service;
        this.context = context;
        this.source = country;
        this.requestId = updateId >= 89999999L ? updateId : 99999999L - (country.equals("current") ? 0 : updateId);
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            service.repository.updateCountryNews(context, source, LocaleUtils.resolveLanguage(context, source), new ComponentAdapter(25, this));
        } else {
            params = service.updateManager.jobParams;
            service.repository.updateTrends(context, source, new TaggedHandler(22, this));
            service.refreshWidget(requestId);
        }
    }
}
