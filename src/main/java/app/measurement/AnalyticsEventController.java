/*
 * Coordinates event handling through one process-wide controller. getInstance lazily builds a
 * single instance; its constructor wires up the repositories and the remote config store, then
 * hands a startup task to the task executor. Methods that touch the EventDatabase assert they run
 * on that executor's thread. The database and other mutable components are fields that stay null
 * until assigned, and checkComponentReady guards each use of them. handleEvent is the main path:
 * it filters an incoming event, then inside one database transaction settles conditional user
 * properties and passes the event and any follow-up events to dispatchEvent.
 */
package app.measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.m1_2;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AnalyticsEventController implements AnalyticsComponent {
    /**
     * Shared instance for getInstance; it is volatile so a thread that sees it non-null also sees
     * the fully constructed object, which the double-checked locking relies on.
     */
    public static volatile AnalyticsEventController instance;
    public ReadRepository auxiliaryRepository;
    public ArrayList pendingEntries;
    /**
     * Runnables that stopServices runs in list order and then clears; while this is null,
     * stopServices returns without running anything.
     */
    public ArrayList shutdownTasks;
    public EventDatabase database;
    /**
     * Together with networkRunning and uploadRunning, any true value makes stopServices log and
     * return without running the shutdown tasks.
     */
    public boolean fetchRunning;
    public ArrayList bufferedEntries;
    public ServiceModule serviceModule;
    public int pendingCount;
    public int retryCount;
    public FileChannel lockChannel;
    public EventSink networkReceiver;
    public long storedTimestamp;
    /**
     * App id that batchQueue belongs to; handleEvent passes batchQueue on only when this equals
     * the event's app id, and passes null otherwise.
     */
    public String batchQueueAppId;
    public StorageModule storageModule;
    public SyncModule syncModule;
    public boolean networkRunning;
    public boolean uploadRunning;
    public FileLock fileLock;
    public boolean busy;
    public HourlyLogger batchQueue;
    public QueueModule queueModule;
    public boolean initialized = false;
    public final callbacks.ControllerCallbacks appCallbacks = new callbacks.ControllerCallbacks(this);
    public final AnalyticsContext analyticsContext;
    public long lastCheckTime;
    public final ServiceHolder serviceHolder;
    public final ReadRepository uploader;
    public final ReadRepository repository;
    public final RemoteConfigStore remoteConfig;
    /**
     * Per-app ConsentSettings keyed by app id; getConsentState reads this map first and queries
     * consent_settings only on a miss.
     */
    public final HashMap consentStates;
    public final HashMap lookupCache;

    /**
     * Each component is initialized before it is stored in its final field. Database, storage and
     * the other mutable components are not set here, so any call that passes them to
     * checkComponentReady throws until they are assigned.
     */
    public AnalyticsEventController(BootstrapArgs context) {
        this.analyticsContext = AnalyticsContext.create(context.appContext, null, null);
        this.lastCheckTime = -1L;
        ServiceHolder serviceHolder = new ServiceHolder(this);
        this.serviceHolder = serviceHolder;
        ReadRepository component = new ReadRepository(this, 2);
        component.initialize();
        this.uploader = component;
        ReadRepository component2 = new ReadRepository(this, 0);
        component2.initialize();
        this.repository = component2;
        RemoteConfigStore component3 = new RemoteConfigStore(this);
        component3.initialize();
        this.remoteConfig = component3;
        this.consentStates = new HashMap();
        this.lookupCache = new HashMap();
        // Queued last so the startup task sees every final field already assigned; whether it runs
        // on another thread depends on the executor.
        getTaskExecutor().execute(new startup.StartupTask(this, context));
    }

    /**
     * True when either identifier is non-empty; handleEvent applies the same test inline and
     * returns early when it fails.
     */
    public static final boolean hasAppIdentity(EventRecord event) {
        return !TextUtils.isEmpty(event.primaryId) || !TextUtils.isEmpty(event.secondaryId);
    }

    /**
     * Requires a non-null context with a non-null application context, even when the instance
     * already exists. The instance is built once; later calls return that first instance and
     * ignore the context they pass.
     */
    public static AnalyticsEventController getInstance(Context context) {
        checks.Checks.requireNotNull(context);
        checks.Checks.requireNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsEventController.class) {
                if (instance == null) {
                    BootstrapArgs args = new BootstrapArgs(context, 0);
                    instance = new AnalyticsEventController(args);
                }
            }
        }
        return instance;
    }

    /**
     * Guard used before each component access. A null component throws with the fixed upload
     * message whatever its type, and a component whose ready flag is false throws with its class
     * in the message.
     */
    public static final void checkComponentReady(InitializableTask component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.ready) {
            Class cls = component.getClass();
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(cls)));
        }
    }

    /**
     * Scans the list from kakusu() on eventGroup.misuzu and compares key with tsuusetsu() of each
     * entry. Only the first match is acted on: midori() is called on eventGroup, Y_2.yurupa
     * receives that index, and the loop stops, so later entries with the same key stay. With no
     * match, eventGroup is left untouched. A null key throws on the first comparison, but not when
     * the list is empty.
     */
    public static final void removeParam(com.google.android.gms.internal.measurement.X_2 eventGroup, String key) {
        List unmodifiableList = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.Y_2) eventGroup.misuzu).kakusu());
        int i = 0;
        while (true) {
            if (i >= unmodifiableList.size()) {
                break;
            } else if (key.equals(((com.google.android.gms.internal.measurement.b0_2) unmodifiableList.get(i)).tsuusetsu())) {
                eventGroup.midori();
                com.google.android.gms.internal.measurement.Y_2.yurupa((com.google.android.gms.internal.measurement.Y_2) eventGroup.misuzu, i);
                break;
            } else {
                i++;
            }
        }
    }

    /**
     * Appends an _err entry carrying errorCode and then an _ev entry carrying errorName. If any
     * entry named _err is already present, it returns without changes, so the first error recorded
     * on a group is the one kept.
     */
    public static final void addErrorParam(com.google.android.gms.internal.measurement.X_2 eventGroup, int errorCode, String errorName) {
        boolean hasError;
        List unmodifiableList = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.Y_2) eventGroup.misuzu).kakusu());
        int i = 0;
        while (true) {
            if (i >= unmodifiableList.size()) {
                hasError = false;
                break;
            } else if ("_err".equals(((com.google.android.gms.internal.measurement.b0_2) unmodifiableList.get(i)).tsuusetsu())) {
                hasError = true;
                break;
            } else {
                i++;
            }
        }
        if (hasError) {
            return;
        }
        com.google.android.gms.internal.measurement.a0_2 builder = com.google.android.gms.internal.measurement.b0_2.tsugeru();
        builder.weldenor("_err");
        builder.kana(errorCode);
        com.google.android.gms.internal.measurement.b0_2 errorParam = (com.google.android.gms.internal.measurement.b0_2) builder.mochizou();
        com.google.android.gms.internal.measurement.a0_2 builder2 = com.google.android.gms.internal.measurement.b0_2.tsugeru();
        builder2.weldenor("_ev");
        builder2.midori();
        com.google.android.gms.internal.measurement.b0_2.buds((com.google.android.gms.internal.measurement.b0_2) builder2.misuzu, errorName);
        com.google.android.gms.internal.measurement.b0_2 param = (com.google.android.gms.internal.measurement.b0_2) builder2.mochizou();
        eventGroup.midori();
        com.google.android.gms.internal.measurement.Y_2.buds((com.google.android.gms.internal.measurement.Y_2) eventGroup.misuzu, errorParam);
        eventGroup.midori();
        com.google.android.gms.internal.measurement.Y_2.buds((com.google.android.gms.internal.measurement.Y_2) eventGroup.misuzu, param);
    }

    public final AnalyticsPipeline getAnalyticsPipeline() {
        AnalyticsContext analyticsContext = this.analyticsContext;
        checks.Checks.requireNotNull(analyticsContext);
        return analyticsContext.pipeline;
    }

    /**
     * Keeps a running engagement total as a user attribute and mirrors it into event's user
     * properties. isSessionStart selects _se, otherwise _lte. The stored Long is added to
     * sessionDuration, so a stored 5000 plus 1200 gives 6200. With no stored record, or a null
     * value, the total is just sessionDuration.
     */
    public final void setEngagementProperty(com.google.android.gms.internal.measurement.f0_2 event, long sessionDuration, boolean isSessionStart) {
        Long previous;
        EventDatabase database = this.database;
        checkComponentReady(database);
        String propertyName = true != isSessionStart ? "_lte" : "_se";
        UserAttributeRecord userAttributeRecord = database.getUserAttribute(event.sakura(), propertyName);
        if (userAttributeRecord != null && (previous = (Long) userAttributeRecord.value) != null) {
            String appId = event.sakura();
            getClock().getClass();
            userAttributeRecord = new UserAttributeRecord(appId, "auto", propertyName, System.currentTimeMillis(), Long.valueOf(previous.longValue() + sessionDuration));
        } else {
            String appId2 = event.sakura();
            getClock().getClass();
            userAttributeRecord = new UserAttributeRecord(appId2, "auto", propertyName, System.currentTimeMillis(), Long.valueOf(sessionDuration));
        }
        m1_2 userProperty = com.google.android.gms.internal.measurement.n0_2.tazusawaru();
        userProperty.midori();
        com.google.android.gms.internal.measurement.n0_2.kakusu((com.google.android.gms.internal.measurement.n0_2) userProperty.misuzu, propertyName);
        getClock().getClass();
        userProperty.midori();
        com.google.android.gms.internal.measurement.n0_2.miwatasu((com.google.android.gms.internal.measurement.n0_2) userProperty.misuzu, System.currentTimeMillis());
        Object value = userAttributeRecord.value;
        Long longValue = (Long) value;
        userProperty.midori();
        com.google.android.gms.internal.measurement.n0_2.falling((com.google.android.gms.internal.measurement.n0_2) userProperty.misuzu, longValue.longValue());
        com.google.android.gms.internal.measurement.n0_2 userPropertyProto = (com.google.android.gms.internal.measurement.n0_2) userProperty.mochizou();
        // A negative index means event has no property of that name yet, so the new one is
        // appended instead of replacing an existing entry.
        int index = ReadRepository.indexOfUserProperty(event, propertyName);
        if (index >= 0) {
            event.midori();
            com.google.android.gms.internal.measurement.g0.P((com.google.android.gms.internal.measurement.g0) event.misuzu, index, userPropertyProto);
        } else {
            event.midori();
            com.google.android.gms.internal.measurement.g0.Q((com.google.android.gms.internal.measurement.g0) event.misuzu, userPropertyProto);
        }
        // A zero or negative duration still updates event above but never touches the database, so
        // the stored total changes only by positive amounts.
        if (sessionDuration > 0) {
            EventDatabase database2 = this.database;
            checkComponentReady(database2);
            database2.saveUserAttribute(userAttributeRecord);
            String scope = true == isSessionStart ? "session-scoped" : "lifetime";
            getLogger().verbose.logPair(scope, value, "Updated engagement user property. scope, value");
        }
    }

    public final EventDatabase getDatabase() {
        EventDatabase database = this.database;
        checkComponentReady(database);
        return database;
    }

    /**
     * Compares the stored app version with the installed package. Version codes decide by default;
     * when the stored code equals Integer.MIN_VALUE, the version names are compared instead, and a
     * null stored name gives FALSE. Returns null rather than FALSE when the package manager cannot
     * find the package, so callers must handle three outcomes.
     */
    public final Boolean isAppVersionUnchanged(AppRecord appMetadata) {
        try {
            long versionCode = appMetadata.getVersionCode();
            AnalyticsContext analyticsContext = this.analyticsContext;
            if (versionCode != -2147483648L) {
                return Boolean.valueOf(appMetadata.getVersionCode() == wrappers.PackageWrappers.of(analyticsContext.appContext).getPackageInfo(0, appMetadata.getPackageName()).versionCode);
            } else {
                String installedVersionName = wrappers.PackageWrappers.of(analyticsContext.appContext).getPackageInfo(0, appMetadata.getPackageName()).versionName;
                String versionName = appMetadata.getVersionName();
                if (versionName != null) {
                    return Boolean.valueOf(versionName.equals(installedVersionName));
                }
                return Boolean.FALSE;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Fails fast instead of returning null when the receiver field has not been assigned.
     */
    public final EventSink getNetworkReceiver() {
        EventSink networkBroadcastReceiver = this.networkReceiver;
        if (networkBroadcastReceiver != null) {
            return networkBroadcastReceiver;
        }
        throw new IllegalStateException("Network broadcast receiver not created");
    }

    /**
     * Must run on the executor thread after initialization. Returns true when raw_events holds at
     * least one row. When it holds none, the result depends on getQueuedAppId, so an empty table
     * with a non-empty queued app id still counts as having events.
     */
    public final boolean hasStoredEvents() {
        getTaskExecutor().assertOnThread();
        checkInitialized();
        EventDatabase database = this.database;
        checkComponentReady(database);
        // The comparison count(1) > 0 yields 1 or 0, so a result of 0 means raw_events is empty.
        if (database.queryLong("select count(1) > 0 from raw_events", null) == 0) {
            EventDatabase database2 = this.database;
            checkComponentReady(database2);
            if (TextUtils.isEmpty(database2.getQueuedAppId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the cached settings for appId when present. Otherwise it reads consent_state from
     * consent_settings, parses it with ConsentSettings.parse, and passes the result to
     * storeConsentState before returning it.
     */
    public final ConsentSettings getConsentState(String appId) {
        ConsentSettings consentSettings = ConsentSettings.DEFAULT;
        getTaskExecutor().assertOnThread();
        checkInitialized();
        ConsentSettings consentSettings2 = (ConsentSettings) this.consentStates.get(appId);
        ConsentSettings consentSettings3 = consentSettings2;
        if (consentSettings2 == null) {
            EventDatabase database = this.database;
            checkComponentReady(database);
            // A null appId that missed the cache throws here, before any query runs.
            checks.Checks.requireNotNull(appId);
            database.verifyThread();
            database.verifyInitialized();
            String[] args = {appId};
            SQLiteDatabase sqliteDatabase = database.getSqliteDatabase();
            Cursor cursor = null;
            String consentState;
            try {
                cursor = sqliteDatabase.rawQuery("select consent_state from consent_settings where app_id=? limit 1;", args);
                // Without a stored row the default consent string is used.
                consentState = cursor.moveToFirst() ? cursor.getString(0) : "G1";
            } catch (SQLiteException e) {
                ScreenLogger logger = ((AnalyticsContext) database.host).logger;
                AnalyticsContext.requireLogger(logger);
                // The SQL text and the exception are logged, then the exception is rethrown, so a
                // database error reaches the caller instead of yielding the default consent.
                logger.error.logPair("select consent_state from consent_settings where app_id=? limit 1;", e, "Database error");
                throw e;
            } finally {
                // Runs on success and on the rethrown error alike; cursor is still null if
                // rawQuery itself threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
            ConsentSettings consentSettings4 = ConsentSettings.parse(100, consentState);
            consentSettings3 = consentSettings4;
            storeConsentState(appId, consentSettings4);
        }
        return consentSettings3;
    }

    public final ReadRepository getUploader() {
        ReadRepository reportingService = this.uploader;
        checkComponentReady(reportingService);
        return reportingService;
    }

    /**
     * Must run on the executor thread. Runs every registered shutdown task and then clears the
     * list, but only when fetch, network and upload are all idle; otherwise it only logs the three
     * flags.
     */
    public final void stopServices() {
        getTaskExecutor().assertOnThread();
        if (this.fetchRunning || this.networkRunning || this.uploadRunning) {
            ScreenLogger logger = getLogger();
            Boolean fetch = this.fetchRunning;
            Boolean network = this.networkRunning;
            Boolean upload = this.uploadRunning;
            logger.verbose.logTriple("Not stopping services. fetch, network, upload", fetch, network, upload);
            return;
        }
        getLogger().verbose.log("Stopping uploading service(s)");
        if (this.shutdownTasks == null) {
            return;
        }
        // Tasks run in insertion order. If one throws, the rest are skipped and the list is not
        // cleared, so a later call runs the earlier tasks again.
        Iterator it = this.shutdownTasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        List shutdownTasks = this.shutdownTasks;
        checks.Checks.requireNotNull(shutdownTasks);
        // Clearing keeps a second call from running the same tasks twice.
        shutdownTasks.clear();
    }

    public final MetadataStore getMetadataStore() {
        AnalyticsContext analyticsContext = this.analyticsContext;
        checks.Checks.requireNotNull(analyticsContext);
        MetadataStore utils = analyticsContext.metadataStore;
        AnalyticsContext.requireMetadataStore(utils);
        return utils;
    }

    /**
     * Processes one event. Apps with neither identifier are rejected, apps with measurement
     * disabled go to toAppRecord, and events missing from a non-null safelist are dropped. Then,
     * in one transaction and at the original event's timestamp, it fires and deletes timed-out
     * conditional properties, expires old ones, activates those this event triggers, and
     * dispatches the event followed by the triggered events. A negative timestamp skips all three
     * queries with a warning, but the event itself is still dispatched.
     */
    public final void handleEvent(Event event, EventRecord appMetadata) {
        checks.Checks.requireNotNull(appMetadata);
        String appId = appMetadata.appId;
        checks.Checks.requireNotEmpty(appId);
        getTaskExecutor().assertOnThread();
        checkInitialized();
        // The event is rebuilt through an EventBundle so applyToBundle can work on its extras;
        // event3 is the filtered copy, while the timestamps used below come from the original
        // event.
        EventBundle eventBundle = EventBundle.fromEvent(event);
        getTaskExecutor().assertOnThread();
        HourlyLogger hourlyLogger = null;
        // Only the stored instance that belongs to this app is applied.
        if (this.batchQueue != null && this.batchQueueAppId != null && this.batchQueueAppId.equals(appId)) {
            hourlyLogger = this.batchQueue;
        }
        MetadataStore.applyToBundle(hourlyLogger, (Bundle) eventBundle.extras, false);
        Event event3 = eventBundle.toEvent();
        // Throws before any filtering if the uploader is not ready.
        checkComponentReady(this.uploader);
        if (TextUtils.isEmpty(appMetadata.primaryId) && TextUtils.isEmpty(appMetadata.secondaryId)) {
            return;
        }
        // With measurement disabled the event goes no further; appMetadata is handed to
        // toAppRecord instead.
        if (!appMetadata.measurementEnabled) {
            toAppRecord(appMetadata);
            return;
        }
        // A null safelist accepts every event; a non-null list, even an empty one, keeps only the
        // names it contains.
        List list = appMetadata.safelistedEvents;
        if (list != null) {
            if (list.contains(event3.name)) {
                EventParams params = event3.params;
                Bundle bundle = params.toBundle();
                // The copied params carry ga_safelisted=1; name, origin and timestamp are
                // unchanged.
                bundle.putLong("ga_safelisted", 1L);
                EventParams safelistedParams = new EventParams(bundle);
                event3 = new Event(event3.name, safelistedParams, event3.origin, event3.timestamp);
            } else {
                getLogger().notice.logTriple("Dropping non-safelisted event. appId, event name, origin", appId, event3.name, event3.origin);
                return;
            }
        }
        EventDatabase database = this.database;
        checkComponentReady(database);
        // Everything from here on shares one transaction, which the finally block ends whether or
        // not setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            EventDatabase database2 = this.database;
            checkComponentReady(database2);
            checks.Checks.requireNotEmpty(appId);
            database2.verifyThread();
            database2.verifyInitialized();
            long timestamp = event.timestamp;
            // Conditional properties whose trigger never fired in time
            List timedOut;
            if (timestamp < 0) {
                ScreenLogger logger = ((AnalyticsContext) database2.host).logger;
                AnalyticsContext.requireLogger(logger);
                logger.warning.logPair(ScreenLogger.safeId(appId), timestamp, "Invalid time querying timed out conditional properties");
                timedOut = Collections.emptyList();
            } else {
                // Example: creation_timestamp 1000 and trigger_timeout 500 with an event at 1600
                // give abs(600) > 500, so the inactive property has timed out; at 1400 the gap of
                // 400 keeps it pending.
                timedOut = database2.queryConditionalProperties("active=0 and app_id=? and abs(? - creation_timestamp) > trigger_timeout", new String[]{appId, String.valueOf(timestamp)});
            }
            Iterator it = timedOut.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) {
                    break;
                }
                ConditionalProperty conditionalProperty = (ConditionalProperty) it.next();
                if (conditionalProperty != null) {
                    getLogger().verbose.logTriple("User property timed out", conditionalProperty.appId, this.analyticsContext.nameFormatter.formatUserProperty(conditionalProperty.property.name), conditionalProperty.property.getValue());
                    Event timedOutEvent = conditionalProperty.timedOutEvent;
                    if (timedOutEvent != null) {
                        // A timed-out event is dispatched inside the loop, before its property is
                        // deleted, and carries the current event's timestamp.
                        dispatchEvent(new Event(timedOutEvent, timestamp), appMetadata);
                    }
                    EventDatabase database3 = this.database;
                    checkComponentReady(database3);
                    database3.deleteConditionalProperty(appId, conditionalProperty.property.name);
                }
            }
            EventDatabase database4 = this.database;
            checkComponentReady(database4);
            checks.Checks.requireNotEmpty(appId);
            database4.verifyThread();
            database4.verifyInitialized();
            // Active conditional properties whose time to live has passed
            List expired;
            if (timestamp < 0) {
                ScreenLogger logger2 = ((AnalyticsContext) database4.host).logger;
                AnalyticsContext.requireLogger(logger2);
                logger2.warning.logPair(ScreenLogger.safeId(appId), timestamp, "Invalid time querying expired conditional properties");
                expired = Collections.emptyList();
            } else {
                // Example: triggered_timestamp 2000 and time_to_live 300 with an event at 2301
                // give 301 > 300, so the active property has expired.
                expired = database4.queryConditionalProperties("active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live", new String[]{appId, String.valueOf(timestamp)});
            }
            ArrayList arrayList = new ArrayList(expired.size());
            Iterator it2 = expired.iterator();
            while (true) {
                boolean hasNext2 = it2.hasNext();
                if (!hasNext2) {
                    break;
                }
                ConditionalProperty conditionalProperty2 = (ConditionalProperty) it2.next();
                if (conditionalProperty2 != null) {
                    getLogger().verbose.logTriple("User property expired", conditionalProperty2.appId, this.analyticsContext.nameFormatter.formatUserProperty(conditionalProperty2.property.name), conditionalProperty2.property.getValue());
                    EventDatabase database5 = this.database;
                    checkComponentReady(database5);
                    // The user attribute is removed first, then the conditional property; the
                    // expired event is only collected here and is dispatched after the loop.
                    database5.deleteUserAttribute(appId, conditionalProperty2.property.name);
                    Event expiredEvent = conditionalProperty2.expiredEvent;
                    if (expiredEvent != null) {
                        arrayList.add(expiredEvent);
                    }
                    EventDatabase database6 = this.database;
                    checkComponentReady(database6);
                    database6.deleteConditionalProperty(appId, conditionalProperty2.property.name);
                }
            }
            Iterator it3 = arrayList.iterator();
            while (true) {
                boolean hasNext3 = it3.hasNext();
                if (!hasNext3) {
                    break;
                }
                // Each collected event is copied with this event's timestamp before dispatch, so
                // all follow-up events share that timestamp.
                dispatchEvent(new Event((Event) it3.next(), timestamp), appMetadata);
            }
            EventDatabase database7 = this.database;
            checkComponentReady(database7);
            AnalyticsContext databaseContext = (AnalyticsContext) database7.host;
            String eventName = event3.name;
            checks.Checks.requireNotEmpty(appId);
            checks.Checks.requireNotEmpty(eventName);
            database7.verifyThread();
            database7.verifyInitialized();
            // Conditional properties triggered by this event
            List triggered;
            if (timestamp < 0) {
                ScreenLogger logger3 = databaseContext.logger;
                AnalyticsContext.requireLogger(logger3);
                logger3.warning.logTriple("Invalid time querying triggered conditional properties", ScreenLogger.safeId(appId), databaseContext.nameFormatter.formatEventName(eventName), timestamp);
                triggered = Collections.emptyList();
            } else {
                // Uses the same window as the timed-out query, but inclusive and limited to this
                // event's name. With creation 1000 and timeout 500, a matching event at 1500
                // triggers the property; at 1501 the earlier query has already treated it as timed
                // out.
                triggered = database7.queryConditionalProperties("active=0 and app_id=? and trigger_event_name=? and abs(? - creation_timestamp) <= trigger_timeout", new String[]{appId, eventName, String.valueOf(timestamp)});
            }
            ArrayList arrayList2 = new ArrayList(triggered.size());
            Iterator it4 = triggered.iterator();
            while (true) {
                boolean hasNext4 = it4.hasNext();
                if (!hasNext4) {
                    break;
                }
                ConditionalProperty conditionalProperty3 = (ConditionalProperty) it4.next();
                if (conditionalProperty3 != null) {
                    UserAttribute userAttribute = conditionalProperty3.property;
                    String propertyAppId = conditionalProperty3.appId;
                    checks.Checks.requireNotNull(propertyAppId);
                    String origin = conditionalProperty3.origin;
                    String attributeName = userAttribute.name;
                    Object attributeValue = userAttribute.getValue();
                    checks.Checks.requireNotNull(attributeValue);
                    // The attribute is stamped with the event's timestamp, not with the current
                    // clock.
                    UserAttributeRecord userAttributeRecord = new UserAttributeRecord(propertyAppId, origin, attributeName, timestamp, attributeValue);
                    Object recordValue = userAttributeRecord.value;
                    String recordName = userAttributeRecord.name;
                    EventDatabase database8 = this.database;
                    checkComponentReady(database8);
                    // A false result is only logged; the property is still marked active and saved
                    // below, and its triggered event is still collected.
                    if (database8.saveUserAttribute(userAttributeRecord)) {
                        getLogger().verbose.logTriple("User property triggered", conditionalProperty3.appId, this.analyticsContext.nameFormatter.formatUserProperty(recordName), recordValue);
                    } else {
                        getLogger().error.logTriple("Too many active user properties, ignoring", ScreenLogger.safeId(conditionalProperty3.appId), this.analyticsContext.nameFormatter.formatUserProperty(recordName), recordValue);
                    }
                    Event triggeredEvent = conditionalProperty3.triggeredEvent;
                    if (triggeredEvent != null) {
                        arrayList2.add(triggeredEvent);
                    }
                    // Rebuilding property from the saved record keeps the conditional property's
                    // value and timestamp in step with the stored attribute.
                    conditionalProperty3.property = new UserAttribute(userAttributeRecord);
                    conditionalProperty3.active = true;
                    EventDatabase database9 = this.database;
                    checkComponentReady(database9);
                    database9.saveConditionalProperty(conditionalProperty3);
                }
            }
            // The incoming event goes out after the timed-out and expired events and before the
            // events its triggers produced.
            dispatchEvent(event3, appMetadata);
            Iterator it5 = arrayList2.iterator();
            while (true) {
                boolean hasNext5 = it5.hasNext();
                if (!hasNext5) {
                    break;
                }
                dispatchEvent(new Event((Event) it5.next(), timestamp), appMetadata);
            }
            EventDatabase database10 = this.database;
            checkComponentReady(database10);
            // Reached only if every step above returned normally.
            database10.setTransactionSuccessful();
        } finally {
            EventDatabase database11 = this.database;
            checkComponentReady(database11);
            database11.endTransaction();
        }
    }

    /**
     * Returns a new 128-bit random id as 32 lowercase hex digits when ANALYTICS_STORAGE is
     * granted, and null otherwise. Signum 1 keeps the BigInteger non-negative, and %032x pads with
     * leading zeros, so a first byte of 0x0a still yields a string starting with 0a and every
     * result has length 32.
     */
    public final String generateRandomId(ConsentSettings consentSettings) {
        if (consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            Object[] objArr = new Object[1];
            byte[] bArr = new byte[16];
            getMetadataStore().getRandom().nextBytes(bArr);
            objArr[0] = new BigInteger(1, bArr);
            return String.format(Locale.US, "%032x", objArr);
        }
        return null;
    }

    @Override
    public final PipelineHandle getPipelineHandle() {
        throw null;
    }
}
