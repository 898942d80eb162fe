/*
 * Performs one of many unrelated jobs when run, picked by an integer kind fixed at construction,
 * and casts the two held objects to whatever that job expects. The jobs cover messenger IPC
 * connect and timeout handling, API client connection and sign-in completion, app set ID creation,
 * measurement start-up with consent and identifier restoration, trigger URI bookkeeping, task
 * continuations and listener delivery, and a default branch that drains a queue. The casts depend
 * only on kind, so whoever creates an instance must pair the kind with matching target and payload
 * types; a mismatch shows up as a ClassCastException inside run. Only the default branch replaces
 * target, which lets one instance carry many queued tasks and be handed back to the dispatcher.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.TK;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.android.gms.internal.play_billing.K_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import api.ApiListener;
import api.ClientKey;
import api.ConnectionManager;
import api.PendingCallback;
import api.PendingTask;
import api.SignInCoordinator;

import apiclient.ClientConnection;

import app.billing.CacheEditor;
import app.dispatch2.BroadcastCallback;
import app.dispatch2.ResultHolder;

import appinfo.AppInfo;

import appset.AppSetIdException;
import appset.AppSetIdStore;

import auth.SignInResponse;

import client.ClientBase;

import common.AccountAccessor;
import common.AccountAccessorStub;
import common.BinderProxy;
import common.ResolveAccountResponse;

import compat.ReceiverApi26;
import compat.ReceiverApi33;
import compat.ReceiverCompat;

import connection.ConnectionResult;

import consent.ConsentGate;

import dispatch.Queue;

import ids.AppSetIdInfo;

import ipc.StatusException;

import jobs.ServiceJob;

import measurement.AppDataHolder;
import measurement.AppMeasurementContext;
import measurement.AppMeasurementImpl;
import measurement.AppMetadata;
import measurement.AppServiceWrapper;
import measurement.AppStoreService;
import measurement.BackgroundService;
import measurement.ClientProvider;
import measurement.ComponentHelper;
import measurement.ComponentRegistry;
import measurement.ConfigEvent;
import measurement.ConfigFlag;
import measurement.Configuration2;
import measurement.ConsentHelper;
import measurement.ConsentPolicy;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ConsentUpdateTask;
import measurement.DatabaseManager;
import measurement.EventManager;
import measurement.EventParams;
import measurement.EventProcessor;
import measurement.Flags;
import measurement.LogWriter;
import measurement.Logger;
import measurement.MeasurementDatabase;
import measurement.MeasurementService;
import measurement.MetadataHolder;
import measurement.Metrics;
import measurement.PreferenceStore;
import measurement.ReceiverService;
import measurement.RetryMonitor;
import measurement.Sampler;
import measurement.ScreenService;
import measurement.ServiceHolder;
import measurement.SessionInfo;
import measurement.TcfListener;
import measurement.TriggerReceiver;
import measurement.TriggerUri;
import measurement.TriggerUriTask;
import measurement.UploadScheduler;

import messaging.ServiceMessenger;

import nodes.TaskNode;

import platform.ThreadCheck;

import results.ResultCallback;

import scope.EmptyContext;

import session.MeasurementSession;

import signin.SignInDefaults;

import tasks.CompleteListener;
import tasks.CompletionCallback;
import tasks.Continuation;
import tasks.ContinuationRunner;
import tasks.FailureListener;
import tasks.Result;
import tasks.SuccessListener;
import tasks.TaskChain;
import tasks.TaskException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

import text.TaskStringBuilder;

import time.Clock;

import util.AbstractCollection;

import work.TaskRunner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

// A runnable whose work is chosen by kind; target and payload hold the objects it works on.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch taken by run and by toString; run has dedicated branches for 0 through
     * 27, and any other value takes the queue-draining default branch.
     */
    public final int kind;
    /**
     * Not final because the default branch of run overwrites it with each next queued task; every
     * other branch only reads it.
     */
    public Object target;
    /**
     * For the default branch this is the queue that supplies further tasks and owns the dispatcher
     * used to hand this instance back.
     */
    public final Object payload;

    /**
     * Fixes kind 17, so run appends payload to the measurement implementation's pending tasks and
     * then calls runPendingTasks after a worker-thread check.
     */
    public DispatchRunnable(AppMeasurementImpl target, Runnable payload) {
        this.kind = 17;
        this.target = target;
        this.payload = payload;
    }
    /**
     * Runs for kind 0 with a messenger client as target and the bound service's binder as payload.
     * All steps happen under the client's lock, so the messenger assignment, the state change and
     * the scheduling of AppServices happen as one step for other code that synchronizes on the
     * client. A null binder, or a RemoteException while wrapping it, fails the client with code 0
     * and leaves state and messenger as they were.
     */
    private final void handleServiceConnected() {
                MessengerClient client = (MessengerClient) this.target;
                IBinder service = (IBinder) this.payload;
                synchronized (client) {
                    if (service == null) {
                        client.fail("Null service connection", 0);
                        return;
                    }
                    try {
                        client.messenger = new ServiceMessenger(service);
                    } catch (RemoteException e) {
                        client.fail(e.getMessage(), 0);
                        return;
                    }
                    // State 2 is set only after a messenger was created without error, and only
                    // then is follow-up work scheduled on the client's executor.
                    client.state = 2;
                    ((ScheduledExecutorService) client.executor.scheduler).execute(new AppServices(client, 0));
                }
    }

    /**
     * Runs for kind 7 with an AppDataHolder as target and the measurement context as payload. The
     * first phase builds and initializes the core components and marks the context started. The
     * second phase restores consent, identifiers and listeners from configuration, stored
     * preferences and the holder's init parameters. A component may be initialized only once, so a
     * second run throws IllegalStateException at the first component that is already initialized.
     */
    private final void initializeMeasurement() {
        AppMeasurementContext measurement = (AppMeasurementContext) this.payload;
        AppDataHolder holder = (AppDataHolder) this.target;
        DatabaseManager databaseManager = measurement.databaseManager;
        // The worker-thread check runs before any component is created, so calling from another
        // thread fails before the context is changed.
        AppMeasurementContext.ensureReady(databaseManager);
        databaseManager.checkOnWorkerThread();
        Metrics metrics = new Metrics(measurement);
        metrics.init();
        measurement.metrics = metrics;
        // The holder's timestamp becomes the metadata creation time, with the instance counter
        // reset to 0 and no instance name.
        long installTime = holder.timestamp;
        AppMetadata appMetadata = new AppMetadata(measurement);
        appMetadata.instanceCounter = 0L;
        appMetadata.instanceName = null;
        appMetadata.creationTime = installTime;
        appMetadata.start();
        measurement.appMetadata = appMetadata;
        AppStoreService appStoreService = new AppStoreService(measurement);
        appStoreService.start();
        measurement.appStoreService = appStoreService;
        ScreenService screenService = new ScreenService(measurement);
        screenService.start();
        measurement.screenService = screenService;
        ComponentHelper componentHelper = measurement.componentHelper;
        // Each of the three initialize blocks follows the same order: refuse a second
        // initialization, run the component hook, count it on the owning context, then set the
        // flag; a hook that throws leaves both the count and the flag unchanged.
        if (componentHelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        componentHelper.onInitialize();
        ((AppMeasurementContext) componentHelper.owner).initializedComponents.incrementAndGet();
        componentHelper.initialized = true;
        PreferenceStore preferenceStore = measurement.preferenceStore;
        if (preferenceStore.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        preferenceStore.onInitialize();
        ((AppMeasurementContext) preferenceStore.owner).initializedComponents.incrementAndGet();
        preferenceStore.initialized = true;
        AppMetadata appMetadata1 = measurement.appMetadata;
        if (appMetadata1.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        appMetadata1.onInitialize();
        ((AppMeasurementContext) appMetadata1.owner).initializedComponents.incrementAndGet();
        appMetadata1.initialized = true;
        Logger logger = measurement.logger;
        AppMeasurementContext.ensureReady(logger);
        Long startMarker = 97001L;
        LogWriter writer = logger.info;
        writer.logValue(startMarker, "App measurement initialized, version");
        AppMeasurementContext.ensureReady(logger);
        writer.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = appMetadata.appPackage();
        // Debug-mode hints are logged only when no custom app id is set; the message depends on
        // whether the app package matches the configured debug package.
        if (TextUtils.isEmpty(measurement.customAppId)) {
            String debugMessage;
            if (componentHelper.matchesDebugApp(appId, measurement.config.debugPackage)) {
                AppMeasurementContext.ensureReady(logger);
                debugMessage = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
            } else {
                AppMeasurementContext.ensureReady(logger);
                debugMessage = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId;
            }
            writer.log(debugMessage);
        }
        AppMeasurementContext.ensureReady(logger);
        logger.debug.log("Debug-level message logging enabled");
        // A count that differs from expectedComponents is only logged as an error; started is
        // still set to true afterwards.
        int expectedInits = measurement.expectedComponents;
        AtomicInteger initCount = measurement.initializedComponents;
        if (expectedInits != initCount.get()) {
            AppMeasurementContext.ensureReady(logger);
            Integer integer = measurement.expectedComponents;
            Integer integer1 = initCount.get();
            logger.error.logValues(integer, integer1, "Not all components initialized");
        }
        measurement.started = true;
        // Second phase: the local payload here is the holder's init-parameter object, not this
        // runnable's payload field, and it may be null.
        AppMeasurementContext measurement1 = (AppMeasurementContext) this.payload;
        f0_2 payload = ((AppDataHolder) this.target).initParams;
        DatabaseManager databaseManager1 = measurement1.databaseManager;
        AppMeasurementContext.ensureReady(databaseManager1);
        databaseManager1.checkOnWorkerThread();
        B4_2.a();
        ConfigFlag flag = Flags.TRIGGER_URIS;
        Configuration2 configuration = measurement1.config;
        // Registering the broadcast receiver needs both the TRIGGER_URIS flag and a trigger API
        // status of exactly 1.
        boolean receiverEnabled = configuration.isEnabled(null, flag);
        ComponentHelper componentHelper1 = measurement1.componentHelper;
        if (receiverEnabled) {
            AppMeasurementContext.ensureAttached(componentHelper1);
            componentHelper1.checkOnWorkerThread();
            if (componentHelper1.triggerApiStatus() == 1L) {
                componentHelper1.checkOnWorkerThread();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                AppMeasurementContext owner = (AppMeasurementContext) componentHelper1.owner;
                BroadcastCallback callback = new BroadcastCallback(owner, 13, 0);
                Context context = componentHelper1.getContext();
                Object receiverFlags = ReceiverCompat.LOCK;
                // The registration helper is chosen by SDK level: one for 33 and up, one for 26 to
                // 32, and the plain Context call below 26, which takes no flags argument.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ReceiverApi33.register(context, callback, filter, null, null, 2);
                } else if (sdkInt >= 26) {
                    ReceiverApi26.register(context, callback, filter, null, null, 2);
                } else {
                    context.registerReceiver(callback, filter, null, null);
                }
                componentHelper1.logger().debug.log("Registered app receiver");
            }
        }
        PreferenceStore preferenceStore1 = measurement1.preferenceStore;
        AppMeasurementContext.ensureAttached(preferenceStore1);
        // The stored consent policy is the starting point; below it is replaced only by a policy
        // built from manifest defaults or from the init bundle.
        ConsentPolicy policy = preferenceStore1.consentPolicy();
        z3_2.a();
        ConfigFlag storageFlag = Flags.MANIFEST_CONSENT;
        boolean storageEnabled = configuration.isEnabled(null, storageFlag);
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        ConsentStatus unset = ConsentStatus.UNINITIALIZED;
        long installTimestamp = measurement1.startTime;
        EventManager eventManager = measurement1.eventManager;
        int policySource = policy.source;
        ConsentPolicy policy1;
        ConsentPolicy policy3;
        // The MANIFEST_CONSENT flag chooses between reading the defaults as consent statuses,
        // where UNINITIALIZED means unset, and reading them as nullable Booleans; both paths apply
        // the same order of precedence.
        if (storageEnabled) {
            ConsentStatus adStatus = configuration.readConsent("google_analytics_default_allow_ad_storage", false);
            ConsentStatus analyticsStatus = configuration.readConsent("google_analytics_default_allow_analytics_storage", false);
            // Manifest defaults win when at least one of the two values is set and the store
            // accepts source -10. For example, ad storage set and analytics storage unset gives a
            // policy holding both entries, with analytics left as UNINITIALIZED.
            if ((adStatus != unset || analyticsStatus != unset) && preferenceStore1.acceptsSource(-10)) {
                EnumMap map = new EnumMap(ConsentType.class);
                map.put(ConsentType.AD_STORAGE, adStatus);
                map.put(analyticsStorage, analyticsStatus);
                policy1 = new ConsentPolicy(map, -10);
            } else if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) || policySource != 0 && policySource != 30 && policySource != 10 && policySource != 30 && policySource != 30 && policySource != 40) {
                Bundle bundle;
                // The init bundle is used only when there is no GMP app id, the bundle exists and
                // the store accepts source 30; a bundle that yields no consent values produces no
                // policy.
                if (!TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) || payload == null || (bundle = payload.D) == null || !preferenceStore1.acceptsSource(30)) {
                    policy1 = null;
                } else {
                    policy1 = ConsentPolicy.fromBundle(30, bundle);
                    if (!policy1.hasValues()) {
                        policy1 = null;
                    }
                }
            } else {
                // An empty policy with source -10 is applied directly at the install timestamp,
                // and the stored policy is then written back unchanged below.
                AppMeasurementContext.ensureSetUp(eventManager);
                policy3 = new ConsentPolicy(null, null, -10);
                eventManager.applyConsent(policy3, installTimestamp, false);
                policy1 = null;
            }
        } else {
            // Same order of precedence as above, with null meaning the manifest key is absent.
            Boolean adFlag = configuration.readBoolean("google_analytics_default_allow_ad_storage");
            Boolean analyticsFlag = configuration.readBoolean("google_analytics_default_allow_analytics_storage");
            if ((adFlag != null || analyticsFlag != null) && preferenceStore1.acceptsSource(-10)) {
                policy1 = new ConsentPolicy(adFlag, analyticsFlag, -10);
            } else if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) || policySource != 0 && policySource != 30 && policySource != 10 && policySource != 30 && policySource != 30 && policySource != 40) {
                Bundle bundle;
                if (!TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) || payload == null || (bundle = payload.D) == null || !preferenceStore1.acceptsSource(30)) {
                    policy1 = null;
                } else {
                    policy1 = ConsentPolicy.fromBundle(30, bundle);
                    if (!policy1.hasValues()) {
                        policy1 = null;
                    }
                }
            } else {
                AppMeasurementContext.ensureSetUp(eventManager);
                policy3 = new ConsentPolicy(null, null, -10);
                eventManager.applyConsent(policy3, installTimestamp, false);
                policy1 = null;
            }
        }
        // A chosen policy is applied at the install timestamp, syncing only when CONSENT_SYNC is
        // on, and replaces the stored policy that is written next; without one, the stored policy
        // is written back as it was.
        if (policy1 != null) {
            AppMeasurementContext.ensureSetUp(eventManager);
            eventManager.applyConsent(policy1, installTimestamp, configuration.isEnabled(null, Flags.CONSENT_SYNC));
            policy = policy1;
        }
        AppMeasurementContext.ensureSetUp(eventManager);
        eventManager.storeConsent(policy);
        preferenceStore1.checkOnWorkerThread();
        // The source of the stored DMA settings decides below whether manifest or bundle values
        // may override them.
        int dmaSource = ConsentSettings.parse(preferenceStore1.prefs().getString("dma_consent_settings", null)).source;
        z3_2.a();
        boolean personalizationEnabled = configuration.isEnabled(null, storageFlag);
        Logger logger1 = measurement1.logger;
        // DMA consent block: leaving it early means a manifest user-data value was applied, so the
        // app-id and bundle paths are skipped.
        label468: {
            if (personalizationEnabled) {
                // The ad personalization default is only logged here; it is not applied.
                ConsentStatus personalization = configuration.readConsent("google_analytics_default_allow_ad_personalization_signals", true);
                if (personalization != unset) {
                    AppMeasurementContext.ensureReady(logger1);
                    logger1.verbose.logValue(personalization, "Default ad personalization consent from Manifest");
                }
                ConsentStatus userData = configuration.readConsent("google_analytics_default_allow_ad_user_data", true);
                // A manifest user-data value is applied with source -10 only when canOverride
                // allows that source against the stored one.
                if (userData != unset && ConsentPolicy.canOverride(-10, dmaSource)) {
                    AppMeasurementContext.ensureSetUp(eventManager);
                    EnumMap map = new EnumMap(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, userData);
                    eventManager.applyDmaConsent(new ConsentSettings(map, -10, null, null), configuration.isEnabled(null, Flags.CONSENT_SYNC));
                    break label468;
                }
            } else {
                Boolean userDataFlag = configuration.readBoolean("google_analytics_default_allow_ad_user_data");
                if (userDataFlag != null && ConsentPolicy.canOverride(-10, dmaSource)) {
                    AppMeasurementContext.ensureSetUp(eventManager);
                    eventManager.applyDmaConsent(new ConsentSettings(-10, userDataFlag, null, null), configuration.isEnabled(null, Flags.CONSENT_SYNC));
                    break label468;
                }
            }
            // With a GMP app id and a stored DMA source of 0 or 30, the else branch applies empty
            // settings with source -10. Otherwise the init bundle is consulted, which happens only
            // when there is no GMP app id.
            if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                label492: {
                    if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) && payload != null) {
                        Bundle bundle = payload.D;
                        if (bundle != null && ConsentPolicy.canOverride(30, dmaSource)) {
                            ConsentSettings settings = ConsentSettings.fromBundle(30, bundle);
                            // The loop leaves the block without applying anything when every
                            // status in the bundle is UNINITIALIZED; the first status that is set
                            // ends the loop, and the whole settings object is applied.
                            Iterator iterator = settings.statuses.values().iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break label492;
                                }
                            } while ((ConsentStatus) iterator.next() == unset);
                            AppMeasurementContext.ensureSetUp(eventManager);
                            eventManager.applyDmaConsent(settings, configuration.isEnabled(null, Flags.CONSENT_SYNC));
                        }
                    }
                }
                if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId()) && payload != null) {
                    Bundle bundle = payload.D;
                    // The allow_personalized_ads user property comes from the bundle only while no
                    // ad personalization value is stored.
                    if (bundle != null && preferenceStore1.adPersonalization.get() == null) {
                        Boolean personalizedAds = ConsentSettings.personalizedAds(bundle);
                        if (personalizedAds != null) {
                            AppMeasurementContext.ensureSetUp(eventManager);
                            String value = personalizedAds.toString();
                            eventManager.setUserProperty(payload.B, "allow_personalized_ads", value, false);
                        }
                    }
                }
            } else {
                AppMeasurementContext.ensureSetUp(eventManager);
                eventManager.applyDmaConsent(new ConsentSettings(-10, null, null, null), configuration.isEnabled(null, Flags.CONSENT_SYNC));
            }
        }
        Boolean tcfEnabled = configuration.readBoolean("google_analytics_tcf_data_enabled");
        // TCF handling is on unless the config value is explicitly false; a missing value counts
        // as enabled.
        if (tcfEnabled == null || tcfEnabled) {
            AppMeasurementContext.ensureReady(logger1);
            logger1.debug.log("TCF client enabled.");
            AppMeasurementContext.ensureSetUp(eventManager);
            eventManager.checkOnWorkerThread();
            eventManager.logger().debug.log("Register tcfPrefChangeListener.");
            // The listener pair is created only while none exists, so later runs register the same
            // listener object again instead of a new one.
            if (eventManager.tcfListener == null) {
                AppMeasurementContext owner = (AppMeasurementContext) eventManager.owner;
                eventManager.tcfObserver = new TcfListener(eventManager, owner, 1);
                eventManager.tcfListener = new o2_2(1, eventManager);
            }
            eventManager.preferenceStore().sharedPrefs().registerOnSharedPreferenceChangeListener(eventManager.tcfListener);
            AppMeasurementContext.ensureSetUp(eventManager);
            eventManager.updateTcfConsent();
        }
        // First open time is written only while its stored value is 0, so the install timestamp of
        // the first start is kept.
        TK firstOpen = preferenceStore1.firstOpenTime;
        if (firstOpen.a() == 0L) {
            AppMeasurementContext.ensureReady(logger1);
            Long firstOpenValue = installTimestamp;
            logger1.verbose.logValue(firstOpenValue, "Persisting first open");
            firstOpen.c(installTimestamp);
        }
        AppMeasurementContext.ensureSetUp(eventManager);
        ConsentGate gate = eventManager.consentGate;
        // When the gate is supported and reports that a reset is needed, the stored consent reset
        // state is cleared.
        if (gate.isSupported() && gate.needsReset()) {
            PreferenceStore prefs = ((AppMeasurementContext) gate.owner).preferenceStore;
            AppMeasurementContext.ensureAttached(prefs);
            prefs.consentResetState.set(null);
        }
        label319: {
            // When measurement is not ready but collection is enabled, only diagnostics are
            // logged: missing INTERNET or network-state permission and, for apps that are not
            // exempt and have no skipped manifest check, a missing receiver or service; the final
            // error is always logged in this case.
            if (!measurement1.isMeasurementReady()) {
                if (measurement1.isCollectionEnabled()) {
                    AppMeasurementContext.ensureAttached(componentHelper1);
                    if (!componentHelper1.hasPermission("android.permission.INTERNET")) {
                        AppMeasurementContext.ensureReady(logger1);
                        logger1.error.log("App is missing INTERNET permission");
                    }
                    if (!componentHelper1.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        AppMeasurementContext.ensureReady(logger1);
                        logger1.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context appContext = measurement1.context;
                    if (!AppInfo.of(appContext).isExempt() && !configuration.isManifestCheckSkipped()) {
                        if (!ComponentHelper.isReceiverEnabled(appContext)) {
                            AppMeasurementContext.ensureReady(logger1);
                            logger1.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!ComponentHelper.isServiceEnabled(appContext)) {
                            AppMeasurementContext.ensureReady(logger1);
                            logger1.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    AppMeasurementContext.ensureReady(logger1);
                    logger1.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                // The id-change check runs when a GMP app id exists, or when it is missing but the
                // metadata's admobAppId is set; with both empty the check and the id storage are
                // skipped.
                boolean appIdEmpty = TextUtils.isEmpty(measurement1.getMetadata().gmpAppId());
                CacheEditor idEditor = preferenceStore1.appInstanceId;
                label313: {
                    if (appIdEmpty) {
                        AppMetadata metadata = measurement1.getMetadata();
                        metadata.checkInitialized();
                        if (TextUtils.isEmpty(metadata.admobAppId)) {
                            break label313;
                        }
                    }
                    measurement1.ensureStarted();
                    String appIdValue = measurement1.getMetadata().gmpAppId();
                    preferenceStore1.checkOnWorkerThread();
                    String storedGmpId = preferenceStore1.prefs().getString("gmp_app_id", null);
                    AppMetadata metadata = measurement1.getMetadata();
                    metadata.checkInitialized();
                    String admobId = metadata.admobAppId;
                    preferenceStore1.checkOnWorkerThread();
                    // When the current ids differ from the stored ones, all preferences are
                    // cleared except measurement_enabled, which is read before the clear and
                    // written back. A stored false survives as false, and an absent value stays
                    // absent.
                    if (ComponentHelper.appIdChanged(appIdValue, storedGmpId, admobId, preferenceStore1.prefs().getString("admob_app_id", null))) {
                        AppMeasurementContext.ensureReady(logger1);
                        logger1.info.log("Rechecking which service to use due to a GMP App Id change");
                        preferenceStore1.checkOnWorkerThread();
                        preferenceStore1.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        if (preferenceStore1.prefs().contains("measurement_enabled")) {
                            measurementEnabled = preferenceStore1.prefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = preferenceStore1.prefs().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            preferenceStore1.checkOnWorkerThread();
                            SharedPreferences.Editor editor2 = preferenceStore1.prefs().edit();
                            editor2.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                            editor2.apply();
                        }
                        // After the clear, the app store data is dropped, the screen service is
                        // disconnected and reconnected, first open is set to this start's
                        // timestamp and the stored app instance id is removed.
                        AppMeasurementContext.ensureSetUp(measurement1.appStoreService);
                        measurement1.appStoreService.clear();
                        measurement1.screenService.disconnect();
                        measurement1.screenService.connect();
                        firstOpen.c(installTimestamp);
                        idEditor.set(null);
                    }
                    // The current ids are stored on every pass through this block, so the next
                    // start compares against them.
                    String appIdNow = measurement1.getMetadata().gmpAppId();
                    preferenceStore1.checkOnWorkerThread();
                    SharedPreferences.Editor editor = preferenceStore1.prefs().edit();
                    editor.putString("gmp_app_id", appIdNow);
                    editor.apply();
                    AppMetadata metadata4 = measurement1.getMetadata();
                    metadata4.checkInitialized();
                    String admobNow = metadata4.admobAppId;
                    preferenceStore1.checkOnWorkerThread();
                    SharedPreferences.Editor editor2 = preferenceStore1.prefs().edit();
                    editor2.putString("admob_app_id", admobNow);
                    editor2.apply();
                }
                // Without analytics storage consent the stored app instance id is cleared before
                // restoreId reads it.
                if (!preferenceStore1.consentPolicy().isGranted(analyticsStorage)) {
                    idEditor.set(null);
                }
                AppMeasurementContext.ensureSetUp(eventManager);
                eventManager.restoreId(idEditor.get());
                AppMeasurementContext.ensureAttached(componentHelper1);
                // If the remote-config class named in the string cannot be loaded, any stored
                // rollout state is cleared and a warning is logged.
                try {
                    componentHelper1.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    CacheEditor remoteEditor = preferenceStore1.rolloutState;
                    if (!TextUtils.isEmpty(remoteEditor.get())) {
                        AppMeasurementContext.ensureReady(logger1);
                        logger1.warn.log("Remote config removed with active feature rollouts");
                        remoteEditor.set(null);
                    }
                }
                // With neither app id present, the collection start-up below is skipped.
                if (TextUtils.isEmpty(measurement1.getMetadata().gmpAppId())) {
                    AppMetadata metadata5 = measurement1.getMetadata();
                    metadata5.checkInitialized();
                    if (TextUtils.isEmpty(metadata5.admobAppId)) {
                        break label319;
                    }
                }
                boolean analyticsActive = measurement1.isCollectionEnabled();
                SharedPreferences prefsStore = preferenceStore1.cachedPrefs;
                // The deferred-collection flag is written only if none is stored yet and
                // collection is not explicitly deactivated; it stores the inverse of the current
                // collection state, so enabled collection stores false.
                if (prefsStore == null || !prefsStore.contains("deferred_analytics_collection")) {
                    Boolean deactivated = configuration.readBoolean("firebase_analytics_collection_deactivated");
                    if (deactivated == null || !deactivated) {
                        preferenceStore1.setDeferredCollection(!analyticsActive);
                    }
                }
                if (analyticsActive) {
                    AppMeasurementContext.ensureSetUp(eventManager);
                    eventManager.startCollection();
                }
                ConsentHelper helper = measurement1.consentHelper;
                AppMeasurementContext.ensureSetUp(helper);
                helper.tracker.reset();
                // The screen service is asked for the app instance id with a fresh reference, then
                // a ServiceJob carrying new session info and the stored default parameters is run
                // on the service.
                measurement1.getScreenService().requestAppInstanceId(new AtomicReference());
                ScreenService screen = measurement1.getScreenService();
                Bundle flagsBundle = preferenceStore1.defaultParams.getBundle();
                screen.checkOnWorkerThread();
                screen.checkInitialized();
                SessionInfo sessionInfo = screen.buildSessionInfo(false);
                screen.runOnService(new ServiceJob(screen, sessionInfo, flagsBundle, 28));
            }
        }
        B4_2.a();
        // Trigger URIs are processed on a newly started thread, under the same flag and status
        // test used for the receiver registration.
        if (configuration.isEnabled(null, Flags.TRIGGER_URIS)) {
            AppMeasurementContext.ensureAttached(componentHelper1);
            componentHelper1.checkOnWorkerThread();
            if (componentHelper1.triggerApiStatus() == 1L) {
                AppMeasurementContext.ensureSetUp(eventManager);
                TriggerUriTask triggerTask = new TriggerUriTask(eventManager, 0);
                (new Thread(triggerTask)).start();
            }
        }
        // Set last, so it becomes true only after every step above returned without throwing.
        preferenceStore1.startupComplete.set(true);
    }

    /**
     * Branches on kind; most branches return directly, and a break also ends run because nothing
     * follows the switch. The local counter stays 0 for kinds 6 and 11, where it serves as the
     * false value, and only the default branch increments it; proxy is used only by kind 3.
     */
    @Override
    public final void run() {
        int kindValue = this.kind;
        int counter = 0;
        AccountAccessor proxy = null;
        switch (kindValue) {
            case 0:
                this.handleServiceConnected();
                break;
            // Timeout for a request id: if the request is still pending under the client's lock,
            // it is removed, failed with a StatusException, and the client is asked to release
            // itself if idle. A request that has already been answered is absent, so nothing
            // happens.
            case 1:
                {
                    MessengerClient client = (MessengerClient) this.target;
                    int requestId = ((PendingRequest) this.payload).requestId;
                    synchronized (client) {
                        PendingRequest pending = (PendingRequest) client.pendingRequests.get(requestId);
                        if (pending != null) {
                            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                            client.pendingRequests.remove(requestId);
                            pending.fail(new StatusException("Timed out waiting for response", null));
                            client.releaseIfIdle();
                        }
                    }
                    return;
                }

        // Handles a connection result (target) for a client connection (payload), but only if a
        // callback is still registered under the connection's key.
        case 2: {
                ClientConnection connection = (ClientConnection) this.payload;
                PendingCallback callback = (PendingCallback) ((ConnectionManager) connection.manager).clients.get((ClientKey) connection.key);
                if (callback != null) {
                    Object result;
                    Object resultValue = result = this.target;
                    ConnectionResult connectionResult;
                    if (((ConnectionResult) result).errorCode == 0) {
                        ClientConnection connection1 = (ClientConnection) this.payload;
                        connection1.connected = true;
                        // Clients that need sign-in request the remote service only once an
                        // account accessor has been stored by the sign-in path of kind 3. That
                        // path requests it only when the connection is marked connected, so
                        // whichever of the two runs second makes the request.
                        if (((ClientBase) connection1.client).requiresSignIn()) {
                            ClientConnection connection2 = (ClientConnection) this.payload;
                            if (connection2.connected) {
                                AccountAccessor accessor = (AccountAccessor) connection2.accessor;
                                if (accessor != null) {
                                    ((ClientBase) connection2.client).getRemoteService(accessor, (Set) connection2.scopes);
                                    break;
                                }
                            }
                            break;
                        }
                        // A SecurityException from the broker disconnects the client and reports a
                        // ConnectionResult with code 10 through the failure callback.
                        try {
                            Object client1;
                            Object client2 = client1 = ((ClientConnection) this.payload).client;
                            ((ClientBase) client1).getRemoteService(null, ((ClientBase) client2).defaultScopes());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            ((ClientBase) ((ClientConnection) this.payload).client).disconnect("Failed to get service from broker.");
                            connectionResult = new ConnectionResult(10);
                        }
                    } else {
                        // A non-zero error code is passed to the failure callback as received.
                        connectionResult = (ConnectionResult) resultValue;
                    }
                    callback.onConnectionFailed(connectionResult, null);
                }
                return;
            }

        // Completes sign-in: the outer result and then the resolve-account result must each have
        // error code 0, and any failure is reported to the connection. Every outcome ends by
        // disconnecting the sign-in client.
        case 3: {
                SignInCoordinator coordinator = (SignInCoordinator) this.payload;
                SignInResponse response = (SignInResponse) this.target;
                SignInDefaults defaults = SignInCoordinator.DEFAULTS;
                ConnectionResult result = response.connectionResult;
                if (result.errorCode == 0) {
                    ResolveAccountResponse resolved = response.resolveResponse;
                    c_2.l(resolved);
                    result = resolved.connectionResult;
                    if (result.errorCode == 0) {
                        ClientConnection clientConn = coordinator.connection;
                        IBinder accountBinder = resolved.accountBinder;
                        if (accountBinder != null) {
                            int accountVersion = AccountAccessorStub.VERSION;
                            // A binder from the same process returns its local interface directly;
                            // otherwise it is wrapped in a proxy for the account accessor
                            // descriptor.
                            IInterface accountIface = accountBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (accountIface instanceof AccountAccessor) {
                                proxy = (AccountAccessor) accountIface;
                            } else {
                                proxy = new BinderProxy(accountBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        clientConn.getClass();
                        Set scopes;
                        // Accessor and scopes are stored even while not connected, so the
                        // connection path of kind 2 can use them later. A missing accessor or
                        // missing scopes fails sign-in with code 4.
                        if (proxy != null && (scopes = coordinator.scopes) != null) {
                            clientConn.accessor = proxy;
                            clientConn.scopes = scopes;
                            if (clientConn.connected) {
                                AccountAccessor accessor = (AccountAccessor) proxy;
                                ((ClientBase) clientConn.client).getRemoteService(accessor, (Set) scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            clientConn.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        String resultText = String.valueOf(result);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), trace);
                        coordinator.connection.onSignInFailed(result);
                    }
                } else {
                    coordinator.connection.onSignInFailed(result);
                }
                coordinator.signInClient.disconnect();
                return;
            }

        // Only dereferences the listener, so a null payload throws NullPointerException; nothing
        // else is done.
        case 4:
        {
                ((ApiListener) this.payload).getClass();
                return;
            }

        // Completes the task source with the app set id, creating a new random UUID when none is
        // stored or the stored one has expired.
        case 5: {
                AppSetIdStore store = (AppSetIdStore) this.target;
                TaskSource source = (TaskSource) this.payload;
                Context context = store.context;
                String appSetId = AppSetIdStore.prefs(context).getString("app_set_id", null);
                long lastUsed = AppSetIdStore.prefs(store.context).getLong("app_set_id_last_used_time", -1L);
                // Expiry is the last-used time plus a fixed offset, or -1 when no last-used time
                // is stored. For example, lastUsed 1000 gives expiry 33696001000. With no
                // last-used time the expiry is -1, the current time always exceeds it, and a new
                // id is generated even if one is stored.
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                AppSetIdException failure;
                label218:
                {
                    if (appSetId == null || System.currentTimeMillis() > expiry) {
                        appSetId = UUID.randomUUID().toString();
                        try {
                            // commit returns the write outcome at once, so a failed write becomes
                            // an AppSetIdException that fails the task instead of a result.
                            if (!AppSetIdStore.prefs(context).edit().putString("app_set_id", appSetId).commit()) {
                                String pkg = String.valueOf(context.getPackageName());
                                Log.e("AppSet", pkg.length() != 0 ? "Failed to store app set ID generated for App ".concat(pkg) : new String("Failed to store app set ID generated for App "));
                                throw new AppSetIdException("Failed to store the app set ID.");
                            }
                            AppSetIdStore.touchLastUsed(context);
                            SharedPreferences preferences = AppSetIdStore.prefs(context);
                            long creationTime = System.currentTimeMillis();
                            if (!preferences.edit().putLong("app_set_id_creation_time", creationTime).commit()) {
                                String pkg = String.valueOf(context.getPackageName());
                                Log.e("AppSet", pkg.length() != 0 ? "Failed to store app set ID creation time for App ".concat(pkg) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        } catch (AppSetIdException e) {
                            failure = e;
                            break label218;
                        }
                    } else {
                        // A still valid id only has its last-used time refreshed, which pushes its
                        // expiry forward.
                        try {
                            AppSetIdStore.touchLastUsed(context);
                        } catch (AppSetIdException e) {
                            failure = e;
                            break label218;
                        }
                    }
                    source.setResult(new AppSetIdInfo(appSetId, 1));
                    return;
                }
                source.setException(failure);
                return;
            }

        // On the main thread the runnable posts itself again through the processor's scheduler and
        // stops, so the sampler is only touched when run on another thread.
        case 6:
        {
                ((EventProcessor) this.target).prepare();
                if (ThreadCheck.isMainThread()) {
                    ((EventProcessor) this.target).scheduler().post(this);
                    return;
                }
                // A non-zero scheduledAt marks a pending sample; it is cleared before firing, so a
                // second run without a new schedule fires nothing.
                int changed = ((Sampler) this.payload).scheduledAt != 0L ? 1 : counter;
                ((Sampler) this.payload).scheduledAt = 0L;
                if (changed != 0) {
                    ((Sampler) this.payload).fire();
                }
                return;
            }

        case 7:
        this.initializeMeasurement();
            return;
        // Applies a config event to the stored session info for its app id: a null property value
        // is handled as an unset, any other value as a set. With no session info for the id
        // nothing happens.
        case 8: {
            ((AppServiceWrapper) this.payload).impl.checkStarted();
                if (((ConfigEvent) this.target).property.getValue() == null) {
                    AppMeasurementImpl impl = ((AppServiceWrapper) this.payload).impl;
                    ConfigEvent event = (ConfigEvent) this.target;
                    impl.getClass();
                    String eventName = event.appId;
                    c_2.l(eventName);
                    SessionInfo sessionInfo = impl.loadSessionInfo(eventName);
                    if (sessionInfo != null) {
                        impl.handleUnset(event, sessionInfo);
                        return;
                    }
                    return;
                }
                
                AppMeasurementImpl impl = ((AppServiceWrapper) this.payload).impl;
                ConfigEvent event = (ConfigEvent) this.target;
                impl.getClass();
                String eventName = event.appId;
                c_2.l(eventName);
                SessionInfo sessionInfo = impl.loadSessionInfo(eventName);
                if (sessionInfo != null) {
                    impl.handleSet(event, sessionInfo);
                    return;
                }
                break;
        }
        // Trigger URIs are queued only on SDK 30 and above. A trigger is queued when its key has
        // no stored timestamp or the stored one is older; for example, stored 100 and trigger 150
        // queues it, while an equal 100 does not.
        case 9: {
                EventManager manager = (EventManager) this.target;
    
                List triggers = (List) this.payload;
    
                manager.checkOnWorkerThread();
    
                if (android.os.Build.VERSION.SDK_INT >= 30) {
    
                    android.util.SparseArray array = manager.preferenceStore().triggerUriTimestamps();
    
                    for (TriggerUri trigger : (List<TriggerUri>) triggers) {
                        if (
                                !array.contains(trigger.key) ||
                                (Long) array.get(trigger.key) < trigger.timestamp
                        ) {
                            manager.pendingTriggers().add(trigger);
                        }
                    }
                    manager.processTriggers();
                }
    
                return;
            }

        // Hands the pending task to the event manager of the service's measurement context, after
        // making sure that manager is set up.
        case 10: {
            EventManager eventManager2 = ((AppMeasurementDynamiteService) this.payload).x.eventManager;
            AppMeasurementContext.ensureSetUp(eventManager2);
            eventManager2.registerTrigger((PendingTask) this.target);
            return;
        }
        // Sets the metadata instance name and resets the metadata only when a different, non-null
        // name was set before: null to "a" does not reset, "a" to "b" resets, "a" to "a" does not.
        case 11: {
            MetadataHolder holder = (EventManager) this.target;
            String name = (String) this.payload;
            AppMetadata metadata = holder.metadata();
            String oldName = metadata.instanceName;
            int changed = oldName != null && !oldName.equals(name) ? 1 : counter;
            metadata.instanceName = name;
            if (changed != 0) {
                holder.metadata().reset();
            }
            return;
        }
        // Session id lookup gives null when analytics storage is not granted, when the session has
        // expired at the current clock time, or when the stored id is 0; otherwise it gives the
        // stored id.
        case 12: {
            MeasurementSession session = ((EventManager) this.payload).session();
            Long sessionId;
            if (!session.preferenceStore().consentPolicy().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                session.logger().notice.log("Analytics storage consent denied; will not get session id");
                sessionId = null;
            } else {
                PreferenceStore prefs = session.preferenceStore();
                ((Clock) session.clock()).getClass();
                if (!prefs.isSessionExpired(System.currentTimeMillis()) && session.preferenceStore().sessionId.a() != 0L) {
                    sessionId = session.preferenceStore().sessionId.a();
                } else {
                    sessionId = null;
                }
            }
            // A found id is sent through the component helper; otherwise the target is called with
            // null, and a RemoteException from that call is logged.
            if (sessionId != null) {
                ComponentHelper helper = ((AppMeasurementContext) ((EventManager) this.payload).owner).componentHelper;
                AppMeasurementContext.ensureAttached(helper);
                helper.sendSessionId((X_2) this.target, sessionId);
            } else {
                try {
                    ((X_2) this.target).i0(null);
                } catch (RemoteException e) {
                    Logger logger = ((AppMeasurementContext) ((EventManager) this.payload).owner).logger;
                    AppMeasurementContext.ensureReady(logger);
                    logger.error.logValue(e, "getSessionId failed with exception");
                }
            }
            return;
        }
        // Stores incoming DMA settings only if their source may override the stored source;
        // settings from a lower-precedence source are logged and dropped.
        case 13:{
                PreferenceStore prefs = ((EventManager) this.payload).preferenceStore();
                ConsentSettings incoming = (ConsentSettings) this.target;
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                ConsentSettings stored = ConsentSettings.parse(prefs.prefs().getString("dma_consent_settings", null));
                if (ConsentPolicy.canOverride(incoming.source, stored.source)) {
                    SharedPreferences.Editor editor = prefs.prefs().edit();
                    editor.putString("dma_consent_settings", incoming.serialized);
                    editor.apply();
                    Logger logger = ((EventManager) this.payload).logger();
                    ConsentSettings incoming1 = (ConsentSettings) this.target;
                    logger.verbose.logValue(incoming1, "Setting DMA consent(FE)");
                    ScreenService screen = ((EventManager) this.payload).screenService();
                    screen.checkOnWorkerThread();
                    screen.checkInitialized();
                    // When the service is available and the helper reports a version below 241200,
                    // the service is restarted; in every other case a ConsentUpdateTask is run on
                    // the service.
                    if (screen.isServiceAvailable() && screen.componentHelper().gmsVersion() < 241200) {
                        ((EventManager) this.payload).screenService().restart(false);
                    } else {
                        ScreenService screen1 = ((EventManager) this.payload).screenService();
                        screen1.checkOnWorkerThread();
                        screen1.checkInitialized();
                        screen1.runOnService(new ConsentUpdateTask(screen1, 0));
                    }
                } else {
                    Logger logger = ((EventManager) this.payload).logger();
                    Integer sourceId = ((ConsentSettings) this.target).source;
                    logger.info.logValue(sourceId, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }

        // Sets measurement enabled from the Boolean target; this path always passes true as the
        // second argument.
        case 14:
        ((EventManager) this.payload).setMeasurementEnabled((Boolean) this.target, true);
            return;
            // Sends the current screen to the bound service. A null EventParams target sends id 0
            // and null names; activity is recorded only after the call returns without a
            // RemoteException.
            case 15:{
                Object payloadValue = this.payload;
                ScreenService screen = (ScreenService) payloadValue;
                MeasurementService service = screen.service;
                if (service == null) {
                    screen.logger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        Object target = this.target;
                        if ((EventParams) target == null) {
                            service.logTimedEvent(0L, null, null, ((ScreenService) payloadValue).getContext().getPackageName());
                        } else {
                            service.logTimedEvent(((EventParams) target).id, ((EventParams) target).name, ((EventParams) target).className, ((ScreenService) payloadValue).getContext().getPackageName());
                        }
                        ((ScreenService) this.payload).recordActivity();
                    } catch (RemoteException e) {
                        ((ScreenService) this.payload).logger().error.logValue(e, "Failed to send current screen to the service");
                    }
                }
                return;
            }

        // On disconnection, only a service that was still set is cleared and reconnected, so a
        // repeated notice for the same disconnect causes no second reconnect.
        case 16: {
            ScreenService screen = ((ServiceHolder) this.payload).client;
            ComponentName name = (ComponentName) this.target;
            screen.checkOnWorkerThread();
            if (screen.service != null) {
                screen.service = null;
                screen.logger().verbose.logValue(name, "Disconnected from device MeasurementService");
                screen.checkOnWorkerThread();
                screen.connect();
            }
            return;
        }

        // The pending task list is created on first use; the task is always appended before
        // runPendingTasks is called.
        case 17: {
            ((AppMeasurementImpl) this.target).checkStarted();
            AppMeasurementImpl impl = (AppMeasurementImpl) this.target;
            Runnable task = (Runnable) this.payload;
            impl.scheduler().checkOnWorkerThread();
            if (impl.pendingTasks == null) {
                impl.pendingTasks = new ArrayList();
            }
            impl.pendingTasks.add(task);
            ((AppMeasurementImpl) this.target).runPendingTasks();
            return;
        }

        // Builds the upload components in a fixed order after the worker-thread check and logs
        // when the counted initializations differ from those expected. It then marks the
        // implementation started before the database is prepared.
        case 18: {
                AppMeasurementImpl impl = (AppMeasurementImpl) this.payload;
                impl.scheduler().checkOnWorkerThread();
                impl.uploadScheduler = new UploadScheduler(impl);
                MeasurementDatabase database = new MeasurementDatabase(impl);
                database.initialize();
                impl.database = database;
                Configuration2 config = impl.getConfig();
                ClientProvider client = impl.clientProvider;
                c_2.l(client);
                config.clientProvider = client;
                RetryMonitor retry = new RetryMonitor(impl);
                retry.initialize();
                impl.retryMonitor = retry;
                ComponentRegistry registry = new ComponentRegistry(impl);
                registry.initialize();
                impl.registry = registry;
                ReceiverService receiver = new ReceiverService(impl);
                receiver.initialize();
                impl.receiverService = receiver;
                BackgroundService background = new BackgroundService(impl);
                background.initialize();
                impl.backgroundService = background;
                impl.triggerReceiver = new TriggerReceiver(impl);
                if (impl.expectedComponents != impl.initializedComponents) {
                    Logger logger = impl.logger();
                    Integer expected = impl.expectedComponents;
                    Integer actual = impl.initializedComponents;
                    logger.error.logValues(expected, actual, "Not all upload components initialized");
                }
                impl.started = true;
                AppMeasurementImpl impl1 = (AppMeasurementImpl) this.payload;
                impl1.scheduler().checkOnWorkerThread();
                MeasurementDatabase db = impl1.database;
                AppMeasurementImpl.ensureInitialized(db);
                db.prepare();
                MeasurementDatabase db1 = impl1.database;
                AppMeasurementImpl.ensureInitialized(db1);
                db1.checkOnWorkerThread();
                db1.checkInitialized();
                // Stale trigger URIs are deleted only if the database file already exists and the
                // max age is non-zero. The test uses the absolute difference, so future timestamps
                // count too: with now 10000 and max age 3000, rows at 6000 or 14000 are deleted
                // and a row at 8000 is kept.
                if (db1.getContext().getDatabasePath("google_app_measurement.db").exists() && ((Long) Flags.TRIGGER_URI_MAX_AGE.getValue(null)).longValue() != 0L) {
                    SQLiteDatabase sqlite = db1.database();
                    ((Clock) db1.clock()).getClass();
                    int deleted = sqlite.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(Flags.TRIGGER_URI_MAX_AGE.getValue(null))});
                    if (deleted > 0) {
                        Logger logger = db1.logger();
                        Integer deletedCount = deleted;
                        logger.verbose.logValue(deletedCount, "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // The first-run time is set to the current clock time only while it is still 0, so
                // later starts keep the first value.
                if (impl1.retryMonitor.firstRunTime.a() == 0L) {
                    TK lastRun = impl1.retryMonitor.firstRunTime;
                    ((Clock) impl1.clock()).getClass();
                    lastRun.c(System.currentTimeMillis());
                }
                impl1.startProcessing();
                return;
            }

        // Runs a value continuation for a finished task: a canceled source cancels the
        // continuation's task; otherwise the returned value, or the thrown exception, completes
        // it. A TaskException whose cause is an Exception is unwrapped, so the task fails with
        // that cause instead.
        case 19:if (((TaskImpl) this.target).canceled) {
                ((ContinuationRunner) this.payload).task.cancel();
            } else {
                Object value;
                label145:
                {
                    Exception failure;
                    ContinuationRunner runner;
                    TaskImpl task;
                    try {
                        value = ((ContinuationRunner) this.payload).continuation.then((Result) this.target);
                        break label145;
                    } catch (TaskException e) {
                        failure = e;
                        if (failure.getCause() instanceof Exception) {
                            task = ((ContinuationRunner) this.payload).task;
                            failure = (Exception) failure.getCause();
                            task.setException(failure);
                            return;
                        }
                        runner = (ContinuationRunner) this.payload;
                    } catch (Exception e) {
                        failure = e;
                        runner = (ContinuationRunner) this.payload;
                    }
                    task = runner.task;
                    task.setException(failure);
                    return;
                }
                ((ContinuationRunner) this.payload).task.setResult(value);
            }
            return;
        // Like kind 19, but the continuation returns another Result, and the continuation's task
        // follows that result through success, failure and completion listeners on the direct
        // executor. A null result fails with NullPointerException, and exceptions are unwrapped as
        // in kind 19.
        case 20: {
                Result result;
                label123:
                {
                    Exception failure;
                    ContinuationRunner runner;
                    TaskImpl task;
                    try {
                        result = (Result) ((ContinuationRunner) this.payload).continuation.then((Result) this.target);
                        break label123;
                    } catch (TaskException e) {
                        failure = e;
                        if (failure.getCause() instanceof Exception) {
                            task = ((ContinuationRunner) this.payload).task;
                            failure = (Exception) failure.getCause();
                            task.setException(failure);
                            return;
                        }
                        runner = (ContinuationRunner) this.payload;
                    } catch (Exception e) {
                        failure = e;
                        runner = (ContinuationRunner) this.payload;
                    }
                    task = runner.task;
                    task.setException(failure);
                    return;
                }
                if (result == null) {
                    ((ContinuationRunner) this.payload).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationRunner runner = (ContinuationRunner) this.payload;
                ResultHolder executor = TaskExecutors.DIRECT;
                result.addOnSuccessListener(executor, runner);
                result.addOnFailureListener(executor, (ContinuationRunner) this.payload);
                ContinuationRunner runner1 = (ContinuationRunner) this.payload;
                // The returned Result is cast to TaskImpl so the completion chain can be added to
                // its listener queue, which is then flushed.
                TaskImpl taskImpl = (TaskImpl) result;
                TaskChain chain = new TaskChain(executor, (CompletionCallback) runner1);
                taskImpl.listenerQueue.add(chain);
                taskImpl.flushListeners();
                return;
            }

        // Kinds 21 to 23 deliver a finished task to one listener while holding the chain's
        // delegate lock; if the listener is null at that moment, nothing is called and run
        // returns.
        case 21: synchronized (((TaskChain) this.payload).delegate) {
                Object listener;
                if ((CompleteListener) (listener = ((TaskChain) this.payload).listener) != null) {
                    ((CompleteListener) listener).onComplete((Result) this.target);
                    return;
                }
                break;
            }

        case 22: synchronized (((TaskChain) this.payload).delegate) {
                Object listener;
                if ((FailureListener) (listener = ((TaskChain) this.payload).listener) != null) {
                    FailureListener failureListener = (FailureListener) listener;
                    Exception error = ((Result) this.target).getException();
                    c_2.l(error);
                    failureListener.onFailure(error);
                    return;
                }
                break;
            }

        case 23: synchronized (((TaskChain) this.payload).delegate) {
                Object listener;
                if ((SuccessListener) (listener = ((TaskChain) this.payload).listener) != null) {
                    ((SuccessListener) listener).onSuccess(((Result) this.target).getResult());
                    return;
                }
                break;
            }

        // Success continuation: the delegate turns the task's result into a new task. A thrown
        // exception fails the chain, with a TaskException cause unwrapped; a CancellationException
        // cancels it; a null task fails it with NullPointerException. Otherwise the chain is
        // attached to the new task as success, failure and completion listener.
        case 24: {
                TaskImpl next;
                label56:
                {
                    Exception failure;
                    TaskChain chain;
                    try {
                        next = ((Continuation) ((TaskChain) this.payload).delegate).then(((Result) this.target).getResult());
                        break label56;
                    } catch (TaskException e) {
                        failure = e;
                        if (failure.getCause() instanceof Exception) {
                            chain = (TaskChain) this.payload;
                            failure = (Exception) failure.getCause();
                            chain.onFailure(failure);
                            return;
                        }
                    } catch (CancellationException e) {
                        ((TaskChain) this.payload).onCanceled();
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                    chain = (TaskChain) this.payload;
                    chain.onFailure(failure);
                    return;
                }
                if (next == null) {
                    ((TaskChain) this.payload).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    TaskChain chain = (TaskChain) this.payload;
                    ResultHolder executor = TaskExecutors.DIRECT;
                    next.addOnSuccessListener(executor, chain);
                    next.addOnFailureListener(executor, (TaskChain) this.payload);
                    TaskChain chain1 = (TaskChain) this.payload;
                    TaskChain nextChain = new TaskChain(executor, (CompletionCallback) chain1);
                    next.listenerQueue.add(nextChain);
                    next.flushListeners();
                }
                return;
            }

        // Runs a Callable into the target task: an Exception fails the task directly, and any
        // other Throwable is first wrapped in a RuntimeException.
        case 25: try {
                ((TaskImpl) this.target).setResult(((Callable) this.payload).call());
            } catch (Exception e) {
                ((TaskImpl) this.target).setException(e);
            } catch (Throwable e) {
                ((TaskImpl) this.target).setException(new RuntimeException(e));
            }
            return;

        // Waits for the future's outcome: an ExecutionException passes its cause to the pending
        // task, while runtime exceptions and errors pass themselves. Only a successful outcome
        // goes on to record the trigger.
        case 26: {
                Object future = this.target;
                label293:
                {
                    PendingTask task;
                    Throwable cause;
                    try {
                K_2.p((Future) future);
                        break label293;
                    } catch (ExecutionException e) {
                        task = (PendingTask) this.payload;
                        cause = e.getCause();
                        task.onFailure(cause);
                        return;
                    } catch (RuntimeException e) {
                        cause = e;
                    } catch (Error e) {
                        cause = e;
                    }
                    task = (PendingTask) this.payload;
                    task.onFailure(cause);
                    return;
                }
                PendingTask pendingTask = (PendingTask) this.payload;
                ((EventManager) pendingTask.owner).checkOnWorkerThread();
                // With TRIGGER_URI_TRACKING on, the trigger's timestamp is saved under its key, so
                // kind 9 skips it later unless a newer one arrives, and the attempt counter is
                // reset to 1. In both cases registeringTrigger is cleared before processTriggers
                // moves on.
                if (((EventManager) pendingTask.owner).config().isEnabled(null, Flags.TRIGGER_URI_TRACKING)) {
                    SparseArray array = ((EventManager) pendingTask.owner).preferenceStore().triggerUriTimestamps();
                    TriggerUri triggerUri = (TriggerUri) pendingTask.trigger;
                    array.put(triggerUri.key, triggerUri.timestamp);
                    ((EventManager) pendingTask.owner).preferenceStore().saveTriggerUriTimestamps(array);
                    EventManager manager = (EventManager) pendingTask.owner;
                    manager.registeringTrigger = false;
                    manager.triggerAttempts = 1;
                    Logger logger = manager.logger();
                    String uri = ((TriggerUri) pendingTask.trigger).uri;
                    logger.debug.logValue(uri, "Successfully registered trigger URI");
                    ((EventManager) pendingTask.owner).processTriggers();
                    return;
                }
                EventManager manager = (EventManager) pendingTask.owner;
                manager.registeringTrigger = false;
                manager.processTriggers();
                Logger logger = ((EventManager) pendingTask.owner).logger();
                String uri = ((TriggerUri) pendingTask.trigger).uri;
                logger.debug.logValue(uri, "registerTriggerAsync ran. uri");
                return;
            }

        // Passes the callback held in target to the runner held in payload.
        case 27:
TaskRunner.deliver((TaskRunner) this.payload, (ResultCallback) this.target);
            break;
        default:
    // Runs queued tasks; after 16 of them it hands itself back to the dispatcher when a dispatch is needed.
    do {
            // A task that throws is passed to the uncaught handler, and the loop still moves on to
            // the next task.
            try {
                ((Runnable) this.target).run();
            } catch (Throwable e) {
                AbstractCollection.handleUncaught(EmptyContext.INSTANCE, e);
            }
            Queue queue = (Queue) this.payload;
            AtomicIntegerFieldUpdater updater = Queue.RUNNING_UPDATER;
            // A null next task ends run without handing this instance back.
            Runnable next = queue.nextTask();
            if (next != null) {
                this.target = next;
            } else {
                return;
            }
        } while (++counter < 16 || !((Queue) this.payload).dispatcher.isDispatchNeeded());
    // Reached only after at least 16 tasks and only when the dispatcher reports a dispatch is
    // needed; target already holds the next task. With 20 tasks queued and a dispatch needed, 16
    // run here and the remaining 4 run after the handoff; if no dispatch is needed, all 20 run in
    // this call.
    Queue queue = (Queue) this.payload;
    queue.dispatcher.dispatch(queue, this);
    }
    }

    /**
     * Only kind 26 gets its own text, built from the simple class name with the pending task
     * appended as a single node; every other kind uses Object's default text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 26: {
                TaskStringBuilder builder = new TaskStringBuilder(DispatchRunnable.class.getSimpleName(), 0);
                    PendingTask task = (PendingTask)this.payload;
                    TaskNode node = new TaskNode();
                    ((TaskNode) builder.tail).next = node;
                    builder.tail = node;
                    node.value = task;
                    return builder.toString();
            }
        }
        return super.toString();
    }

    /**
     * The argument order here is target, kind, payload.
     */
    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields, but the order is payload, target, kind; because target and payload are
     * both untyped, swapping them compiles and fails only at the casts in run.
     */
    public DispatchRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
    }
