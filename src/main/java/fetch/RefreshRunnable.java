package fetch;

import app.core2.DispatchRunnable;
import app.morning.MorningNewsItem;
import app.news.NewsRepository;

import com.galsalix.newsfollower.service.FcmService;

import messaging.ServiceRef;

/**
 * Kind 0, run on its own thread for push message 2001: loads today's morning news of the device's
 * country and, when the page exists, posts its notice (core2.DispatchRunnable 21) to the main
 * thread.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final FcmService service;

    public RefreshRunnable(int kind, FcmService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        MorningNewsItem item = NewsRepository.getInstance(service.getApplicationContext()).loadMorningNews(service.getApplicationContext());
        if (item != null) {
            service.mainHandler.post(new DispatchRunnable(new ServiceRef(service), 21, item));
        }
    }
}
