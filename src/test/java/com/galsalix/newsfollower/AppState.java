package com.galsalix.newsfollower;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Collection;

import app.ads2.DataUpdateManager;
import app.ads2.FireEventManager;
import app.ads2.JobScheduleHelper;
import app.ads2.NativeAdCache;
import app.ads2.NotificationHelper;
import app.billing.AdHostList;
import app.billing.BillingManager;
import app.core.TaskHolder;
import app.dialog.LoadingDialog;
import app.dialog.LoadingPercentDialog;
import app.news.NewsRepository;
import billingapi.TaskQueue;
import newsdb.NewsDatabase;
import vocab.WordBook;

/**
 * Clears the app's singletons after a test: Robolectric keeps static fields from one test to the
 * next, while each test gets a new application and a new data folder.
 */
public final class AppState {
    private AppState() {}

    public static void reset() {
        if (NewsDatabase.instance != null) {
            NewsDatabase.instance.close();
        }
        NewsDatabase.instance = null;
        NewsRepository.instance = null;
        NotificationHelper.instance = null;
        DataUpdateManager.instance = null;
        FireEventManager.instance = null;
        JobScheduleHelper.instance = null;
        NativeAdCache.instance = null;
        BillingManager.instance = null;
        TaskQueue.clear();
        TaskHolder.adSiteCheck = null;
        TaskHolder.versionCheck = null;
        AdHostList.hosts.clear();
        WordBook.instance = null;
        LoadingDialog.instance = null;
        LoadingPercentDialog.instance = null;
        clear(LocalBroadcastManager.class, "mInstance");
        // AppCompat remembers every screen a test left open; a night-mode change would recreate them.
        ((Collection<?>) staticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    /** Empties a library's private static singleton field. */
    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object staticField(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
