/*
 * Runnable posted for a NewsListFragment that does one of two jobs, chosen by kind. Kind 0 is a
 * periodic tick: while the fragment is attached, it schedules message 100 on the owner's handler
 * ten seconds ahead, then asks the repository to update that country's news with a callback that
 * wraps this task. Any other kind reloads the first news page for the owner's country into its
 * adapter and stops the swipe spinner. Both branches read the owner's fields when they run, not
 * when the task is built.
 */
package app.news.ui;

import android.content.Context;
import android.os.Handler;

import app.dispatch3.SwitchCallbackAdapter;
import app.feed.ui.ArticleAdapter;
import app.locale.LocaleUtils;
import app.news.NewsRepository;

import data.feed.CountryInfo;

import java.util.ArrayList;

public final class FragmentTask implements Runnable {

    public final int kind;
    
    public final NewsListFragment owner;

    public FragmentTask(NewsListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final NewsListFragment owner = this.owner;
        switch (kind) {
            
            case 0:
                boolean hidden = owner.isDetached();
                

                // When detached or getContext() is null, nothing is fetched and message 100 is not
                // re-sent, so the repeat stops.
                if (!hidden && owner.getContext() != null) {
                    Handler handler = owner.handler;
                    // Removing any pending 100 before sending a new one keeps at most one tick
                    // queued, so repeated runs do not stack timers.
                    handler.removeMessages(100);
                    
                    // 10000 ms gives a ten-second period.
                    long j = 10000;
                    handler.sendEmptyMessageDelayed(100, j);
                    
                    NewsRepository bookmarkRepo = owner.bookmarkRepo;
                    Context context = owner.getContext();
                    String countryCode = owner.countryCode;
                    
                    // The language comes from the context together with the owner's country code.
                    String locale = LocaleUtils.resolveLanguage(owner.getContext(), owner.countryCode);
                    
                    // The callback wraps this task with kind 20.
                    SwitchCallbackAdapter callback = new SwitchCallbackAdapter(20, this);
                    
                    bookmarkRepo.updateCountryNews(context, countryCode, locale, callback);
                }
                
                return;
            default:
                ArticleAdapter adapter = owner.adapter;
                NewsRepository bookmarkRepo2 = owner.bookmarkRepo;
                String code = owner.countryCode;
                // The country row is looked up by code, and its id selects the news rows.
                CountryInfo country = bookmarkRepo2.updateCheckDao.getGoogleUpdateCheck(code);
                // Offset 0, the first page.
                ArrayList feeds = bookmarkRepo2.newsDao.getNewsPage(0, country.id);
                adapter.replaceItems(feeds);
                // Stops the refresh spinner once the rows have been replaced.
                owner.swipeRefresh.setRefreshing(false);
                return;
        }

    }

}
