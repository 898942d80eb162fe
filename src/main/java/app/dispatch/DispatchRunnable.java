/*
 * Carries out one deferred action chosen by kind, casting target to the type that branch needs, so
 * one class can be posted to handlers, views or executors as a plain Runnable. The branches cover
 * view updates, worker runs, a billing disconnect, database invalidation checks, activity
 * refreshes and a background job loop. Some branches chain: kinds 18, 22 and 25 post a new
 * instance of kinds 17, 21 and 24 that holds themselves, so the second step reaches the activity
 * through the first runnable's target. Kind 28 loops on its thread until the job drains, and any
 * unmatched kind deletes old stored rows.
 */
package app.dispatch;

import android.app.Activity;
import android.app.job.JobParameters;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;
import app.work.ConstraintTrackingWorker;
import app.work.Worker;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.KeywordManagementActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.activity.PurchaseActivity;
import com.galsalix.newsfollower.activity.SearchActivity;
import com.galsalix.newsfollower.activity.StartActivity;
import com.galsalix.newsfollower.service.DataUpdateJobService;
import com.google.android.gms.internal.measurement.d2_2;

import app.animation.BaseDialogFragment;
import app.animation.FragmentManagerCompat;
import app.animation.TransitionEndAction;
import billingapi.BillingEvent;
import billingapi.BillingResult;
import app.billing.BillingServiceConnection;
import billingapi.BillingResponses;
import app.dialog.LoadingDialog;
import app.dialog.ThreadedDialog;
import app.future.FutureResult;
import app.graphics.ContainerDrawable;
import app.news.NewsRepository;
import app.news2.NewsFeedFetcher;
import app.ads2.DataUpdateManager;
import app.ads2.DataUpdateThread;
import app.panel.DeferredView;
import adapters.PurchaseAdapter;
import app.common.ActivityRef;
import app.room.InvalidationWatcher;
import app.scroll.ListAutoScroller;
import app.scroll.ScrollRamp;
import app.snap.SnapHandler;
import app.sqlite.DatabaseWrapper;
import app.text.Strings;
import app.version.TaggedHandler;
import app.tasks.TaskRunnable;
import app.locale.LocaleUtils;
import app.view.ViewSupport;
import app.widget.HoverListView;
import app.work.WorkFailure;
import app.work.WorkLogger;
import app.work.WorkResult;
import app.work.WorkRetry;
import app.work.constraints.ConstraintsTracker;
import app.work.runtime.WorkRuntime;
import app.work.spec.WorkSpecEntry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value not matched by 0 to 28 falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a kind paired with a target of another
     * type fails with ClassCastException. For kinds 17, 21 and 24 it is another DispatchRunnable,
     * and that runnable's own target is read.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: runPendingTransactions(); break;
            case 1: run((ContainerDrawable) target); break;
            case 2: {
                // The pending hover runnable is cleared before the drawable state is refreshed.
                HoverListView wrapper = (HoverListView) target;
                wrapper.hoverRunnable = null;
                wrapper.drawableStateChanged();
                break;
            }
            case 3: {
                SearchView.SearchAutoComplete searchView = (SearchView.SearchAutoComplete) target;
                // The keyboard is requested only while the view has focus.
                if (searchView.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchView, 0);
                }
                break;
            }
            case 4: {
                Toolbar bar = (Toolbar) target;
                Toolbar mv = bar;
                if (mv != null) {
                    Toolbar mmb = mv;
                    if (mmb != null) {
                        mmb.showOverflowMenu();
                    }
                }
                break;
            }
            case 5: run((ListAutoScroller) target); break;
            case 6: {
                SnapHandler snapHelper = (SnapHandler) target;
                snapHelper.setState(0);
                break;
            }
            case 7: {
                TransitionEndAction mBackStackChangeListener = (TransitionEndAction) target;
                ViewGroup viewGroup = mBackStackChangeListener.container;
                View view = mBackStackChangeListener.view;
                // The transition on the view is ended before the listener is told of completion.
                viewGroup.endViewTransition(view);
                mBackStackChangeListener.listener.onComplete();
                break;
            }
            case 8: {
                BaseDialogFragment dialogFragment = (BaseDialogFragment) target;
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                break;
            }
            case 9: {
                FragmentManagerCompat fragmentManager = (FragmentManagerCompat) target;
                fragmentManager.execPendingActions(true);
                break;
            }
            case 10: dispatchPendingValue(); break;
            case 11: run((InvalidationWatcher) target); break;
            case 12: run((ViewPager) target); break;
            case 13: run((DeferredView) target); break;
            case 14: run((Worker) target); break;
            case 15: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                // The delegate worker's class name comes from the input data; an empty or missing
                // name ends in failure in the else branch below.
                String delegateClassName = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (!TextUtils.isEmpty(delegateClassName)) {
                    // The factory builds the delegate from the class name and C; a null result
                    // means no delegate could be made, so the work fails.
                    constraintTrackingWorker.G = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), delegateClassName, constraintTrackingWorker.C);
                    if (constraintTrackingWorker.G == null) {
                        WorkLogger.get().debug(ConstraintTrackingWorker.H, "No worker to delegate to.");
                        WorkFailure failure = new WorkFailure();
                        constraintTrackingWorker.F.j(failure);
                    } else {
                        // The work spec is looked up by this worker's id string; without a stored
                        // spec the constraints cannot be checked, so the work fails.
                        WorkSpecEntry workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.specDao().findSpec(constraintTrackingWorker.getId().toString());
                        if (workSpec == null) {
                            WorkFailure failure = new WorkFailure();
                            constraintTrackingWorker.F.j(failure);
                        } else {
                            // Constraints of that single spec are tracked and checked right away;
                            // unmet constraints request a retry instead of failing.
                            ConstraintsTracker workConstraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                            workConstraintsTracker.trackSpecs(Collections.singletonList(workSpec));
                            if (!workConstraintsTracker.areConstraintsMet(constraintTrackingWorker.getId().toString())) {
                                WorkLogger.get().debug(ConstraintTrackingWorker.H, Strings.wrap("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
                                WorkRetry retry = new WorkRetry();
                                constraintTrackingWorker.F.j(retry);
                            } else {
                                WorkLogger.get().debug(ConstraintTrackingWorker.H, Strings.concat("Constraints met for delegate ", delegateClassName));
                                try {
                                    // The delegate's result is handled by a core2 DispatchRunnable of
                                    // kind 12 on the background executor.
                                    FutureResult future = constraintTrackingWorker.G.startWork();
                                    future.addListener(new app.core2.DispatchRunnable(constraintTrackingWorker, 12, future), constraintTrackingWorker.getBackgroundExecutor());
                                } catch (Throwable t) {
                                    WorkLogger.get().debug(ConstraintTrackingWorker.H, Strings.wrap("Delegated worker ", delegateClassName, " threw exception in startWork."), new Throwable[] {t});
                                    // Under lock D, flag E decides the outcome when startWork
                                    // throws: retry when it is set, failure otherwise.
                                    synchronized (constraintTrackingWorker.D) {
                                        if (constraintTrackingWorker.E) {
                                            WorkLogger.get().debug(ConstraintTrackingWorker.H, "Constraints were unmet, Retrying.");
                                            WorkRetry retry = new WorkRetry();
                                            constraintTrackingWorker.F.j(retry);
                                        } else {
                                            WorkFailure failure = new WorkFailure();
                                            constraintTrackingWorker.F.j(failure);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    WorkLogger.get().error(ConstraintTrackingWorker.H, "No worker to delegate to.");
                    WorkFailure failure = new WorkFailure();
                    constraintTrackingWorker.F.j(failure);
                }
                break;
            }
            case 16: {
                BillingServiceConnection connection = (BillingServiceConnection) target;
                // The client is reset to state 0 with no service before the NOT_READY result is
                // both sent as an event and delivered through notifyResult.
                connection.client.connectionState = 0;
                connection.client.service = null;
                BillingResult responseCode = BillingResponses.NOT_READY;
                connection.client.sendEvent(BillingEvent.create(24, 6, responseCode));
                connection.client.notifyResult(responseCode);
                break;
            }
            case 17: {
                // Target is the kind-18 runnable posted below, so the activity is its target; the
                // list is refilled from page 0 with the current sort, then the refresh spinner is
                // stopped.
                KeywordContentsActivity act = ((KeywordContentsActivity) ((DispatchRunnable) target).target);
                act.contentAdapter.replaceItems(act.repository.contentsDao.getContentsPage(act.keyword.rowId, 0, act.sortType));
                ((KeywordContentsActivity) ((DispatchRunnable) target).target).swipeRefresh.setRefreshing(false);
                break;
            }
            case 18: {
                KeywordContentsActivity act = (KeywordContentsActivity) target;
                // Only GOOGLE and NAVER keywords fetch news; any other name goes straight to
                // reloading the keyword.
                if (act.keyword.name.equals("GOOGLE")) {
                    // The country comes from the keyword's value and the language from that
                    // country, and both are passed to the fetch.
                    String channel = LocaleUtils.resolveCountry(act.getApplicationContext(), act.keyword.value);
                    String language = LocaleUtils.resolveLanguage(act.getApplicationContext(), channel);
                    act.repository.fetchKeywordNews(act.keyword.rowId,
                            act.keyword.description,
                            act.keyword.key,
                            channel,
                            language);
                }
                else if (act.keyword.name.equals("NAVER")) {
                    act.repository.fetchNaverNews(act.getApplicationContext(),
                            act.keyword.rowId,
                            act.keyword.description,
                            act.keyword.key);
                }
                // The keyword is reloaded by row id so that fields changed by the fetch are seen
                // by the steps below.
                act.keyword = act.repository.keywordDao.getKeyword(act.keyword.rowId);
                // Widgets showing this keyword are told to refresh their list only while the
                // activity is alive; null ids mean no widget.
                if (!act.isDestroyed()) {
                    int[] widgetIds = act.repository.getWidgetIds(act.keyword.rowId);
                    if (widgetIds != null)
                        AppWidgetManager.getInstance(act).notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_list_view);
                }
                // Passes itself so that kind 17, running on the UI thread, can reach the activity
                // through this runnable's target.
                act.uiHandler.post(new DispatchRunnable(17, this));
                break;
            }

            case 19: {
                LoadingDialog.getInstance().dismiss();
                // Target is a TaskRunnable whose target is the activity and whose value is
                // returned as the keyword_id extra.
                Toast.makeText((KeywordManagementActivity) ((TaskRunnable) target).target, R.string.message_database_finished, Toast.LENGTH_SHORT).show();
                Intent i = new Intent();
                i.putExtra("keyword_id", ((TaskRunnable) target).value);
                ((KeywordManagementActivity) ((TaskRunnable) target).target).setResult(Activity.RESULT_OK, i);
                ((KeywordManagementActivity) ((TaskRunnable) target).target).finish();
                break;
            }
            case 20: {
                LoadingDialog.getInstance().dismiss();
                break;
            }
            case 21: {
                // Target is the kind-22 runnable, which posts this only after its wait on the lock
                // ends with an adState other than 13.
                MorningNewsActivity act = (MorningNewsActivity) ((DispatchRunnable) target).target;
                if (act.interstitialAd != null)
                    act.interstitialAd.show(act);
                break;
            }
            case 22: {
                // Message 101 is first scheduled 5 s ahead. It is then sent at once when
                // adState is 11 or 13, or after this thread is woken on lock.
                try {
                    ((MorningNewsActivity) this.target).items.addAll(NewsFeedFetcher.fetchPostParagraphs(((MorningNewsActivity) this.target).morningNewsItem.url, ((MorningNewsActivity) this.target).newsRepository.osVersion, ((MorningNewsActivity) this.target).newsRepository.deviceModel));
                    ((MorningNewsActivity) this.target).uiHandler.removeMessages(101);
                    ((MorningNewsActivity) this.target).uiHandler.sendEmptyMessageDelayed(101, 5000);
                    // adState is read while holding lock, and wait() releases that monitor until
                    // the thread is woken.
                    synchronized(((MorningNewsActivity) this.target).lock) {
                        if (((MorningNewsActivity) this.target).adState == 11 ||
                                ((MorningNewsActivity) this.target).adState == 13) {
                            ((MorningNewsActivity) this.target).uiHandler.removeMessages(101);
                            Handler uiHandler = ((MorningNewsActivity) this.target).uiHandler;
                            uiHandler.sendEmptyMessage(101);
                        }
                        else {
                            ((MorningNewsActivity) this.target).lock.wait();
                            ((MorningNewsActivity) this.target).uiHandler.removeMessages(101);
                            ((MorningNewsActivity) this.target).uiHandler.sendEmptyMessage(101);
                            // The dialog is skipped when adState is 13.
                            if (((MorningNewsActivity) this.target).adState != 13) {
                                ((MorningNewsActivity) this.target).runOnUiThread(new DispatchRunnable(21, this));
                            }
                        }
                    }
                }
                catch (InterruptedException e) {
                    // An interrupted fetch or wait is only printed; message 101 then fires on its
                    // 5 s delay if it was already scheduled.
                    e.printStackTrace();
                }
                break;
            }
            case 23: {
                // Example: three items are cleared and reported as removed from position 0 with
                // count 3; an empty list sends no notification.
                PurchaseAdapter adapter = ((PurchaseActivity) ((TaggedHandler) target).target).adapter;
                if (!adapter.items.isEmpty()) {
                    int itemCount = adapter.items.size();
                    adapter.items.clear();
                    adapter.notifyItemRangeRemoved(0, itemCount);
                }
                break;
            }
            case 24: {
                ((SearchActivity) ((app.core2.DispatchRunnable) ((DispatchRunnable) target).target).target).newsAdapter.replaceItems(((SearchActivity) ((app.core2.DispatchRunnable) ((DispatchRunnable) target).target).target).pendingItems);
                break;
            }
            case 25: {
                LoadingDialog.getInstance().dismiss();
                if (((SearchActivity) ((app.core2.DispatchRunnable) target).target).pendingItems != null) {
                    ((SearchActivity) ((app.core2.DispatchRunnable) target).target).loadingLayout.setVisibility(((SearchActivity) ((app.core2.DispatchRunnable) target).target).pendingItems.size() == 0
                            ? View.VISIBLE : View.GONE);
                    if (((SearchActivity) ((app.core2.DispatchRunnable) target).target).pendingItems.size() > 0) {
                        ((SearchActivity) ((app.core2.DispatchRunnable) target).target).mainHandler.post(new DispatchRunnable(24, this));
                    }
                }
                break;
            }
            case 26: {
                ((StartActivity) target).timeoutHandler.sendEmptyMessageDelayed(101, 2500);
                try {
                    NewsRepository.getInstance(((StartActivity) target).getApplicationContext()).loadBlockWords(0);
                    NewsRepository.getInstance(((StartActivity) target).getApplicationContext()).loadBlockWords(1);
                    String currentCountryCode = LocaleUtils.getCurrentCountry(((StartActivity) target).getApplicationContext());
                    // Morning news is loaded only when the current country code is KR, compared
                    // without regard to case.
                    if (currentCountryCode.equalsIgnoreCase("KR")) {
                        NewsRepository.getInstance(((StartActivity) target).getApplicationContext()).loadMorningNews(((StartActivity) target).getApplicationContext());
                    }
                }
                catch (RuntimeException e) {
                    // A RuntimeException from any load is printed, and startup still goes on to
                    // message 100.
                    e.printStackTrace();
                }
                ((StartActivity) target).timeoutHandler.removeMessages(101);
                ((StartActivity) target).timeoutHandler.sendEmptyMessage(100);
                break;
            }
            case 27: {
                ThreadedDialog dialog = (ThreadedDialog) target;
                // The dialog is dismissed only while it is added, but message 10 is sent to its
                // handler either way.
                if (dialog.isAdded())
                    dialog.dismiss();
                dialog.handler.sendEmptyMessage(10);
                break;
            }
            case 28: {
                DataUpdateManager adManager = (DataUpdateManager) target;
                // Polls every 250 ms until stopped or until the queue is empty and no worker runs;
                // stopWorkers is called on either exit.
                for (int widx = 0; !adManager.stopped; )
                {
                    if (!adManager.jobQueue.isEmpty())
                    {
                        synchronized (adManager.queueLock)
                        {
                            // An empty slot gets a new thread for index widx, with a kind-22
                            // callback holding this runnable, and the thread is started only if it
                            // is still NEW.
                            if (adManager.workers[widx] == null) {
                                adManager.workers[widx] = new DataUpdateThread(widx);
                                try {
                                    adManager.workers[widx].callback = new ActivityRef(22, this);
                                    if (adManager.workers[widx].getState() == Thread.State.NEW)
                                        adManager.workers[widx].start();
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (adManager.workers[widx].running) {
                                widx = ++widx % adManager.workers.length;
                            } else {
                                adManager.workers[widx] = null;
                            }
                        }
                    }
                    else
                    {
                        // Finished workers are cleared; a running one keeps the job open.
                        boolean completed = true;
                        for (int cidx = 0; cidx < adManager.workers.length; ++cidx) {
                            if (adManager.workers[cidx] != null) {
                                if (adManager.workers[cidx].running) {
                                    completed = false;
                                    break;
                                }
                                adManager.workers[cidx] = null;
                            }
                        }
                        if (completed) {
                            // With the queue drained and every slot idle, the job is reported
                            // finished without a reschedule, but only when job parameters are
                            // held.
                            DataUpdateJobService service = adManager.jobState.service;
                            JobParameters params = service.updateManager.jobParams;
                            if (params != null) {
                                service.jobFinished(params, false);
                            }
                            break;
                        }
                    }
                    try {
                        Thread.sleep(250);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                adManager.stopWorkers();
                break;
            }

        default: {
            // Kinds not matched above take the target as DataUpdateJobService and call deleteOld
            // on six DAOs in turn.
            NewsRepository dbMgr = ((DataUpdateJobService) target).repository;
            dbMgr.newsDao.deleteOld();
            dbMgr.trendsDao.deleteOld();
            dbMgr.morningNewsDao.deleteOld();
            dbMgr.contentsDao.deleteOld();
            dbMgr.updateCheckDao.deleteOld();
            dbMgr.historyDao.deleteOld();
        }


        } // switch
    }

    /**
     * Runs TrendItem.performBackPressed and swallows only two exceptions, matched by exact
     * message: the one for an already saved state and the one for a null host handler. Any other
     * message is rethrown.
     */
    private void runPendingTransactions() {
        try {
            TrendItem.performBackPressed((TrendItem) target);
        }
        catch (IllegalStateException e) {
            if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState"))
                throw e;
        }
        catch (NullPointerException e) {
            if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                throw e;
        }
    }
    private void run(ContainerDrawable drawable) {
        drawable.animate(true);
        drawable.invalidateSelf();
    }

    /**
     * Takes f and stores y_2.k in its place while holding lock a, then passes the taken value to d
     * after the lock is released, so d runs without the lock.
     */
    private void dispatchPendingValue() {
        Object newValue;
        synchronized (((y_2) target).a) {
            newValue = ((y_2) target).f;
            ((y_2) target).f = y_2.k;
        }
        ((y_2) target).d(newValue);
    }

    /**
     * One frame of auto-scrolling; each frame reposts itself until it stops on timeout or because
     * the list can no longer scroll.
     */
    private void run(ListAutoScroller snapHelper) {
        if (snapHelper.animating) {
            // A reset restarts the ramp at the current time with no stop time, so the timeout
            // check below cannot fire.
            if (snapHelper.needsReset) {
                snapHelper.needsReset = false;
                snapHelper.scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                snapHelper.scroller.stopTime = -1;
                snapHelper.scroller.deltaTime = snapHelper.scroller.startTime;
                snapHelper.scroller.stopValue = .5f;
            }
            // Scrolling ends once the ramp-down period after stopTime has passed; a stopTime of -1
            // or 0 never ends it here.
            if (snapHelper.scroller.stopTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > snapHelper.scroller.stopTime + snapHelper.scroller.rampDownDuration) {
                snapHelper.animating = false;
                return;
            }
            if (!snapHelper.canScroll()) {
                snapHelper.animating = false;
                return;
            }
            // A single ACTION_CANCEL is sent to the target view so that the touch under way is
            // given up before the list moves.
            if (snapHelper.needsCancel) {
                snapHelper.needsCancel = false;
                long eventTime = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                snapHelper.targetView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
            ScrollRamp t = snapHelper.scroller;
            // deltaTime holds the last frame time; 0 means the ramp was never started.
            if (t.deltaTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long time = AnimationUtils.currentAnimationTimeMillis();
            float cubicGain = t.getValueAt(time);
            long timePassed = time - t.deltaTime;
            t.deltaTime = time;
            // The gain g gives 4g - 4g², which peaks at 1 when g is 0.5 and is 0 at g of 0 or 1.
            // Example: g 0.5, 16 ms since the last frame and velocity 0.5 give 16 * 1 * 0.5 = 8
            // pixels.
            int scrollDelta = (int) (timePassed * (cubicGain * 4.0f + -4.0f * cubicGain * cubicGain) * t.targetVelocity);
            snapHelper.listView.scrollListBy(scrollDelta);
            View view = snapHelper.targetView;
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            // Reposts this same runnable for the next frame; the loop ends only through the
            // returns above.
            view.postOnAnimation(this);
        }
    }

    private void run(ViewPager viewPager) {
        // Setting the current item to itself re-applies the pager's position.
        viewPager.setCurrentItem(viewPager.getCurrentItem());
    }

    private void run(DeferredView decorView) {
        // The pending flag is cleared before the update is applied.
        decorView.updatePending = false;
        decorView.applyUpdate();
    }

    private void run(Worker worker) {
        try {
            // The result goes to C.j; any Throwable, errors included, goes to C.k instead.
            WorkResult result = worker.doWork();
            worker.C.j(result);
        } catch (Throwable t) {
            worker.C.k(t);
        }
    }

    private void run(InvalidationWatcher tracker) {
        Set<Integer> invalidatedTables = null;
        // The read lock is held for the whole check and released in finally, including on the
        // early return.
        Lock rl = tracker.database.closeLock.readLock();

        try {
            rl.lock();
            // The compareAndSet claims the pending refresh, so only one run handles each request;
            // an uninitialized tracker does nothing.
            if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false)) {
                // While a transaction is open the check is skipped, and the refresh flag has
                // already been cleared.
                if (((DatabaseWrapper) tracker.database.openHelper.getWritableDatabase()).delegate.inTransaction()) {
                    return;
                }

                // With write-ahead logging, the read and the cleanup run inside their own
                // transaction.
                if (tracker.database.writeAheadLogging) {
                    DatabaseWrapper db = (DatabaseWrapper) tracker.database.openHelper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        invalidatedTables = getInvalidatedTableIds();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                else {
                    invalidatedTables = getInvalidatedTableIds();
                }
            }
        } catch (IllegalStateException ex) {
            // A closed or failing database is logged and leaves the set null, so no observer is
            // notified.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
        } catch (SQLiteException ex) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
        } finally {
            rl.unlock();
        }

        // Observers are called only after the read lock is released, and only when some table id
        // was found.
        if (invalidatedTables != null && !invalidatedTables.isEmpty())
        {
            synchronized (tracker.observers) {
                // Each registered observer's wrapper is told which table ids were invalidated.
                Iterator iterator = tracker.observers.iterator();
                while (iterator.hasNext()) {
                    ((InvalidationWatcher.ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).notifyByTableInvalidStatus(invalidatedTables);
                }
            }
        }
    }

    /**
     * Returns the integer in the first column of each log row marked invalidated = 1; when any are
     * found, cleanupStatement runs after the cursor is closed. An empty log yields an empty set
     * and no cleanup.
     */
    public final HashSet getInvalidatedTableIds()
    {
        HashSet result = new HashSet();
        Cursor cursor = ((InvalidationWatcher) this.target).database.query(new d2_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try
        {
            while (cursor.moveToNext())
            {
                int value = cursor.getInt(0);
                result.add(Integer.valueOf(value));
            }
        }
        finally
        {
            cursor.close();
        }
        if (!result.isEmpty()) {
            ((InvalidationWatcher) this.target).cleanupStatement.execute();
        }
        return result;
    }
}
