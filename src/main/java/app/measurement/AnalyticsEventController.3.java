/*
 * Records per-app measurement state in an SQLite-backed event database: consent settings, app
 * start handling and user property removal, plus posting a remote config request. Every public
 * method first checks that it runs on the worker thread and, except the config fetch, that the
 * controller is initialized. processAppStart drives the main path inside one database transaction.
 * It may reset or wipe the stored app, reconcile an automatic user property from manifest
 * metadata, log an app-update event and refresh the app record. On first sight of an app it also
 * sets first-use properties and logs a first event. fetchRemoteConfig builds the request and hands
 * it to a scheduler, and the result comes back through a callback rather than a return value.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.P2_2;
import com.google.android.gms.internal.measurement.Q2;
import app.events.ReferrerConnection;
import app.webview.ConfigFetchTask;
import util.Checks;
import callback.DispatchCallback;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Implements AppHost and holds the shared collaborators (database, config store, hash engine,
 * loggers); each method re-reads them from these fields and checks them with requireInitialized
 * before use.
 */
public final class AnalyticsEventController implements AppHost {

    public boolean initialized = false;

    /**
     * Set to true in fetchRemoteConfig right before the request task is posted; a malformed URL
     * returns before that point and leaves it unchanged.
     */
    public boolean fetchInProgress;
    public EventSink eventSink;
    public long lastTimestamp;
    public int pendingCount;
    public FetchState fetchState;
    public BatchQueue batchQueue;
    public final AnalyticsContext context;
    public final ServiceHolder eventLogger;
    public final HashEngine engine;
    /**
     * In-memory consent per app id, written by setConsentState before the database row, so it
     * holds the new value even when the database write does not succeed.
     */
    public final HashMap consentStates;
    public final HashMap configCache;
    /**
     * Holds cached configs plus Last-Modified and ETag values per app id; fetchRemoteConfig reads
     * them for conditional headers, and processAppStart drops a cached config when a GMP app id
     * first appears.
     */
    public final RemoteConfigStore configStore;
    /**
     * Supplies the referrer availability check and the analytics context used to bind the install
     * referrer service on a first open.
     */
    public ConfigLoader appCallbacks;
    /**
     * Backs apps, user attributes, event stats and consent rows; processAppStart and
     * removeUserProperty wrap their writes in its transactions.
     */
    public EventDatabase database;
    public HashEngine hashEngine;

    /**
     * Stores consent for one app id in memory and in the consent_settings table. The map update
     * comes first and is not undone, so a -1 result or an SQLiteException only leaves an error log
     * and the caller gets no signal.
     */
    public final void setConsentState(String appId, ConsentValue consentSetting) {
        getExecutor().checkOnWorkerThread();
        checkInitialized();
        consentStates.put(appId, consentSetting);
        EventDatabase eventDatabase = this.database;
        requireInitialized(eventDatabase);
        // Errors are logged through the database's own host context, not through this controller's
        // context field.
        AnalyticsContext analyticsContext = (AnalyticsContext) eventDatabase.host;
        Checks.checkNotNull(appId);
        eventDatabase.checkOnWorkerThread();
        eventDatabase.checkComponentInitialized();
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", appId);
        contentValues.put("consent_state", consentSetting.serialize());
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a second call for the
            // same app id replaces the stored row instead of being rejected; -1 means no row was
            // written.
            if (eventDatabase.getWritableDatabase().insertWithOnConflict("consent_settings", null, contentValues, 5) == -1) {
                ScreenLogger screenLogger = analyticsContext.logger;
                AnalyticsContext.ensureInitialized(screenLogger);
                screenLogger.error.log(ScreenLogger.forAppId(appId), "Failed to insert/update consent setting (got -1). appId");
            }
        } catch (SQLiteException e) {
            ScreenLogger screenLogger2 = analyticsContext.logger;
            AnalyticsContext.ensureInitialized(screenLogger2);
            LogValue logValue = ScreenLogger.forAppId(appId);
            screenLogger2.error.log(logValue, e, "Error storing consent setting. appId, error");
        }
    }

    /**
     * Handles an app start for the record's app id. It returns without any write when
     * hasAppIdentity rejects the record, and writes only the app record when measurement is
     * disabled. Otherwise all attribute, event and app record writes run inside one transaction
     * that is marked successful only if no Throwable escapes.
     */
    public final void processAppStart(EventRecord record) {
        boolean enableZeroDuration;
        String str;
        AppRecord appRecord;
        getExecutor().checkOnWorkerThread();
        checkInitialized();
        Checks.checkNotNull(record);
        String appId = record.appId;
        Checks.checkNotEmpty(appId);
        if (!hasAppIdentity(record)) {
            return;
        }
        EventDatabase storedAppDatabase = this.database;
        requireInitialized(storedAppDatabase);
        AppRecord storedApp = storedAppDatabase.getApp(appId);
        String gmpAppId = record.gmpAppId;
        // Runs before the measurement-enabled check, so a newly supplied GMP app id invalidates
        // config even for an app with measurement turned off.
        if (storedApp != null && TextUtils.isEmpty(storedApp.getGmpAppId()) && !TextUtils.isEmpty(gmpAppId)) {
            // A GMP app id is now known: force a fresh config fetch
            storedApp.setConfigFetchedTime(0L);
            EventDatabase updateDatabase = this.database;
            requireInitialized(updateDatabase);
            updateDatabase.saveApp(storedApp);
            RemoteConfigStore store = this.configStore;
            requireInitialized(store);
            store.checkOnWorkerThread();
            // Dropping the in-memory config for this app id keeps a config loaded while no GMP app
            // id was known from being reused.
            store.cachedConfigs.remove(appId);
        }
        if (!record.measurementEnabled) {
            updateAppRecord(record);
            return;
        }
        long timestamp = record.timestamp;
        // A zero timestamp means the caller gave none, so the wall clock is used instead; every
        // event and attribute written below shares this one value.
        if (timestamp == 0) {
            getClock().getClass();
            timestamp = System.currentTimeMillis();
        }
        AnalyticsContext analyticsContext = this.context;
        SessionState sessionState = analyticsContext.getSessionState();
        Context context = analyticsContext.appContext;
        sessionState.checkOnWorkerThread();
        // Any pending session value and its time are cleared before the start is processed.
        sessionState.pendingValue = null;
        sessionState.pendingTime = 0L;
        int appType = record.appType;
        // Only 0 and 1 are valid. Any other value, for example 5, is logged and treated as 0,
        // which selects the _f branch below.
        if (appType != 0 && appType != 1) {
            getLogger().warn.log(ScreenLogger.forAppId(appId), Integer.valueOf(appType), "Incorrect app type, assuming installed app. appId, appType");
            appType = 0;
        }
        EventDatabase eventDatabase = this.database;
        requireInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        try {
            EventDatabase eventDatabase2 = this.database;
            requireInitialized(eventDatabase2);
            UserAttributeRecord npaAttribute = eventDatabase2.getUserAttribute(appId, "_npa");
            // The automatic _npa attribute is reconciled only when none is stored or the stored
            // one has origin auto; a value set with any other origin is left as is.
            if (npaAttribute == null || "auto".equals(npaAttribute.origin)) {
                Boolean npaMetadata = record.npaMetadata;
                if (npaMetadata != null) {
                    // Maps the manifest Boolean to 1 for true and 0 for false. The attribute is
                    // written only when it is new or its value differs, so repeated starts do not
                    // rewrite it.
                    UserAttribute userAttribute = new UserAttribute(timestamp, Long.valueOf(true != npaMetadata.booleanValue() ? 0 : 1), "_npa", "auto");
                    if (npaAttribute == null || !npaAttribute.value.equals(userAttribute.value)) {
                        setUserProperty(userAttribute, record);
                    }
                } else if (npaAttribute != null) {
                    // When the metadata is no longer present, the earlier automatic value is
                    // removed.
                    removeUserProperty("_npa", record);
                }
            }
            EventDatabase eventDatabase3 = this.database;
            requireInitialized(eventDatabase3);
            Checks.checkNotNull(appId);
            appRecord = eventDatabase3.getApp(appId);
            if (appRecord != null) {
                getUtils();
                // When the incoming GMP or AdMob id differs from the stored one, every row for
                // this app id is deleted across the per-app tables.
                if (MeasurementUtils.appIdsChanged(gmpAppId, appRecord.getGmpAppId(), record.adMobAppId, appRecord.getAdMobAppId())) {
                    LogChannel warnChannel = getLogger().warn;
                    LogValue logValue = ScreenLogger.forAppId(appRecord.getAppId());
                    warnChannel.log(logValue, "New GMP App Id passed in. Removing cached database data. appId");
                    EventDatabase eventDatabase4 = this.database;
                    requireInitialized(eventDatabase4);
                    AnalyticsContext databaseHost = (AnalyticsContext) eventDatabase4.host;
                    String deletedAppId = appRecord.getAppId();
                    eventDatabase4.checkComponentInitialized();
                    eventDatabase4.checkOnWorkerThread();
                    Checks.checkNotEmpty(deletedAppId);
                    try {
                        SQLiteDatabase db = eventDatabase4.getWritableDatabase();
                        String[] args = {deletedAppId};
                        // The delete counts from all tables are summed only to decide whether to
                        // log and to report how many records went.
                        int deleted = db.delete("events", "app_id=?", args)
                                + db.delete("user_attributes", "app_id=?", args)
                                + db.delete("conditional_properties", "app_id=?", args)
                                + db.delete("apps", "app_id=?", args)
                                + db.delete("raw_events", "app_id=?", args)
                                + db.delete("raw_events_metadata", "app_id=?", args)
                                + db.delete("event_filters", "app_id=?", args)
                                + db.delete("property_filters", "app_id=?", args)
                                + db.delete("audience_filter_values", "app_id=?", args)
                                + db.delete("consent_settings", "app_id=?", args);
                        ((Q2) P2_2.misuzu.kaori.liyuu()).getClass();
                        // default_event_params rows are deleted only when this config flag is on.
                        if (databaseHost.config.isEnabled(null, ConfigFlags.defaultEventParamsFlag)) {
                            deleted += db.delete("default_event_params", "app_id=?", args);
                        }
                        if (deleted > 0) {
                            ScreenLogger hostLogger = databaseHost.logger;
                            AnalyticsContext.ensureInitialized(hostLogger);
                            hostLogger.verbose.log(deletedAppId, Integer.valueOf(deleted), "Deleted application data. app, records");
                        }
                    } catch (SQLiteException e) {
                        ScreenLogger hostLogger = databaseHost.logger;
                        AnalyticsContext.ensureInitialized(hostLogger);
                        hostLogger.error.log(ScreenLogger.forAppId(deletedAppId), e, "Error deleting application data. appId, error");
                    }
                    // Clearing appRecord makes the steps below treat the app as having no stored
                    // record, so no _au event is logged for it.
                    appRecord = null;
                }
            }
            if (appRecord != null) {
                // A stored version code of -2147483648 (Integer.MIN_VALUE) marks a record without
                // a usable code. Example: a stored code of 10 with an incoming 11 sets the flag,
                // while a stored code of MIN_VALUE never sets it.
                if (appRecord.getAppVersionCode() != -2147483648L && appRecord.getAppVersionCode() != record.appVersionCode) {
                    enableZeroDuration = true;
                } else {
                    enableZeroDuration = false;
                }
                String previousVersion = appRecord.getAppVersion();
                // str is non-null only when the stored code is MIN_VALUE, a stored version string
                // exists and it differs from the incoming one; for example, a stored 1.0 with an
                // incoming 1.1 gives str = 1.0.
                if (appRecord.getAppVersionCode() != -2147483648L || previousVersion == null || previousVersion.equals(record.appVersion)) {
                    str = null;
                } else {
                    str = previousVersion;
                }
                // Either kind of change logs one _au event whose _pv parameter carries the stored
                // version string before updateAppRecord overwrites it.
                if (enableZeroDuration | (str != null)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pv", previousVersion);
                    logEvent(new Event("_au", new EventParams(bundle), "auto", timestamp), record);
                }
            }
            // The app record is written after the _au check, so the comparison above still saw the
            // old version.
            updateAppRecord(record);
            SessionRecord eventStats;
            boolean isUpdate;
            // appType 0 looks up stats for _f and appType 1 for _v; a missing stats row means this
            // event has never been recorded for the app, which selects the first-time branch.
            if (appType == 0) {
                EventDatabase eventDatabase5 = this.database;
                requireInitialized(eventDatabase5);
                eventStats = eventDatabase5.getEventStats(appId, "_f");
                isUpdate = false;
            } else {
                EventDatabase eventDatabase6 = this.database;
                requireInitialized(eventDatabase6);
                eventStats = eventDatabase6.getEventStats(appId, "_v");
                isUpdate = true;
            }
            if (eventStats != null) {
                // On a repeat start only a _cd event with an empty bundle is logged, and only when
                // the record enables it.
                if (record.cdEventEnabled) {
                    Bundle bundle = new Bundle();
                    attachDefaultEventParams(new Event("_cd", new EventParams(bundle), "auto", timestamp), record);
                }
            } else {
                // Rounded up to the next full hour
                long nextHour = ((timestamp / 3600000) + 1) * 3600000;
                boolean deferredCollection = record.deferredCollection;
                // Example for nextHour: a timestamp of 5,400,000 ms gives 5,400,000 / 3,600,000 =
                // 1, then (1 + 1) * 3,600,000 = 7,200,000; an exact hour such as 3,600,000 still
                // moves up to 7,200,000. The _fvt or _fot property stores this value.
                if (isUpdate) {
                    // The visit path sets _fvt, then logs _v with _c, _r and _et at 1, adding _dac
                    // at 1 only for deferred collection.
                    setUserProperty(new UserAttribute(timestamp, Long.valueOf(nextHour), "_fvt", "auto"), record);
                    getExecutor().checkOnWorkerThread();
                    checkInitialized();
                    Bundle bundle = new Bundle();
                    bundle.putLong("_c", 1);
                    bundle.putLong("_r", 1);
                    bundle.putLong("_et", 1);
                    if (deferredCollection) {
                        bundle.putLong("_dac", 1);
                    }
                    attachDefaultEventParams(new Event("_v", new EventParams(bundle), "auto", timestamp), record);
                } else {
                    // The install path sets _fot, tries to start the install referrer lookup, then
                    // builds and logs the _f event.
                    setUserProperty(new UserAttribute(timestamp, Long.valueOf(nextHour), "_fot", "auto"), record);
                    getExecutor().checkOnWorkerThread();
                    ConfigLoader loader = this.appCallbacks;
                    Checks.checkNotNull(loader);
                    // An empty app id only logs an alert; the referrer lookup is skipped but the
                    // _f event is still logged.
                    boolean emptyAppId = appId.isEmpty();
                    AnalyticsContext analyticsContext2 = loader.analytics;
                    if (emptyAppId) {
                        AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                        analyticsContext2.logger.alert.log("Install Referrer Reporter was called with invalid app package name");
                    } else {
                        TaskExecutor scheduler = analyticsContext2.scheduler;
                        Context context2 = analyticsContext2.appContext;
                        AnalyticsContext.ensureInitialized(scheduler);
                        scheduler.checkOnWorkerThread();
                        // Binding is attempted only when the loader reports the referrer as
                        // available, a package manager exists, and the first service resolved for
                        // the intent has a name and belongs to the package set in the intent's
                        // component.
                        if (loader.isReferrerAvailable()) {
                            ReferrerConnection connection = new ReferrerConnection(loader, appId);
                            TaskExecutor scheduler2 = analyticsContext2.scheduler;
                            AnalyticsContext.ensureInitialized(scheduler2);
                            scheduler2.checkOnWorkerThread();
                            Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                            PackageManager packageManager = context2.getPackageManager();
                            if (packageManager == null) {
                                AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                                analyticsContext2.logger.alert.log("Failed to obtain Package Manager to verify binding conditions for Install Referrer");
                            } else {
                                List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
                                // A null or empty query result means no service handles the
                                // intent, so only an info line is logged.
                                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                    // A resolved entry without serviceInfo is skipped with no log
                                    // at all.
                                    if (serviceInfo != null) {
                                        String servicePackage = serviceInfo.packageName;
                                        // Availability is checked a second time right before
                                        // binding.
                                        if (serviceInfo.name != null && "com.android.vending".equals(servicePackage) && loader.isReferrerAvailable()) {
                                            Intent intent2 = new Intent(intent);
                                            try {
                                                // A binding problem shows up as a false result or a
                                                // RuntimeException. Both are only logged, so the _f
                                                // event below is still produced.
                                                boolean bound = binding.ServiceBinder.getInstance().bind(context2, intent2, connection, 1);
                                                AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                                                analyticsContext2.logger.verbose.log(
                                                        bound ? "available" : "not available",
                                                        "Install Referrer Service is");
                                            } catch (RuntimeException e) {
                                                AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                                                analyticsContext2.logger.error.log(e.getMessage(), "Exception occurred while binding to Install Referrer Service");
                                            }
                                        } else {
                                            AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                                            analyticsContext2.logger.warn.log("Play Store version 8.3.73 or higher required for Install Referrer");
                                        }
                                    }
                                } else {
                                    AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                                    analyticsContext2.logger.info.log("Play Service for fetching Install Referrer is unavailable on device");
                                }
                            }
                        } else {
                            AnalyticsContext.ensureInitialized(analyticsContext2.logger);
                            analyticsContext2.logger.info.log("Install Referrer Reporter is not available");
                        }
                    }
                    getExecutor().checkOnWorkerThread();
                    checkInitialized();
                    // Defaults: _c, _r and _et are 1, while _uwa, _pfo, _sys and _sysu start at 0
                    // and are raised below from package data.
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("_c", 1);
                    bundle2.putLong("_r", 1);
                    bundle2.putLong("_uwa", 0);
                    bundle2.putLong("_pfo", 0);
                    bundle2.putLong("_sys", 0);
                    bundle2.putLong("_sysu", 0);
                    bundle2.putLong("_et", 1);
                    if (deferredCollection) {
                        bundle2.putLong("_dac", 1);
                    }
                    EventDatabase eventDatabase7 = this.database;
                    requireInitialized(eventDatabase7);
                    Checks.checkNotEmpty(appId);
                    eventDatabase7.checkOnWorkerThread();
                    eventDatabase7.checkComponentInitialized();
                    // This count feeds _pfo below; only a value of 0 or more is reported.
                    long previousFirstOpenCount = eventDatabase7.getPreviousFirstOpenCount(appId);
                    // Without a package manager only an error is logged, _fi is not set, and _sys
                    // and _sysu keep their defaults.
                    if (context.getPackageManager() == null) {
                        getLogger().error.log(ScreenLogger.forAppId(appId), "PackageManager is null, first open report might be inaccurate. appId");
                    } else {
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = packages.PackageInfoSource.of(context).getPackageInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException e2) {
                            getLogger().error.log(ScreenLogger.forAppId(appId), e2, "Package info is null, first open report might be inaccurate. appId");
                        }
                        if (packageInfo != null) {
                            long firstInstallTime = packageInfo.firstInstallTime;
                            // A zero firstInstallTime skips both _uwa and _fi.
                            if (firstInstallTime != 0) {
                                boolean enableZeroDuration2 = false;
                                // Equal install and update times set _fi to 1 and leave _uwa at 0.
                                // Otherwise _fi is 0, and _uwa becomes 1 when the flag is off, or
                                // when it is on and the stored count is 0. With the flag on and a
                                // count of, say, 3, _uwa stays 0.
                                if (firstInstallTime == packageInfo.lastUpdateTime) {
                                    enableZeroDuration2 = true;
                                } else if (!getConfig().isEnabled(null, ConfigFlags.uwaOnlyWithoutFirstOpenFlag)) {
                                    bundle2.putLong("_uwa", 1);
                                } else if (previousFirstOpenCount == 0) {
                                    bundle2.putLong("_uwa", 1);
                                    previousFirstOpenCount = 0;
                                }
                                UserAttribute userAttribute2 = new UserAttribute(timestamp, Long.valueOf(enableZeroDuration2 ? 1 : 0), "_fi", "auto");
                                setUserProperty(userAttribute2, record);
                            }
                        }
                        ApplicationInfo applicationInfo = null;
                        try {
                            applicationInfo = packages.PackageInfoSource.of(context).getApplicationInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException e3) {
                            getLogger().error.log(ScreenLogger.forAppId(appId), e3, "Application info is null, first open report might be inaccurate. appId");
                        }
                        if (applicationInfo != null) {
                            // ApplicationInfo flag 1 is FLAG_SYSTEM and flag 128 is
                            // FLAG_UPDATED_SYSTEM_APP, giving _sys and _sysu respectively.
                            if ((applicationInfo.flags & 1) != 0) {
                                bundle2.putLong("_sys", 1);
                            }
                            if ((applicationInfo.flags & 128) != 0) {
                                bundle2.putLong("_sysu", 1);
                            }
                        }
                    }
                    // A negative count such as -1 keeps the default _pfo of 0, while a count of 2
                    // is reported as 2.
                    if (previousFirstOpenCount >= 0) {
                        bundle2.putLong("_pfo", previousFirstOpenCount);
                    }
                    Event firstOpenEvent = new Event("_f", new EventParams(bundle2), "auto", timestamp);
                    // attachDefaultEventParams is used for _f, _v and _cd, while _au goes through
                    // logEvent.
                    attachDefaultEventParams(firstOpenEvent, record);
                }
            }
            EventDatabase eventDatabase8 = this.database;
            requireInitialized(eventDatabase8);
            // The transaction is marked successful only after every step above returns. Any
            // Throwable skips this line, and the catch ends the transaction before rethrowing, so
            // it is never marked successful.
            eventDatabase8.setTransactionSuccessful();
        } catch (Throwable th) {
            EventDatabase eventDatabase10 = this.database;
            requireInitialized(eventDatabase10);
            eventDatabase10.endTransaction();
            throw th;
        }
        EventDatabase eventDatabase9 = this.database;
        requireInitialized(eventDatabase9);
        eventDatabase9.endTransaction();
    }

    /**
     * Requests remote config for an app. With neither a GMP nor an AdMob app id, it reports status
     * 204 straight to onConfigFetched and makes no request. Otherwise the GMP id is preferred for
     * the config/app/<id> path, and the request is posted to the engine's scheduler with a
     * callback that carries the result.
     */
    public final void fetchRemoteConfig(AppRecord appRecord) {
        RemoteConfigStore store = this.configStore;
        getExecutor().checkOnWorkerThread();
        if (TextUtils.isEmpty(appRecord.getGmpAppId()) && TextUtils.isEmpty(appRecord.getAdMobAppId())) {
            String recordAppId = appRecord.getAppId();
            Checks.checkNotNull(recordAppId);
            onConfigFetched(recordAppId, 204, null, null, null);
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        String configAppId = appRecord.getGmpAppId();
        if (TextUtils.isEmpty(configAppId)) {
            configAppId = appRecord.getAdMobAppId();
        }
        // Scheme and host come from config flags read with a null app id, and platform is always
        // android.
        Uri.Builder appendQueryParameter = builder.scheme((String) ConfigFlags.configScheme.get(null)).encodedAuthority((String) ConfigFlags.configHost.get(null)).path("config/app/".concat(String.valueOf(configAppId))).appendQueryParameter("platform", "android");
        ((AnalyticsContext) this.eventLogger.host).config.checkVersion();
        // gmp_version and runtime_version are fixed values sent with every request.
        appendQueryParameter.appendQueryParameter("gmp_version", String.valueOf(79000L)).appendQueryParameter("runtime_version", "0");
        String uri = builder.build().toString();
        try {
            String fetchAppId = appRecord.getAppId();
            Checks.checkNotNull(fetchAppId);
            URL url = new URL(uri);
            getLogger().verbose.log(fetchAppId, "Fetching remote configuration");
            requireInitialized(store);
            com.google.android.gms.internal.measurement.O_2 cachedConfig = store.getCachedConfig(fetchAppId);
            requireInitialized(store);
            store.checkOnWorkerThread();
            // Conditional headers are sent only when a cached config exists: If-Modified-Since
            // from the stored Last-Modified value and If-None-Match from the stored ETag, each
            // skipped when empty. With no cache, or with both values empty, headers stays null.
            String lastModified = (String) store.lastModifiedHeaders.getOrDefault(fetchAppId, null);
            collection.HeaderMap headers = null;
            if (cachedConfig != null) {
                if (!TextUtils.isEmpty(lastModified)) {
                    headers = new collection.HeaderMap(0, 0);
                    headers.put("If-Modified-Since", lastModified);
                }
                requireInitialized(store);
                store.checkOnWorkerThread();
                String etag = (String) store.etagHeaders.getOrDefault(fetchAppId, null);
                if (!TextUtils.isEmpty(etag)) {
                    if (headers == null) {
                        headers = new collection.HeaderMap(0, 0);
                    }
                    headers.put("If-None-Match", etag);
                }
            }
            // Set before posting, so it is already true by the time the task runs on the
            // scheduler.
            this.fetchInProgress = true;
            HashEngine engine = this.engine;
            requireInitialized(engine);
            DispatchCallback callback = new DispatchCallback(14, this);
            engine.checkOnWorkerThread();
            engine.checkComponentInitialized();
            // The task runs on the scheduler of the engine's host context, not within this call.
            TaskExecutor scheduler = ((AnalyticsContext) engine.host).scheduler;
            AnalyticsContext.ensureInitialized(scheduler);
            scheduler.post(new ConfigFetchTask(engine, fetchAppId, url, null, headers, callback));
        } catch (MalformedURLException e) {
            ScreenLogger logger = getLogger();
            LogValue logValue = ScreenLogger.forAppId(appRecord.getAppId());
            logger.error.log(logValue, uri, "Failed to parse config URL. Not fetching. appId");
        }
    }

    /**
     * Removes one user property for the record's app. Like processAppStart, it returns early when
     * hasAppIdentity rejects the record, and only updates the app record when measurement is
     * disabled.
     */
    public final void removeUserProperty(String name, EventRecord record) {
        getExecutor().checkOnWorkerThread();
        checkInitialized();
        if (!hasAppIdentity(record)) {
            return;
        }
        if (!record.measurementEnabled) {
            updateAppRecord(record);
            return;
        }
        // For _npa with manifest metadata present, removal is replaced by setting the metadata
        // value (1 for true, 0 for false) stamped with the current time, so the property does not
        // disappear.
        if ("_npa".equals(name)) {
            Boolean npaMetadata = record.npaMetadata;
            if (npaMetadata != null) {
                LogChannel debugChannel = getLogger().debug;
                debugChannel.log("Falling back to manifest metadata value for ad personalization");
                getClock().getClass();
                setUserProperty(new UserAttribute(System.currentTimeMillis(), Long.valueOf(true != npaMetadata.booleanValue() ? 0 : 1), "_npa", "auto"), record);
                return;
            }
        }
        LogChannel debugChannel2 = getLogger().debug;
        AnalyticsContext analyticsContext = this.context;
        debugChannel2.log(analyticsContext.nameFormatter.formatUserProperty(name), "Removing user property");
        EventDatabase eventDatabase = this.database;
        requireInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        // updateAppRecord runs inside the same transaction as the delete, so both are marked
        // successful together or not at all.
        try {
            updateAppRecord(record);
            boolean equals = "_id".equals(name);
            String appId = record.appId;
            // Removing _id also deletes the _lair attribute for the app.
            if (equals) {
                EventDatabase eventDatabase2 = this.database;
                requireInitialized(eventDatabase2);
                Checks.checkNotNull(appId);
                eventDatabase2.deleteUserAttribute(appId, "_lair");
            }
            EventDatabase eventDatabase3 = this.database;
            requireInitialized(eventDatabase3);
            Checks.checkNotNull(appId);
            eventDatabase3.deleteUserAttribute(appId, name);
            EventDatabase eventDatabase4 = this.database;
            requireInitialized(eventDatabase4);
            eventDatabase4.setTransactionSuccessful();
            // The success log runs only when nothing threw, and the finally block ends the
            // transaction either way.
            getLogger().debug.log(analyticsContext.nameFormatter.formatUserProperty(name), "User property removed");
        } finally {
            EventDatabase eventDatabase5 = this.database;
            requireInitialized(eventDatabase5);
            eventDatabase5.endTransaction();
        }
    }
}
