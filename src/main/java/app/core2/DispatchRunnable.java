/*
 * Wraps many unrelated deferred actions in one Runnable. Each instance carries only an opcode and
 * two object slots, and run() casts the slots to whatever types the selected branch needs, so each
 * caller must put objects of the right types in the right slots for its opcode. The actions
 * include showing an overflow popup, stopping an activity during recreation, scheduling work,
 * answering billing callbacks after a timeout, running a news search and a morning-news
 * notification, wrapping tasks on worker threads, and loading ads. run() keeps no state of its own
 * between calls.
 */
package app.core2;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import app.work.ConstraintTrackingWorker;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.PurchaseActivity;
import com.galsalix.newsfollower.activity.SearchActivity;
import com.galsalix.newsfollower.service.FcmService;
import com.google.android.gms.internal.ads.C5_2;
import com.google.android.gms.internal.ads.F8;
import com.google.android.gms.internal.ads.J8;
import com.google.android.gms.internal.ads.gB;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.measurement.d2_2;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONException;

import adslogging.Log2;
import adruntime.AdRuntime;
import adsclient.AdContainerHost;
import adsclient.AdRequestParams;
import adsclient.ClientFlags;
import adsclient.RequestConverter;
import adapters.PurchaseAdapter;
import adviews.AdLoaderHandle;
import adviews.AdRequestHolder;
import adviews.AdViewBase;
import billingapi.BillingEvent;
import billingapi.BillingResponses;
import billingapi.BillingResult;
import billingapi.TaskQueue;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.adapter.ComponentAdapter;
import compat.RecreationCallbacks;
import compat.RecreationHelper;
import constraints.ConstraintWatcher;
import app.news.NewsRepository;
import executors.SerialRunner;
import app.news2.NewsFeedFetcher;
import fragments.StateManager;
import fragments.TransitionUtils;
import futures.PendingResult;
import handles.Handle;
import holders.OwnerRef;
import jobs.JobHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import menus.MenuCallback;
import menus.MenuModel;
import app.dispatch3.SwitchCallbackAdapter;
import messaging.ServiceRef;
import vocab.VocabularyEntry;
import app.morning.MorningNewsItem;
import app.ads2.NotificationHelper;
import overlay.AdOverlay;
import overlay.OverlayTask;
import purchases.PurchaseCallback;
import scheduling.DelayedScheduler;
import data.feed.FeedItem;
import data.feed.SearchSiteItem;
import tagging.SignalsRegistry;
import tagging.TaggingInterface;
import threads.GuardedThreadFactory;
import trackers.StateTracker;
import app.locale.LocaleUtils;
import workruntime.RetryResult;
import workruntime.WorkLogger;
import workspecs.WorkEntry;
import wrappers.Unwrapper;
import wrappers.WrappedObject;

/**
 * Runs one of several deferred actions, selected by {@link #opcode}, on the
 * {@link #target} and {@link #argument} it was created with.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Fixed at construction. Values 0 to 28 each have their own branch in run(), and any other
    * value takes the default ad-view load.
    */
   public final int opcode;
   public final Object target;
   public final Object argument;

   /**
    * With the int in the middle position, each object goes into the slot its parameter name
    * suggests.
    */
   public DispatchRunnable(Object target, int opcode, Object outerArgument) {
      this.opcode = opcode;
      this.target = target;
      this.argument = outerArgument;
   }

   /**
    * With the int last, the slots are swapped: the first parameter becomes argument and the second
    * becomes target. For example, case 11 expects the task in target and the SerialRunner in
    * argument.
    */
   public DispatchRunnable(Object receiver, Object outerArgument, int opcode) {
      this.opcode = opcode;
      this.argument = receiver;
      this.target = outerArgument;
   }

   @Override
   public final void run() {
      switch (this.opcode) {
         case 0: {
            // Opens the overflow menu that the presenter posted. The menu callback is told of the
            // mode change before any popup is attempted.
            OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
            MenuModel menu = presenter.menu;
            if (menu != null) {
               MenuCallback callback = menu.callback;
               if (callback != null) {
                  callback.onModeChange(menu);
               }
            }
            View menuView = (View) presenter.menuView;
            // A null window token means the menu view is not attached to a window, so no popup is
            // tried, but the pending-open marker is still cleared below.
            if (menuView != null && menuView.getWindowToken() != null) {
               OverflowPopup popup = (OverflowPopup) this.argument;
               // If tryShow fails, the popup is shown at offset 0,0 only when it has an anchor
               // view. The presenter stores the popup only when one of the two show paths ran.
               if (!popup.tryShow()) {
                  if (popup.anchorView != null) {
                     popup.showPopup(0, 0, false, false);
                     presenter.overflowPopup = popup;
                  }
               } else {
                  presenter.overflowPopup = popup;
               }
            }
            // Cleared on every path, so ViewActionHolder.tryExpand no longer sees an open request
            // in flight.
            presenter.postedOpenRunnable = null;
            return;
         }
         case 1:
            ((JobHolder) this.target).job.execute();
            return;
         // Records target as the activity that the recreation callbacks currently point at.
         case 2:
            ((RecreationCallbacks) this.argument).currentActivity = this.target;
            return;
         case 3:
            ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
            return;
         case 4: {
            try {
               // this.argument is the object the method is invoked on and target is its first
               // parameter. The reason-taking variant is used when reflection found it; otherwise
               // the older form gets the same first two arguments.
               Method stopMethod = RecreationHelper.performStopWithReason;
               if (stopMethod != null) {
                  stopMethod.invoke(this.argument, this.target, Boolean.FALSE, "AppCompat recreation");
               } else {
                  RecreationHelper.performStop.invoke(this.argument, this.target, Boolean.FALSE);
               }
            } catch (RuntimeException e) {
               // Only the framework's own "Unable to stop" failure is passed on.
               if (e.getClass() == RuntimeException.class && e.getMessage() != null
                     && e.getMessage().startsWith("Unable to stop")) {
                  throw e;
               }
            } catch (Throwable e) {
               // Failures that are not RuntimeExceptions, such as reflective ones, are logged and
               // swallowed. A RuntimeException that fails the test above is also swallowed,
               // without a log, because its catch is matched first.
               Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
            }
            return;
         }
         case 5:
            TransitionUtils.setVisibility((ArrayList) this.argument, 4);
            return;
         case 6:
            ((StateManager) this.argument).refresh();
            return;
         case 7: {
            ((Handle) this.target).getClass();
            throw null;
         }
         case 8: {
            Object lock = this.target;
            try {
               ((Runnable) this.argument).run();
            } catch (Throwable e) {
               ih.z(lock);
               throw null;
            }
            ih.z(lock);
            throw null;
         }
         case 9: {
            // The entry's id is logged before it is passed to the scheduler as a one-element
            // array.
            WorkEntry entry = (WorkEntry) this.argument;
            WorkLogger.get().debug(DelayedScheduler.TAG, "Scheduling work " + entry.id);
            ((DelayedScheduler) this.target).scheduler.schedule(new WorkEntry[]{entry});
            return;
         }
         case 10:
            // Each watcher stores the tracker's current state, read again for every watcher, and
            // then notifies its listener with that value.
            for (ConstraintWatcher watcher : (List<ConstraintWatcher>) this.argument) {
               Object state = watcher.currentValue = ((StateTracker) this.target).currentState;
               watcher.notifyListener(watcher.listener, state);
            }
            return;
         case 11: {
            // The finally block makes the serial runner move on to its next task even when this
            // task throws, so one failure does not stall the queue.
            Object runner = this.argument;
            try {
               ((Runnable) this.target).run();
            } finally {
               ((SerialRunner) runner).runNext();
            }
            return;
         }
         case 12: {
            ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
            // The check of E and the call on F happen together under the lock on worker.D.
            synchronized (worker.D) {
               if (worker.E) {
                  worker.F.j(new RetryResult());
               } else {
                  worker.F.l((PendingResult) this.argument);
               }
            }
            return;
         }
         case 13: {
            TaskQueue client = (TaskQueue) this.argument;
            PurchaseCallback callback = (PurchaseCallback) this.target;
            // Reports a timed-out purchases query. The event goes to the queue first, then the
            // callback receives the same TIMEOUT result.
            BillingResult status = BillingResponses.TIMEOUT;
            client.sendEvent(BillingEvent.create(24, 9, status));
            com.google.android.gms.internal.play_billing.d_2 listFactory = com.google.android.gms.internal.play_billing.f_2.y;
            callback.onPurchasesQueried(status, com.google.android.gms.internal.play_billing.j_2.B);
            return;
         }
         case 14: {
            TaskQueue client = (TaskQueue) this.argument;
            d2_2 listener = (d2_2) this.target;
            // After a timeout the listener receives a new empty list, not null.
            client.sendEvent(BillingEvent.create(24, 7, BillingResponses.TIMEOUT));
            listener.F(new ArrayList<>());
            return;
         }
         case 15: {
            TaskQueue client = (TaskQueue) this.argument;
            BillingResult status = (BillingResult) this.target;
            // The status is forwarded with no purchase list. If no listener is set, it is only
            // logged.
            if (client.listener != null) {
               ((SwitchCallbackAdapter) client.listener).u(status, null);
            } else {
               com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                     "No valid listener is set in BroadcastManager");
            }
            return;
         }
         case 16: {
            TaskQueue client = (TaskQueue) this.argument;
            ComponentAdapter callback = (ComponentAdapter) this.target;
            // Only the timeout event is sent here.
            client.sendEvent(BillingEvent.create(24, 3, BillingResponses.TIMEOUT));
            callback.getClass();
            return;
         }
         case 17: {
            Future task = (Future) this.argument;
            // Only a task that is neither done nor cancelled is cancelled. cancel(true) may
            // interrupt it if it is running.
            if (!task.isDone() && !task.isCancelled()) {
               Runnable onTimeout = (Runnable) this.target;
               task.cancel(true);
               com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                     "Async task is taking too long, cancel it!");
               // onTimeout is optional. When it is null, cancelling and logging are the whole
               // reaction.
               if (onTimeout != null) {
                  onTimeout.run();
               }
            }
            return;
         }
         case 18: {
            OwnerRef ref = (OwnerRef) this.target;
            ContentActivity activity = (ContentActivity) ref.owner;
            // Looks up the translation for the word in argument, in the activity's current
            // language, and stores it on the activity before it is shown.
            activity.wordLookup = activity.vocabularyTable.getTranslation((String) this.argument, activity.languageId);
            ContentActivity current = (ContentActivity) ref.owner;
            VocabularyEntry content = current.wordLookup;
            // A word with no translation leaves the adapter and the sheet untouched.
            if (content != null) {
               current.vocabularyAdapter.updateItems(content);
               ContentActivity latest = (ContentActivity) ref.owner;
               latest.vocabularyReady = true;
               latest.bottomSheetBehavior.setDraggable(true);
               latest.sheetTitle.setText(latest.wordLookup.getTitle());
            }
            return;
         }
         case 19: {
            PurchaseAdapter adapter = ((PurchaseActivity) ((OwnerRef) this.target).owner).adapter;
            List purchases = (List) this.argument;
            // A null list leaves the adapter as it was.
            if (purchases != null) {
               ArrayList items = adapter.items;
               items.clear();
               items.addAll(purchases);
               // The source list is emptied after its elements are copied, so the adapter's items
               // list keeps its own copies of the entries.
               purchases.clear();
               adapter.notifyItemRangeInserted(0, items.size());
            } else {
               adapter.getClass();
            }
            return;
         }
         case 20: {
            SearchActivity activity = (SearchActivity) this.target;
            // The display format comes from the db_format resource in the default locale. It is
            // used only to render each item's time.
            DateFormat format = new SimpleDateFormat(activity.getString(R.string.db_format), Locale.getDefault());
            // Reads one search_site row by a fixed name. Only name, url and is_fix are kept; the
            // id and the two timestamp columns are read and discarded.
            Cursor cursor = activity.repository.searchSiteDao.helper.getReadableDatabase()
                  .rawQuery("select _id, name, url, is_fix, updated_at, created_at from search_site where name = ?",
                        new String[]{"GOOGLE"});
            SearchSiteItem site = null;
            if (cursor != null) {
               // An empty result leaves site null, and then nothing is fetched or posted.
               if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                  cursor.getInt(0);
                  String name = cursor.getString(1);
                  String url = cursor.getString(2);
                  boolean isFix = cursor.getInt(3) == 1;
                  cursor.getString(4);
                  cursor.getString(5);
                  site = new SearchSiteItem(name, url, isFix);
               }
               cursor.close();
            }
            if (site != null) {
               NewsRepository repository = activity.repository;
               Context context = activity.getApplicationContext();
               String siteUrl = site.url;
               String query = (String) this.argument;
               ArrayList list = null;
               // list is created inside the try, so a ParseException keeps the items added before
               // the bad date and drops the rest.
               try {
                  // The English locale lets day and month names parse the same way on any device.
                  DateFormat pubDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                  list = new ArrayList<>();
                  JsonObject root = NewsFeedFetcher.fetchGoogleNewsSearch(siteUrl, query, repository.osVersion, repository.deviceModel,
                        LocaleUtils.getCurrentCountry(context), LocaleUtils.getCurrentLanguage(context));
                  // Walks rss -> channel -> item of the fetched feed.
                  if (root != null && root.has("rss")) {
                     JsonObject rss = root.getAsJsonObject("rss");
                     if (rss != null && rss.has("channel")) {
                        JsonObject channel = rss.getAsJsonObject("channel");
                        if (channel != null && channel.has("item")) {
                           JsonElement itemNode = channel.get("item");
                           itemNode.getClass();
                           // An item node that is a single object rather than an array yields no
                           // entries.
                           if (itemNode instanceof JsonArray) {
                              Iterator iterator = channel.getAsJsonArray("item").iterator();
                              while (iterator.hasNext()) {
                                 JsonObject item = ((JsonElement) iterator.next()).getAsJsonObject();
                                 Map members = item.asMap();
                                 String sourceContent;
                                 String sourceUrl;
                                 // An item without a source gets empty strings for source content
                                 // and url; it is not skipped.
                                 if (members.containsKey("source")) {
                                    JsonObject source = item.get("source").getAsJsonObject();
                                    sourceContent = NewsRepository.childText(source, "content");
                                    sourceUrl = NewsRepository.childText(source, "url");
                                 } else {
                                    sourceContent = "";
                                    sourceUrl = "";
                                 }
                                 // Items missing any of title, link or pubDate are skipped. Of the
                                 // rest, only those that NewsFeedFetcher.isRecent accepts are
                                 // kept.
                                 if (members.containsKey("title") && members.containsKey("link")
                                       && members.containsKey("pubDate")) {
                                    String title = item.get("title").getAsString();
                                    String link = item.get("link").getAsString();
                                    Date date = pubDateFormat.parse(item.get("pubDate").getAsString());
                                    if (NewsFeedFetcher.isRecent(date)) {
                                       long time = date.getTime();
                                       // Inserted at the position that keeps the list ordered by time.
                                       list.add(NewsRepository.findInsertIndex(0, list.size(), list, time),
                                             new FeedItem(repository.bookmarkDao.existsBookmark(title, link), title, link,
                                                   sourceContent, sourceUrl, time, format.format(new Date(time))));
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               } catch (ParseException e) {
                  e.printStackTrace();
               }
               // The result is handed over through a field, then opcode 25 of the other dispatcher
               // class runs on the UI thread with this instance.
               activity.pendingItems = list;
               activity.runOnUiThread(new app.dispatch.DispatchRunnable(25, this));
            }
            return;
         }
         case 21: {
            ServiceRef ref = (ServiceRef) this.target;
            // Every incoming morning-news message first broadcasts a refresh locally, whether or
            // not a notification follows.
            LocalBroadcastManager.getInstance(((FcmService) ref.service).getApplicationContext())
                  .sendBroadcast(new Intent("action_need_refresh"));
            if (NotificationHelper.instance == null) {
               NotificationHelper.instance = new NotificationHelper();
            }
            NotificationHelper helper = NotificationHelper.instance.init(((FcmService) ref.service).getApplicationContext());
            // When notifications are not allowed, the broadcast above is the only effect.
            if (helper.isNotificationAllowed()) {
               Context context = ((FcmService) ref.service).getApplicationContext();
               long newsId = ((MorningNewsItem) this.argument).id;
               Intent intent = new Intent(context, MainActivity.class);
               intent.putExtra("morning_news_id", newsId);
               intent.addFlags(67141632);
               // The request code is the id narrowed to int plus a fixed offset, so id 7 gives
               // 91000007. Distinct ids give distinct PendingIntents, while ids beyond the int
               // range wrap before the addition.
               PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) newsId + 91000000,
                     intent, LocaleUtils.getPendingIntentFlags());
               NotificationCompat.Builder builder = NotificationHelper.buildNotification(context, helper.notificationManager,
                     helper.settings.getNotifyState());
               builder.setContentTitle(context.getString(R.string.morning_news_notification_title));
               builder.setContentIntent(pendingIntent);
               // The notification id is fixed, so a newer morning notification replaces the
               // previous one instead of stacking.
               helper.notificationManager.notify(99999898, builder.build());
            }
            return;
         }
         case 22:
            // The priority change stays on the current thread after the task returns.
            android.os.Process.setThreadPriority(10);
            ((Runnable) this.argument).run();
            return;
         case 23: {
            GuardedThreadFactory factory = (GuardedThreadFactory) this.target;
            // With strictNetwork set, any network access from this thread during the task kills
            // the process.
            if (factory.strictNetwork) {
               StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork()
                     .penaltyDeath().build());
            }
            try {
               ((Runnable) this.argument).run();
            } catch (Throwable e) {
               // Errors from the task go to the factory's handler and do not propagate out of
               // run().
               factory.errorHandler.handle(e);
            }
            return;
         }
         case 24: {
            AdContainerHost host = (AdContainerHost) this.argument;
            WrappedObject wrapped = (WrappedObject) this.target;
            // The wrapped object is unwrapped to a View and added to the host's container.
            View view = (View) Unwrapper.unwrap(wrapped);
            host.container.addView(view);
            return;
         }
         // Sets the drawable in target as the window background of the overlay's activity.
         case 25:
            ((AdOverlay) ((OverlayTask) this.argument).overlay).activity.getWindow()
                  .setBackgroundDrawable((Drawable) this.target);
            return;
         case 26: {
            TaggingInterface tagging = (TaggingInterface) this.argument;
            String url = (String) this.target;
            // The URL in target is parsed, and the flag read for J8.Za picks the alternate signal
            // appender when it is set and present; otherwise the click-signal helper is used.
            Uri uri = Uri.parse(url);
            try {
               F8 flag = J8.Za;
               boolean useAltSignals = (Boolean) ClientFlags.instance.registry.getValue(flag);
               WebView webView = tagging.webView;
               Context context = tagging.context;
               nv altSignals = tagging.altSignals;
               if (useAltSignals && altSignals != null) {
                  uri = altSignals.a(uri, context, webView, null);
               } else {
                  uri = tagging.clickSignals.addClickSignal(uri, context, webView, null);
               }
            } catch (C5_2 e) {
               // On failure, uri keeps the value it had before the failing call, and the click is
               // still handled with it.
               Log2.warn("Failed to append the click signal to URL: ", e);
               AdRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
            }
            tagging.clickHandler.handleClick(uri.toString(), null);
            return;
         }
         case 27: {
            SignalsRegistry registry = (SignalsRegistry) this.argument;
            rn[] signals = (rn[]) this.target;
            registry.getClass();
            // Only the first element of the array is used. A null first element adds nothing.
            rn signal = signals[0];
            if (signal != null) {
               gB entry = sv.x2(signal);
               vv queue = registry.queue;
               synchronized (queue) {
                  // The converted entry goes to the front of the queue, under the queue's own
                  // lock.
                  queue.a.addFirst(entry);
               }
            }
            return;
         }
         case 28: {
            AdLoaderHandle adLoader = (AdLoaderHandle) this.argument;
            AdRequestParams params = (AdRequestParams) this.target;
            try {
               // The request parameters are converted with the loader's context before loading. A
               // RemoteException is only logged.
               adLoader.loader.loadAd(RequestConverter.convert(adLoader.context, params));
            } catch (RemoteException e) {
               Log2.error("Failed to load ad.", e);
            }
            return;
         }
         default: {
            // Any opcode other than 0 to 28 lands here. An IllegalStateException from the delegate
            // is passed to the reporter obtained from the view's context, not rethrown.
            AdViewBase adView = (AdViewBase) this.argument;
            AdRequestHolder request = (AdRequestHolder) this.target;
            try {
               adView.delegate.loadAd(request.data);
            } catch (IllegalStateException e) {
               qd.a(adView.getContext()).b("BaseAdView.loadAd", e);
            }
            return;
         }
      }
   }
}
