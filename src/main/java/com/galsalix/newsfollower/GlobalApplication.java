/*
 * Sets up the process at start. onCreate stores the static instance, starts Firebase and hands two
 * topic strings to the messaging object, and opens the news database. It then builds the native
 * and sponsor ad managers, fills the shared ad host set from the ad_site table, sets a per-process
 * WebView data directory on API 28 and up, queries purchases and enables RestartReceiver.
 * enqueueAdLoad collects ad loader callbacks in a queue. Only the first request starts a
 * background AdInitTask; later requests post message 100 to the main-thread handler while
 * adLoading is set.
 */
package com.galsalix.newsfollower;

import C4.E_2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import app.ads.AdInitTask;
import app.ads2.InterstitialAdManager;
import app.billing.AdHostList;
import app.billing.BillingManager;
import app.db.AppTable;
import app.dispatch2.MessageHandler;
import app.locale.LocaleUtils;
import app.tasks.IndexedCallback;

import appinit.AppInitializer;
import appinit.BaseApplication;

import com.galsalix.newsfollower.activity.AdLoaderActivity;
import com.galsalix.newsfollower.service.RestartReceiver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import newsdb.NewsDatabase;

public class GlobalApplication extends BaseApplication {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static GlobalApplication instance;
    public InterstitialAdManager nativeAds;
    public InterstitialAdManager sponsorAds;
    public boolean adLoading;
    /**
     * Set by the first enqueueAdLoad call; while it stays true, later calls start no further init
     * thread.
     */
    public boolean adRequested;
    public final ConcurrentLinkedQueue<IndexedCallback> pendingLoaders = new ConcurrentLinkedQueue<>();
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 2);

    /**
     * Synchronized so that two callers cannot both see adRequested as false and start two init
     * threads.
     */
    public final synchronized void enqueueAdLoad(AdLoaderActivity activity, IndexedCallback loader) {
        // The contains check keeps a loader that asks twice from being queued twice.
        if (!pendingLoaders.contains(loader)) {
            pendingLoaders.add(loader);
        }
        if (!adRequested) {
            adRequested = true;
            AdInitTask initTask = new AdInitTask(this, activity, 0);
            new Thread(initTask).start();
        } else if (adLoading) {
            // When adLoading is false, nothing more happens and the loader waits in the queue for
            // the running init task.
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.initialize(this);
        FirebaseApp.initializeApp(this.getApplicationContext());
        FirebaseMessaging firebase;
        synchronized (FirebaseMessaging.class) {
            firebase = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        String dozeTopic = "nf_doze_rel";
        E_2 dozeSubscription = new E_2(14, dozeTopic);
        firebase.h.l(dozeSubscription);
        String currentCountry = LocaleUtils.getCurrentCountry(this);
        if (currentCountry != null) {
            FirebaseMessaging countryFirebase;
            synchronized (FirebaseMessaging.class) {
                countryFirebase = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            // toLowerCase uses the default locale; for example, country US gives the topic
            // nf_us_mn.
            String lowercase = currentCountry.toLowerCase();
            String countryTopic = "nf_" + lowercase + "_mn";
            E_2 countrySubscription = new E_2(14, countryTopic);
            countryFirebase.h.l(countrySubscription);
        }
        // The returned database is discarded; the call only runs getInstance before the ad
        // managers are built.
        NewsDatabase.getInstance(this);
        String adUnitId = this.getString(R.string.native_ad_unit_id);
        this.nativeAds = new InterstitialAdManager(this, adUnitId);
        adUnitId = this.getString(R.string.mediation_ad_unit_id);
        this.sponsorAds = new InterstitialAdManager(this, adUnitId);
        HashSet domains = AdHostList.hosts;
        String processName = null;
        // The ad_site domains are read only into an empty host set, so a set that is already
        // filled is not queried again.
        if (domains.isEmpty()) {
            AppTable adSiteTable = NewsDatabase.getInstance(this.getApplicationContext()).adSiteTable;
            ArrayList result = new ArrayList<>();
            Cursor cursor = adSiteTable.helper.getReadableDatabase().rawQuery("select domain from ad_site", null);
            // A null cursor or an empty table leaves result empty, and the set stays empty too.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String domain = cursor.getString(0);
                        result.add(domain);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            domains.addAll(result);
        }

        // setDataDirectorySuffix exists only from API 28. processName stays null when no running
        // process has this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) this.getSystemService("activity"))
                    .getRunningAppProcesses();
            if (processes != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }

            // Processes other than the main one get their own WebView data directory.
            if (!this.getPackageName().equals(processName)) {
                // If no process matched, processName is null and differs from the package name, so
                // the suffix call gets null. The call also throws once WebView is already in use
                // in the process, and any such exception is ignored.
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception ignored) {
                }
            }
        }

        BillingManager.getInstance(this.getApplicationContext()).queryPurchases();
        ComponentName comp = new ComponentName(this.getApplicationContext(), RestartReceiver.class);
        // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the receiver
        // is enabled without killing the app.
        this.getPackageManager().setComponentEnabledSetting(comp, 1, 1);
    }

}
