/*
 * Runs the main screen: a ViewPager2 of tab fragments kept in step with a TabContainerView, plus
 * header buttons that open other screens. onCreate builds the tab list, adding a morning tab and a
 * larger offscreen limit when the country is KR. It also wires the status dialogs, asks for
 * notification permission on Android 13+, passes the launch intent to onNewIntent, and starts the
 * review, purchase-alert and site-check work based on stored timestamps. onNewIntent turns intent
 * extras into tab switches and screen openings posted to intentHandler on the main looper.
 * onResume runs the available-app check and shows or hides the battery and exact-alarm dialogs.
 * onDestroy stops the ad-site worker and releases cached ads.
 */
package com.galsalix.newsfollower.activity;

import tabs.TabSelectListener;

import permission.PermissionHelper;

import api.StatusException;

import review.AppServices;
import review.ReviewRequest;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.core.TaskHolder;
import com.galsalix.newsfollower.R;
import com.galsalix.seokwonsdk2.view.TabContainerView;
import com.google.android.gms.common.api.Status;

import refresh.RefreshTask;

import app.dispatch2.MessageHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tasks.MainTabRunnable;
import app.tasks.OpenActivityRunnable;
import app.tasks.PermissionResultListener;
import app.tasks.PurchaseAlertListener;
import app.tasks.ReviewCompleteListener;
import app.tasks.ThemedActivity;

import results.TaskResults;

import app.feed.ui.ArticleAdapter;
import app.feed.ui.BaseListAdapter;
import app.feed.ui.FragmentTabAdapter;
import app.news.ui.TabFragment;
import app.feed.ui.TabPagerAdapter2;

import j3.i_2;
import j3.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialog.AlarmStatusDialog;
import app.dialog.AppUpdateDialog;
import app.dialog.BatteryStatusDialog;
import app.dialog.EventDialog;

import app.billing.BillingManager;
import app.billing.CallbackThread;

import app.listener.MainListener;

import app.pager.PageChangeCallback;

import runner.TabRunnable;

import androidx.core.content.ContextCompat;

import app.locale.LocaleUtils;

import newsdb.NewsDatabase;

import app.db.AppTable;
import app.db.SettingTable;

import app.prefs.PrefsHelper;

import reviewclient.ReviewClient;

import logging.PlayLogger;

import reviewerrors.ReviewErrors;

import service.ServiceConnector;
import service.ServiceRunnable;

import app.ads2.NativeAdCache;
import app.ads2.FireEventManager;
import app.ads2.VersionCheckHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.news.ui.ArticleListFragment;
import app.news.ui.NewsListFragment;

import data.feed.TimedCallback;
import data.feed.FeedItem;

import app.common.ActivityRef;

public class MainActivity extends ThemedActivity implements MainListener, TabSelectListener {
    
    public static final int DEFAULT_TAB_INDEX;
    
    static {
        DEFAULT_TAB_INDEX = 0;
    }
    
    public PowerManager powerManager;
    public AlarmManager alarmManager;
    
    public final PermissionHelper permissionHelper;
    
    public final BatteryStatusDialog batteryNotifier = new BatteryStatusDialog();
    public final AlarmStatusDialog alarmNotifier = new AlarmStatusDialog();
    public EventDialog eventDialog;
    
    public final CallbackThread siteCheckThread = new CallbackThread("ad_site_check_thread");
    /**
     * Main-looper handler shared by onNewIntent, which posts tab switches and delayed openings to
     * it, and by the permission flow, which schedules and cancels message 100 on it.
     */
    public final MessageHandler intentHandler = new MessageHandler(this, Looper.getMainLooper(), 6);
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(2, this);
    public FragmentTabAdapter pagerAdapter;
    public TabContainerView tabContainer;
    public ViewPager2 pager;
    
    public AppUpdateDialog updateDialog;
    public AppTable adRequestHelper;
    public SettingTable featureFlags;
    public boolean updateAvailable;
    
    /**
     * Handed to siteCheckThread.schedule as the last step of onCreate.
     */
    public final RefreshTask siteCheckRunnable = new RefreshTask(1, this);

    public MainActivity() {
        // Creates the shared PermissionHelper the first time any MainActivity is constructed, so
        // every later instance reuses the same helper.
        if (PermissionHelper.instance == null) {
            PermissionHelper.instance = new PermissionHelper();
        }
        permissionHelper = PermissionHelper.instance;
    }

    /**
     * Reloads the saved list with its first bookmarks page. Does nothing while the saved page or
     * its adapter is not created yet.
     */
    public final void refreshList() {
        // pagerAdapter is only assigned in onCreate, so this method must not be called before
        // onCreate has run.
        if (pagerAdapter.findFirstEntry() != null) {
            ArticleListFragment fragment = pagerAdapter.findFirstEntry();
            BaseListAdapter adapter = fragment.articleAdapter;
            if (adapter != null) {
                adapter.replaceItems(fragment.bookmarkRepo.getBookmarks(0));
            }
        }
    }

    // Marks the matching entry as read, either in the saved list (11) or in a news tab (10).
    public final void markArticleRead(int type, long id, String tab) {
        // Ids of -1 and below mean "no item" and are ignored. Saved rows match on refId, news rows
        // on id; only rows with status 20 are touched, and the loop stops at the first match.
        if (id > -1L) {
            int index = 0;
            if (type == 11 && pagerAdapter.findFirstEntry() != null) {
                BaseListAdapter adapter = pagerAdapter.findFirstEntry().articleAdapter;
                if (adapter != null) {
                    // The scan is linear and stops at the first match. If no match is found, the
                    // list and adapter are left untouched.
                    ArrayList items = adapter.items;
                    int size = items.size();
                    for (; index < size; index++) {
                        FeedItem item = (FeedItem) items.get(index);
                        if (item.refId == id && item.status == 20) {
                            item.readState = 10;
                            adapter.notifyItemChanged(index);
                            return;
                        }
                    }
                    return;
                }
            } else if (type == 10) {
                // The first pager page is cast to TabFragment, so that page must hold a
                // TabFragment whenever a type-10 update arrives.
                Fragment first = pagerAdapter.fragments[0];
                if (first != null) {
                    TabPagerAdapter2 tabAdapter = ((TabFragment) first).pagerAdapter;
                    ArticleAdapter adapter;
                    // The key "current" picks the first page of the inner tab adapter. Any other
                    // key is looked up with findItemByKey, and an unknown key ends the call
                    // without changes.
                    if (tab.equals("current")) {
                        adapter = ((NewsListFragment) tabAdapter.items.get(0)).adapter;
                    } else {
                        NewsListFragment listFragment = tabAdapter.findItemByKey(tab);
                        if (listFragment == null) {
                            return;
                        }
                        adapter = listFragment.adapter;
                    }
                    if (adapter == null) {
                        return;
                    }
                    ArrayList items = adapter.items;
                    int size = items.size();
                    for (; index < size; index++) {
                        FeedItem item = (FeedItem) items.get(index);
                        if (item.id == id && item.status == 20) {
                            item.readState = 10;
                            adapter.notifyItemChanged(index);
                            return;
                        }
                    }
                }
            }
        }
    }

    // Removes the matching entry, either from the saved list (11) or from a news tab (10).
    public final void onBookmarkChanged(int type, long id, String tab) {
        // Unlike markArticleRead there is no id check. For saved rows the row is deleted from the
        // repository even when no adapter exists to update.
        int index = 0;
        if (type == 11 && pagerAdapter.findFirstEntry() != null) {
            ArticleListFragment fragment = pagerAdapter.findFirstEntry();
            fragment.bookmarkRepo.removeBookmark(id);
            BaseListAdapter adapter = fragment.articleAdapter;
            if (adapter != null) {
                ArrayList items = adapter.items;
                int size = items.size();
                for (; index < size; index++) {
                    FeedItem item = (FeedItem) items.get(index);
                    if (item.refId == id && item.status == 20) {
                        // The item is removed and notifyItemRemoved is called with the same index,
                        // which keeps RecyclerView positions in step with the list. Returning at
                        // once also avoids iterating over the shifted list.
                        items.remove(index);
                        adapter.notifyItemRemoved(index);
                        return;
                    }
                }
                return;
            }
        } else if (type == 10) {
            Fragment first = pagerAdapter.fragments[0];
            if (first != null) {
                TabPagerAdapter2 tabAdapter = ((TabFragment) first).pagerAdapter;
                NewsListFragment listFragment;
                if (tab.equals("current")) {
                    listFragment = (NewsListFragment) tabAdapter.items.get(0);
                } else {
                    listFragment = tabAdapter.findItemByKey(tab);
                    if (listFragment == null) {
                        return;
                    }
                }
                // News tabs flip their own bookmark flag through toggleBookmark.
                listFragment.toggleBookmark(id);
            }
        }
    }
    
    @Override
    public void onClick(View view) {
        Intent intent;
        // The base class handles each click first. The ids below then choose the screen to open,
        // and unmatched ids return without starting anything.
        super.onClick(view);
        if (view.getId() == R.id.vocabulary_button) {
            intent = new Intent(this, VocabularyActivity.class);
        } else
        if (view.getId() == R.id.search_button) {
            // Search is the only screen opened for a result, using request code 10.
            // onActivityResult reloads the saved list when it returns RESULT_OK.
            startActivityForResult(new Intent(this, SearchActivity.class), 10);
            return;
        } else
        if (view.getId() == R.id.setting_button) {
            intent = new Intent(this, SettingActivity.class);
        } else
        if (view.getId() == R.id.purchase_button) {
            // The "go_to_purchase" event is fired before the purchase screen starts.
            FireEventManager.getInstance().fireEvent(this, "go_to_purchase");
            intent = new Intent(this, PurchaseActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }
    
    @Override
    public final void onCreate(Bundle state) {
        boolean isKr;
        View iconVocab;
        long reviewTime;
        Object[] cacheArgs;
        ReviewClient manager;
        ReviewRequest task;
        long purchaseTime;
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own onCreate.
        deferInflate = true;
        super.onCreate(state);
        addBottomView(R.layout.activity_main);
        // The three PermissionResultListener instances differ only by their second argument. They
        // become the callbacks of the alarm, battery and update dialogs.
        final PermissionResultListener pendingTask = new PermissionResultListener(this, 1);
        final PermissionResultListener secondTask = new PermissionResultListener(this, 0);
        powerManager = (PowerManager) getSystemService("power");
        alarmManager = (AlarmManager) getSystemService("alarm");
        batteryNotifier.callback3 = secondTask;
        alarmNotifier.callback2 = pendingTask;
        this.eventDialog = new EventDialog();
        AppUpdateDialog dialog1 = new AppUpdateDialog();
        this.updateDialog = dialog1;
        dialog1.callback = new PermissionResultListener(this, 2);
        // Request code 107 marks this first permission request. onRequestPermissionsResult uses it
        // to decide whether to ask again.
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 107);
        }
        ImageView iconVocab2 = (ImageView) findViewById(R.id.vocabulary_button);
        // The country comparison ignores case, so "kr" and "KR" both show the vocabulary button.
        // Every other country hides it with GONE.
        iconVocab2.setVisibility(LocaleUtils.getCurrentCountry(this).equalsIgnoreCase("KR") ? View.VISIBLE : View.GONE);
        iconVocab = (ImageView) findViewById(R.id.search_button);
        View iconUpgrade = (ImageView) findViewById(R.id.setting_button);
        View iconPurchaseProduct = (ImageView) findViewById(R.id.purchase_button);
        iconVocab2.setOnClickListener(this);
        iconVocab.setOnClickListener(this);
        iconUpgrade.setOnClickListener(this);
        iconPurchaseProduct.setOnClickListener(this);
        isKr = LocaleUtils.getCurrentCountry(getApplicationContext())
                .equalsIgnoreCase("KR");
        ViewPager2 viewPager2 = this.pager = (ViewPager2) findViewById(R.id.view_pager);
        viewPager2.registerOnPageChangeCallback(this.pageChangeCallback);
        // The offscreen limit equals the tab count built below: five tabs with the morning tab for
        // KR, four otherwise.
        this.pager.setOffscreenPageLimit(isKr ? 5 : 4);
        FragmentManager fm = getSupportFragmentManager();
        this.pagerAdapter = new FragmentTabAdapter(fm, getLifecycle(), isKr);
        this.pager.setAdapter(this.pagerAdapter);
        // Each entry is {off icon, on icon, label}, in the order news, trends, (morning),
        // keywords, saved. onTabSelected uses one index for both the tab strip and the pager, so
        // this order must match the page order of pagerAdapter.
        ArrayList items = new ArrayList<>();
        items.add(new int[]{
                R.drawable.tab_news_off, R.drawable.tab_news_on, R.string.main_tab_news
        });
        items.add(new int[]{
                R.drawable.tab_trends_off, R.drawable.tab_trends_on, R.string.main_tab_trends
        });
        if (isKr) {
            items.add(new int[]{
                    R.drawable.tab_morning_off, R.drawable.tab_morning_on, R.string.main_tab_morning
            });
        }
        items.add(new int[]{
                R.drawable.tab_keywords_off, R.drawable.tab_keywords_on, R.string.main_tab_keywords
        });
        items.add(new int[]{
                R.drawable.tab_saved_off, R.drawable.tab_saved_on, R.string.main_tab_saved
        });
        TabContainerView tabContainerView = (TabContainerView) findViewById(R.id.tab_container);
        this.tabContainer = tabContainerView;
        tabContainerView.setListener(this);
        this.tabContainer.setItems(items);
        this.adRequestHelper = NewsDatabase.getInstance(this).adSiteTable;
        this.featureFlags = NewsDatabase.getInstance(this).settingTable;
        // The launch intent goes through the same path as later intents. This must come after
        // pagerAdapter is set, because onNewIntent reads pagerAdapter.includeOptional.
        onNewIntent(getIntent());
        if (isKr) {
            EventDialog dialog = this.eventDialog;
            FragmentManager dialogManager = getSupportFragmentManager();
            dialog.loadEvent(this);
            // loadEvent fills dialog.event. The dialog is shown under tag "r" only when an event
            // was loaded and the dialog is not already added.
            if (dialog.event != null && !dialog.isAdded()) {
                dialog.show(dialogManager, "r");
            }
        }
        reviewTime = ((Long) PrefsHelper.getInstance().getValue(this,
                "review_trigger_time", 0L)).longValue();
        // The first launch only stores the current time. The review request is considered only on
        // later launches. The threshold 604800000 ms equals 7 × 24 × 3600 × 1000.
        if (reviewTime == 0L) {
            PrefsHelper.getInstance().putLong(System.currentTimeMillis(),
                    this, "review_trigger_time");
        } else {
            // Ask for an in-app review once a week has passed since the first launch.
            if (System.currentTimeMillis() - reviewTime > 604800000) {
                // Falls back to the activity itself when no application context is available.
                Context appCtx = getApplicationContext();
                if (appCtx == null) {
                    appCtx = this;
                }
                ReviewClient client = new ReviewClient(appCtx);
                task = new ReviewRequest(client);
                manager = (ReviewClient) task.manager;
                PlayLogger logger = ReviewClient.logger;
                cacheArgs = new Object[]{
                        manager.packageName
                };
                logger.info("requestInAppReview (%s)", cacheArgs);
                o_2 result;
                // Without a service connector, no request is sent. A failed result is built with
                // status code -1, and its message is "Review Error(-1): " followed by the
                // ReviewErrors text for -1, or by nothing when that key is absent.
                if (manager.connector == null) {
                    Object[] errParams = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.prefix,
                                "Play Store app is either not installed or not the " +
                                        "official version", errParams));
                    }
                    String errCode = String.format(Locale.getDefault(),
                            "Review Error(%d): %s", -1,
                            (!ReviewErrors.messages.containsKey(-1) ? ""
                                    : ReviewErrors.messages.get(-1)
                                    + " (https://developer.android.com/reference/com/google" +
                                    "/android/play/core/review/model" +
                                    "/ReviewErrorCode.html#" + (String) ReviewErrors.anchors.get(-1) + ")"));
                    Status reviewStatus = new Status(-1, errCode, null, null);
                    result = TaskResults.forFailure(new StatusException(reviewStatus));
                } else {
                    i_2 reviewInfoTask = new i_2();
                    ServiceConnector connector = manager.connector;
                    ServiceRunnable localTask = new ServiceRunnable(manager,
                            reviewInfoTask, reviewInfoTask, 2);
                    // The pending source and its completion callback are registered under
                    // connector.lock, so both are in place before the bind work is posted below.
                    synchronized (connector.lock) {
                        connector.pendingSources.add(reviewInfoTask);
                        reviewInfoTask.a.k(new AppServices(connector, reviewInfoTask, 1));
                    }
                    synchronized (connector.lock) {
                        // bindCount is incremented on every request. A value above zero before the
                        // increment only produces a debug log.
                        if (connector.bindCount.getAndIncrement() > 0) {
                            PlayLogger bindLog = connector.logger;
                            Object[] bindArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", PlayLogger.format(bindLog.prefix,
                                        "Already connected to the service.", bindArgs));
                            }
                        }
                    }
                    // The actual service work runs on the connector's handler. result is the task
                    // that this work completes.
                    connector.getHandler()
                            .post(new ServiceRunnable(connector, reviewInfoTask, localTask, 0));
                    result = reviewInfoTask.a;
                }
                // Both the failure branch and the service branch end here, so
                // ReviewCompleteListener receives every outcome.
                result.k(new ReviewCompleteListener(this, task, 0));
            }
        }
        // Once showed_purchase_alert is true, this whole block is skipped. Otherwise it uses the
        // same pattern as the review check: the first launch stores the time, and 864000000 ms
        // (ten days) must pass before the purchase listener is added.
        if (!(Boolean) PrefsHelper.getInstance().getValue(this, "showed_purchase_alert",
                false)) {
            purchaseTime = ((Long) PrefsHelper.getInstance().getValue(this,
                    "purchase_trigger_time", 0L)).longValue();
            if (purchaseTime == 0L) {
                PrefsHelper.getInstance().putLong(System.currentTimeMillis(),
                        this, "purchase_trigger_time");
            } else {
                if (System.currentTimeMillis() - purchaseTime > 864000000) {
                    BillingManager.getInstance(this).addListener(new PurchaseAlertListener(this));
                }
            }
        }
        siteCheckThread.schedule(siteCheckRunnable);
    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are checked in order keyword_id, then morning_news_id, then move_trend_tab, and
        // only the first that applies is acted on. An id counts only when it is above zero.
        long keywordId = intent.getLongExtra("keyword_id", -1L);
        long newsId = intent.getLongExtra("morning_news_id", -1L);
        boolean showTrend = intent.getBooleanExtra("move_trend_tab", false);
        if (keywordId > 0L) {
            // The tab change is posted right away and the opening 100 ms later, so on the same
            // handler the switch always runs before the screen opens.
            intentHandler.post(new MainTabRunnable(this, 0));
            intentHandler.postDelayed(new OpenActivityRunnable(this, keywordId, 0), 100L);
        } else if (newsId > 0L) {
            int scrollTarget;
            // When includeOptional is false, no tab switch is posted and only the opening of the
            // morning news id goes ahead.
            if (this.pagerAdapter.includeOptional) {
                scrollTarget = 1;
            } else {
                scrollTarget = -1;
            }
            if (scrollTarget != -1) {
                intentHandler.post(new TabRunnable(this, scrollTarget, 2));
            }
            intentHandler.postDelayed(new OpenActivityRunnable(this, newsId, 1), 100L);
        } else {
            if (showTrend) {
                intentHandler.postDelayed(new MainTabRunnable(this, 1), 100L);
            }
        }
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 107) {
            // If the permission from request 107 is still denied on API 33+, the app asks again
            // with code 4546. It also schedules message 100 in 700 ms, first removing any pending
            // copy so only one stays queued.
            if (Build.VERSION.SDK_INT >= 33
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 4546);
                intentHandler.removeMessages(100);
                intentHandler.sendEmptyMessageDelayed(100, 700L);
            }
        } else {
            if (requestCode == 4546) {
                // Any result for request 4546 cancels the message 100 scheduled above.
                intentHandler.removeMessages(100);
            }
        }
    }
    
    @Override
    public final void onResume() {
        boolean isIgnoring;
        FragmentManager host;
        long lastSiteCheck;
        TaskHolder holder;
        Looper storeLooper;
        super.onResume();
        lastSiteCheck = ((Long) PrefsHelper.getInstance().getValue(this, "check_available_app_time",
                0L)).longValue();
        // The available-app check runs at most every twelve hours.
        if (System.currentTimeMillis() - lastSiteCheck >= 43200000) {
            // The shared versionCheck holder is created lazily. Its source is set to this activity
            // on each qualifying resume.
            if (TaskHolder.versionCheck == null) {
                TaskHolder.versionCheck = new TaskHolder(2);
            }
            holder = TaskHolder.versionCheck;
            storeLooper = getMainLooper();
            holder.source = new ActivityRef(16, this);
            // The worker thread "ad_site_store_thread" and its two handlers (one on the main
            // looper, one on the worker looper) are created only while owner is null. A resume
            // that finds the thread already present reuses it.
            if ((HandlerThread) holder.owner == null) {
                holder.payload = new VersionCheckHandler(holder, storeLooper, 0);
                Thread storeThread = new HandlerThread("ad_site_store_thread");
                holder.owner = storeThread;
                storeThread.start();
                holder.handler = new VersionCheckHandler(holder,
                        ((HandlerThread) holder.owner).getLooper(), 1);
            }
            if (TaskHolder.versionCheck == null) {
                TaskHolder.versionCheck = new TaskHolder(2);
            }
            TaskHolder.versionCheck.notifyHandler();
        }
        isIgnoring = this.powerManager.isIgnoringBatteryOptimizations(getPackageName());
        host = getSupportFragmentManager();
        // The battery dialog is shown when the app is not exempt from battery optimizations, the
        // dialog is not already added and the "activate" flag is set. A showing alarm dialog is
        // then dismissed, so the two never stack.
        if (!isIgnoring && !this.batteryNotifier.isAdded()
                && this.featureFlags.readFlag("activate")) {
            this.batteryNotifier.show(host);
            if (!this.alarmNotifier.isAdded()) {
                return;
            }
            this.alarmNotifier.dismiss();
        } else {
            // In the else branch, a non-exempt app means the battery dialog is already up or the
            // flag is off, so nothing changes.
            if (!this.powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                return;
            }
            if (this.batteryNotifier.isAdded()) {
                this.batteryNotifier.dismiss();
            }
            if (Build.VERSION.SDK_INT < 31) {
                return;
            }
            // On API 31+, the alarm dialog is shown only when exact alarms are not allowed, it is
            // not already added and the flag is on. It is dismissed when exact alarms are allowed
            // and it is still showing. Every other combination returns without changes.
            if (this.alarmManager.canScheduleExactAlarms() || this.alarmNotifier.isAdded()
                    || !this.featureFlags.readFlag("activate")) {
                if (!this.alarmManager.canScheduleExactAlarms()
                        || !this.alarmNotifier.isAdded()) {
                    return;
                }
                this.alarmNotifier.dismiss();
                return;
            }
            this.alarmNotifier.show(host);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10) {
            // Reloads the saved list after search in the same way as refreshList.
            if (resultCode == RESULT_OK) {
                if (pagerAdapter.findFirstEntry() != null) {
                    ArticleListFragment targetFragment = pagerAdapter.findFirstEntry();
                    BaseListAdapter fragAdapter2 = targetFragment.articleAdapter;
                    if (fragAdapter2 != null) {
                        fragAdapter2.replaceItems(targetFragment.bookmarkRepo.getBookmarks(0));
                    }
                }
            }
        } else {
            if (requestCode != 11) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // For request code 11, the returned id, or -1 when the extra is missing, is
                // rebroadcast locally as "action_update_read_state". MorningNewsActivity sets a
                // RESULT_OK intent carrying an "id" extra when it closes.
                if (intent != null) {
                    Intent broadcast = new Intent("action_update_read_state");
                    broadcast.putExtra("id", intent.getLongExtra("id", -1L));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                }
            }
        }
    }
    
    @Override
    public final void onTabSelected(int tabIndex) {
        // The tab strip and the pager are moved to the same index, which relies on the tab items
        // and pages sharing one order.
        tabContainer.selectTab(tabIndex);
        pager.setCurrentItem(tabIndex);
    }
    
    @Override
    public final void onDestroy() {
        // The holder is created if missing, so cleanup can run without null checks on
        // TaskHolder.adSiteCheck.
        if (TaskHolder.adSiteCheck == null) {
            TaskHolder.adSiteCheck = new TaskHolder(1);
        }
        TaskHolder holder = TaskHolder.adSiteCheck;
        Handler mainHandler = (Handler) holder.payload;
        if (mainHandler != null) {
            mainHandler.removeMessages(101);
        }
        // Pending messages are removed before quitSafely. owner is then reset to null, the state
        // that TaskHolder users check before starting a new thread, as onResume does.
        if (holder.owner != null) {
            ((Handler) holder.handler).removeMessages(100);
            ((Handler) holder.handler).removeMessages(102);
            ((HandlerThread) holder.owner).quitSafely();
            holder.owner = null;
        }
        NativeAdCache instance = NativeAdCache.getInstance();
        int i = 0;
        // Releases the ads of all three pages and empties their containers.
        while (i < 3) {
            ArrayList pageList = instance.slotQueues[i];
            if (pageList != null) {
                pageList.clear();
            }
            // Only slots with both a loader and an ad list are released. pendingViews is a single
            // list, not one per slot, so the first qualifying slot empties it for all slots.
            if (instance.adLoaders[i] != null && instance.adsBySlot.get(i) != null) {
                for (TimedCallback itemView : instance.adsBySlot.get(i)) {
                    itemView.dispatch();
                }
                ArrayList chain = instance.pendingViews;
                for (ViewGroup viewGroup : (ArrayList<ViewGroup>) chain) {
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                }
                instance.adLoaders[i] = null;
                instance.adsBySlot.get(i).clear();
                chain.clear();
            }
            ++i;
        }

        // adsBySlot is emptied only after the loop, because the loop reads it by page index.
        instance.adsBySlot.clear();
        super.onDestroy();
    }
}
