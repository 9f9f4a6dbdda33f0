/*
 * Stores and applies per-app analytics data in an on-device SQLite event database: user
 * properties, conditional user properties, default event parameters and whole-app resets. An
 * EventRecord carries the app id and enabled flag that each public method is checked against.
 * Writes of user and conditional properties require the task executor's thread and the initialized
 * flag, then run inside one database transaction that is ended on every path.
 * attachDefaultEventParams merges stored defaults into an event, may set a user property from it
 * and then dispatches it. loadAppInfo rebuilds an EventRecord from the stored app row, and
 * resetAppData deletes every row for an app before starting it again.
 */
package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsEventController implements AppHost {
    /**
     * Volatile, so a value written by one thread is seen by others without locking.
     */
    public static volatile AnalyticsEventController instance;
    public ReadRepository repository;
    /**
     * Snapshotted into pendingItemsCopy by resetAppData before that method deletes any rows.
     */
    public ArrayList pendingItems;
    public ArrayList queuedItems;
    /**
     * Every method here reaches the database through this field and calls ensureInitialized on it
     * before each use.
     */
    public EventDatabase eventDatabase;
    public boolean busy;
    public ArrayList pendingItemsCopy;
    public int counter;
    public FileChannel fileChannel;
    public long timestamp;
    public String currentId;
    public boolean started;
    public boolean active;
    public boolean enabled;
    public Scheduler scheduler;
    /**
     * Stays false until set elsewhere; setUserProperty and setConditionalProperty throw through
     * checkInitialized while it is false.
     */
    public boolean initialized = false;
    /**
     * Passed as the first argument to every EventLogger.logInvalidParam call here, so
     * invalid-property reports go through it.
     */
    public final listeners.CacheStore listener = new listeners.CacheStore(this);
    public final AnalyticsContext context;
    public long lastTimestamp;
    public final Worker worker;
    /**
     * Used by setUserProperty only to hash the event record's source name when the SID_SCOPE flag
     * is on.
     */
    public final ReadRepository database;
    public final Options options;

    /**
     * Guard for the write paths; it runs after the thread check and before any validation or
     * database access.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /**
     * Reads the logger from the shared context and passes it through AnalyticsContext.checkLogger
     * before handing it out.
     */
    @Override
    public final ScreenLogger getLogger() {
        AnalyticsContext context = this.context;
        util.Checks.checkNotNull(context);
        ScreenLogger logger = context.logger;
        AnalyticsContext.checkLogger(logger);
        return logger;
    }

    /**
     * Same pattern as getLogger: the executor also goes through AnalyticsContext.checkLogger,
     * which takes both types here.
     */
    @Override
    public final TaskExecutor getTaskExecutor() {
        AnalyticsContext context = this.context;
        util.Checks.checkNotNull(context);
        TaskExecutor taskExecutor = context.taskExecutor;
        AnalyticsContext.checkLogger(taskExecutor);
        return taskExecutor;
    }

    /**
     * Validates one user property and writes it for the record's app. It returns early when the
     * record has no app identity, when validation gives a nonzero code (after reporting it) or
     * when normalization yields null. A disabled record still gets its app row written, but no
     * property.
     */
    public final void setUserProperty(UserAttribute userAttribute, EventRecord eventRecord) {
        try {
            getTaskExecutor().checkThread();
            checkInitialized();
            // No app identity means nothing is written at all, not even the app row.
            if (!hasAppIdentity(eventRecord)) {
                return;
            }
            if (!eventRecord.enabled) {
                createAppRecord(eventRecord);
                return;
            }
            // A nonzero code rejects the name itself; the report carries the name cut to 24
            // characters under "_ev" and the full name's length (0 when the name is null).
            int g = getMetadataStore().validateEventName(userAttribute.name);
            listeners.CacheStore cacheStore = this.listener;
            String str = userAttribute.name;
            if (g != 0) {
                getMetadataStore();
                getAnalyticsPipeline();
                String truncateValue = EventLogger.truncateValue(24, str, true);
                int nameLength;
                if (str == null) {
                    nameLength = 0;
                } else {
                    nameLength = str.length();
                }
                getMetadataStore();
                EventLogger.logInvalidParam(cacheStore, eventRecord.appId, g, "_ev", truncateValue, nameLength);
                return;
            }
            // Runs only after the name passed, so at most one invalid-parameter report is sent per
            // call.
            g = getMetadataStore().validateUserProperty(userAttribute.getValue(), str);
            if (g != 0) {
                getMetadataStore();
                getAnalyticsPipeline();
                String truncateValue = EventLogger.truncateValue(24, str, true);
                Object value = userAttribute.getValue();
                // Only text values report their length: "abc" gives 3, while a Long or any other
                // non-text value gives 0.
                int valueLength;
                if (value == null) {
                    valueLength = 0;
                } else if (!(value instanceof String) && !(value instanceof CharSequence)) {
                    valueLength = 0;
                } else {
                    valueLength = value.toString().length();
                }
                getMetadataStore();
                EventLogger.logInvalidParam(cacheStore, eventRecord.appId, g, "_ev", truncateValue, valueLength);
                return;
            }
            // A null result drops the property without any report or log.
            Object normalized = getMetadataStore().normalizeValue(userAttribute.getValue(), str);
            if (normalized == null) {
                return;
            }
            String appId = eventRecord.appId;
            // A new session id also advances the stored session number.
            if ("_sid".equals(str)) {
                util.Checks.checkNotNull(appId);
                EventDatabase eventDatabase = this.eventDatabase;
                ensureInitialized(eventDatabase);
                // The next number is the stored "_sno" plus one when that is a Long, otherwise the
                // "_s" session record's count plus one, otherwise 1. For example, a stored "_sno"
                // of 4 writes 5; with no "_sno" and a count of 7 it writes 8.
                UserAttributeRecord sessionNumber = eventDatabase.getUserAttribute(appId, "_sno");
                Object storedValue;
                long lastSessionNumber;
                if (sessionNumber != null && (storedValue = sessionNumber.value) instanceof Long) {
                    lastSessionNumber = (Long) storedValue;
                } else {
                    if (sessionNumber != null) {
                        getLogger().warning.logValue(sessionNumber.value, "Retrieved last session number from database does not contain a valid (long) value");
                    }
                    EventDatabase eventDatabase2 = this.eventDatabase;
                    ensureInitialized(eventDatabase2);
                    SessionRecord sessionRecord = eventDatabase2.getSessionRecord(appId, "_s");
                    if (sessionRecord != null) {
                        ScreenLogger logger = getLogger();
                        lastSessionNumber = sessionRecord.count;
                        logger.verbose.logValue(Long.valueOf(lastSessionNumber), "Backfill the session number. Last used session number");
                    } else {
                        lastSessionNumber = 0L;
                    }
                }
                // Recursive call: "_sno" goes through the same validation and its own transaction,
                // and it finishes before the "_sid" row itself is written.
                setUserProperty(new UserAttribute(userAttribute.timestamp, Long.valueOf(lastSessionNumber + 1L), "_sno", userAttribute.origin), eventRecord);
            }
            util.Checks.checkNotNull(appId);
            util.Checks.checkNotNull(userAttribute.origin);
            // The record keeps the property's own timestamp and origin; the value stored is the
            // normalized one, not the raw input.
            UserAttributeRecord userAttributeRecord = new UserAttributeRecord(appId, userAttribute.origin, userAttribute.name, userAttribute.timestamp, normalized);
            ScreenLogger logger = getLogger();
            AnalyticsContext context = this.context;
            String name = userAttributeRecord.name;
            logger.verbose.logValues(context.sanitizer.sanitize(name), normalized, "Setting user property");
            EventDatabase eventDatabase3 = this.eventDatabase;
            ensureInitialized(eventDatabase3);
            // Everything from here to endTransaction (the "_lair" removal, the app row, the
            // attribute and the app timestamp) commits or rolls back as one unit.
            eventDatabase3.beginTransaction();
            boolean isId = "_id".equals(name);
            Object value = userAttributeRecord.value;
            try {
                // When "_id" changes to a different value the stored "_lair" attribute is deleted;
                // setting the same value again keeps it, and so does a first "_id" with no stored
                // one.
                if (isId) {
                    EventDatabase eventDatabase4 = this.eventDatabase;
                    ensureInitialized(eventDatabase4);
                    UserAttributeRecord previousId = eventDatabase4.getUserAttribute(appId, "_id");
                    if (previousId != null && !value.equals(previousId.value)) {
                        EventDatabase eventDatabase5 = this.eventDatabase;
                        ensureInitialized(eventDatabase5);
                        eventDatabase5.deleteUserAttribute(appId, "_lair");
                    }
                }
                // The app row is written inside the same transaction as the property, before
                // saveUserAttribute runs.
                createAppRecord(eventRecord);
                EventDatabase eventDatabase6 = this.eventDatabase;
                ensureInitialized(eventDatabase6);
                // A false result means the store refused the row; this is reported below, after
                // the transaction has been marked successful.
                boolean saved = eventDatabase6.saveUserAttribute(userAttributeRecord);
                if (getAnalyticsPipeline().getBooleanFlag(null, FlagKey.SID_SCOPE) && "_sid".equals(str)) {
                    ReadRepository readRepository = this.database;
                    ensureInitialized(readRepository);
                    String sourceName = eventRecord.sourceName;
                    // An empty or null source name leaves the hash at 0, and that 0 is still
                    // written as the app record's timestamp.
                    long sourceHash = 0L;
                    if (!TextUtils.isEmpty(sourceName)) {
                        sourceHash = readRepository.hash(sourceName.getBytes(Charset.forName("UTF-8")));
                    }
                    EventDatabase eventDatabase7 = this.eventDatabase;
                    ensureInitialized(eventDatabase7);
                    AppRecord appRecord = eventDatabase7.getAppRecord(appId);
                    if (appRecord != null) {
                        appRecord.setTimestamp(sourceHash);
                        TaskExecutor taskExecutor = appRecord.context.taskExecutor;
                        AnalyticsContext.checkLogger(taskExecutor);
                        taskExecutor.checkThread();
                        // The app row is saved only when setTimestamp left it marked dirty, which
                        // avoids a write when nothing changed.
                        if (appRecord.dirty) {
                            EventDatabase eventDatabase8 = this.eventDatabase;
                            ensureInitialized(eventDatabase8);
                            eventDatabase8.saveAppRecord(appRecord);
                        }
                    }
                }
                EventDatabase eventDatabase9 = this.eventDatabase;
                ensureInitialized(eventDatabase9);
                // Marked successful before the refusal check, so a refused property still commits
                // the app row and the "_lair" deletion.
                eventDatabase9.setTransactionSuccessful();
                if (!saved) {
                    getLogger().error.logValues(context.sanitizer.sanitize(name), value, "Too many unique user properties are set. Ignoring user property");
                    getMetadataStore();
                    // Code 9 with no parameter name or value reports the user-property limit case.
                    EventLogger.logInvalidParam(cacheStore, eventRecord.appId, 9, null, null, 0);
                }
            } catch (Throwable th) {
                // Ends the transaction on any failure before rethrowing, so a half-done write is
                // not marked successful; a normal exit ends it once, after this block.
                EventDatabase eventDatabase10 = this.eventDatabase;
                ensureInitialized(eventDatabase10);
                eventDatabase10.endTransaction();
                throw th;
            }
            EventDatabase eventDatabase11 = this.eventDatabase;
            ensureInitialized(eventDatabase11);
            eventDatabase11.endTransaction();
        } catch (Throwable undeclared) {
            // Any throwable from the whole method, checked ones included, leaves through
            // rethrowUnchecked; throwing its result lets the compiler see that the method ends
            // here.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns null when there is no app row, when its app version is empty, or when
     * checkAppVersion returns false. A null from checkAppVersion counts as a match. Otherwise an
     * EventRecord is built from the stored fields.
     */
    public final EventRecord loadAppInfo(String str) {
        EventDatabase eventDatabase = this.eventDatabase;
        ensureInitialized(eventDatabase);
        AppRecord appRecord = eventDatabase.getAppRecord(str);
        if (appRecord != null && !TextUtils.isEmpty(appRecord.getAppVersion())) {
            Boolean checkAppVersion = checkAppVersion(appRecord);
            if (checkAppVersion != null && !checkAppVersion) {
                getLogger().error.logValue(ScreenLogger.wrapLogValue(str), "App version does not match; dropping. appId");
                return null;
            }
            String gmpAppId = appRecord.getGmpAppId();
            String appVersion = appRecord.getAppVersion();
            long installTime = appRecord.getInstallTime();
            // Each field read below comes after a checkThread call on the record's own context
            // executor, so the whole rebuild has to run on that thread.
            AnalyticsContext recordContext = appRecord.context;
            TaskExecutor executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            String appInstanceId = appRecord.appInstanceId;
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            long firstOpenTime = appRecord.firstOpenTime;
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            long previousOpenTime = appRecord.previousOpenTime;
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            boolean consent = appRecord.consent;
            String consentSource = appRecord.getConsentSource();
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            boolean realtime = appRecord.isRealtime();
            String platform = appRecord.getPlatform();
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            Boolean limited = appRecord.limited;
            long recordTimestamp = appRecord.getTimestamp();
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            ArrayList items = appRecord.items;
            // The consent state comes from getConsentState for the app id, not from the stored app
            // row.
            String consentState = getConsentState(str).getConsentSource();
            boolean recordEnabled = appRecord.isEnabled();
            executor = recordContext.taskExecutor;
            AnalyticsContext.checkLogger(executor);
            executor.checkThread();
            long updateTime = appRecord.updateTime;
            // Arguments not read from the row are passed as the fixed literals shown; the record's
            // enabled flag comes from appRecord.isEnabled().
            EventRecord eventRecord = new EventRecord(str, gmpAppId, appVersion, installTime, appInstanceId, firstOpenTime, previousOpenTime, null, consent, false, consentSource, 0L, 0, realtime, false, platform, limited, recordTimestamp, items, consentState, "", null, recordEnabled, updateTime);
            return eventRecord;
        }
        getLogger().debug.logValue(str, "No app data available; dropping");
        return null;
    }

    /**
     * Loads the app's stored default parameters, merges them into the event, caps the event's
     * parameter count and dispatches it. The stored defaults are optional: any read failure leaves
     * the bundle null and the event is still sent.
     */
    public final void attachDefaultEventParams(Event event, EventRecord eventRecord) {
        try {
            util.Checks.checkNotEmpty(eventRecord.appId);
            ServiceHolder serviceHolder = ServiceHolder.of(event);
            EventLogger metadataStore = getMetadataStore();
            EventDatabase eventDatabase = this.eventDatabase;
            ensureInitialized(eventDatabase);
            String str = eventRecord.appId;
            // The database's own context supplies the logger used for every message inside the
            // read block below.
            AnalyticsContext analyticsContext = (AnalyticsContext) eventDatabase.context;
            eventDatabase.ensureOpen();
            eventDatabase.checkReady();
            Bundle bundle = null;
            Cursor cursor = null;
            // Reads the stored default event parameters; on any failure the bundle stays null.
            loaded: {
                // Exit paths: no row or a parse error jumps to closeCursor, which closes the
                // cursor and leaves the bundle null. A query or read SQLiteException is logged
                // first. Any other throwable closes a non-null cursor and is rethrown.
                closeCursor: {
                    Throwable failure;
                    rethrow: {
                        SQLiteException queryError;
                        readFailed: {
                            queryFailed: {
                                Bundle loadedParams;
                                try {
                                    try {
                                        cursor = eventDatabase.getWritableDatabase()
                                                .rawQuery("select parameters from default_event_params where app_id=?",
                                                new String[]{str});
                                    } catch (SQLiteException sqlException) {
                                        queryError = sqlException;
                                        // A failed rawQuery leaves cursor null, so the logging
                                        // path below breaks to loaded and skips the close.
                                        break queryFailed;
                                    }
                                    try {
                                        if (!cursor.moveToFirst()) {
                                            ScreenLogger logger = analyticsContext.logger;
                                            AnalyticsContext.checkLogger(logger);
                                            logger.verbose.log("Default event parameters not found");
                                            break closeCursor;
                                        }
                                        // Only the first row's first column is read; any further
                                        // rows for the same app id are ignored.
                                        byte[] blob = cursor.getBlob(0);
                                        com.google.android.gms.internal.measurement.Y_2 storedParams;
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            storedParams = (com.google.android.gms.internal.measurement.Y_2) ((com.google.android.gms.internal.measurement.X_2) ReadRepository.parse(com.google.android.gms.internal.measurement.Y_2.tsugeru(),
                                                    blob)).mochizou();
                                        } catch (IOException ioException) {
                                            ScreenLogger logger = analyticsContext.logger;
                                            AnalyticsContext.checkLogger(logger);
                                            logger.error.logValues(ScreenLogger.wrapLogValue(str), ioException,
                                                    "Failed to retrieve default event parameters. appId");
                                            break closeCursor;
                                        }
                                        eventDatabase.host.prepare();
                                        List list = storedParams.kakusu();
                                        loadedParams = new Bundle();
                                        // Each stored parameter is put into the bundle by the
                                        // first of the four typed puts whose check passes, in the
                                        // order double, float, string, long. A parameter that
                                        // passes none of the checks is left out.
                                        for (com.google.android.gms.internal.measurement.b0_2 param : (List<com.google.android.gms.internal.measurement.b0_2>) list) {
                                            String key = param.tsuusetsu();
                                            if (param.realize()) {
                                                loadedParams.putDouble(key, param.misuzu());
                                                continue;
                                            }
                                            if (param.a()) {
                                                loadedParams.putFloat(key, param.mitsuki());
                                                continue;
                                            }
                                            if (param.d()) {
                                                loadedParams.putString(key, param.miwatasu());
                                                continue;
                                            }
                                            if (param.b()) {
                                                loadedParams.putLong(key, param.tazusawaru());
                                            }
                                        }
                                    } catch (SQLiteException sqlException) {
                                        queryError = sqlException;
                                        break readFailed;
                                    }
                                } catch (Throwable throwable) {
                                    failure = throwable;
                                    break rethrow;
                                }
                                // Success path: the cursor is closed here and loadedParams becomes
                                // the result, skipping the failure handling.
                                cursor.close();
                                bundle = loadedParams;
                                break loaded;
                            }
                        }
                        // Reached from both query and read failures; the cursor is closed only
                        // when the query itself had returned one.
                        try {
                            ScreenLogger logger = analyticsContext.logger;
                            AnalyticsContext.checkLogger(logger);
                            logger.error.logValue(queryError, "Error selecting default event parameters");
                            if (cursor != null) {
                                break closeCursor;
                            }
                            break loaded;
                        } catch (Throwable throwable) {
                            failure = throwable;
                        }
                    }
                    // Closes the cursor before rethrowing an unexpected throwable so it is not
                    // left open.
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw failure;
                }
                cursor.close();
            }
            // Called even when bundle is null after a missing row or a failed read.
            metadataStore.mergeEventParams((Bundle) serviceHolder.value, bundle);
            EventLogger metadataStore2 = getMetadataStore();
            final AppFlags analyticsPipeline = getAnalyticsPipeline();
            // The flag value is clamped to the range 25 to 100: a flag of 500 gives 100, 10 gives
            // 25 and 40 stays 40.
            metadataStore2.setEventLimit(serviceHolder, Math.max(Math.min(analyticsPipeline.getIntFlag(str, FlagKey.MAX_SIZE), 100), 25));
            Event builtEvent = serviceHolder.event();
            // Before dispatch, a "_cmp" event whose "_cis" is "referrer API v2" and that has a
            // non-empty "gclid" sets the "_lgclid" user property. It uses origin "auto" and the
            // event's timestamp, and goes through the full setUserProperty checks.
            if ("_cmp".equals(builtEvent.name)) {
                EventParams eventParams = builtEvent.params;
                if ("referrer API v2".equals(eventParams.bundle.getString("_cis"))) {
                    String gclid = eventParams.bundle.getString("gclid");
                    if (!TextUtils.isEmpty(gclid)) {
                        setUserProperty(new UserAttribute(builtEvent.timestamp, gclid, "_lgclid", "auto"), eventRecord);
                    }
                }
            }
            dispatchEvent(builtEvent, eventRecord);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Deletes every row for the record's app from ten tables, then starts the app again when the
     * record is enabled. A database error is logged and not rethrown, so the restart still
     * happens.
     */
    public final void resetAppData(EventRecord eventRecord) {
        // The snapshot is taken only when pendingItems is non-null; otherwise pendingItemsCopy
        // keeps its previous value.
        if (this.pendingItems != null) {
            this.pendingItemsCopy = new ArrayList();
            this.pendingItemsCopy.addAll(this.pendingItems);
        }
        EventDatabase eventDatabase2 = this.eventDatabase;
        ensureInitialized(eventDatabase2);
        AnalyticsContext analyticsContext = (AnalyticsContext) eventDatabase2.context;
        String appId = eventRecord.appId;
        String[] strArr = new String[]{appId};
        util.Checks.checkNotNull(appId);
        util.Checks.checkNotEmpty(appId);
        eventDatabase2.ensureOpen();
        eventDatabase2.checkReady();
        try {
            SQLiteDatabase writableDatabase = eventDatabase2.getWritableDatabase();
            // The deletes are not in an explicit transaction; a failure partway leaves earlier
            // tables already cleared. The sum counts rows across all tables: one app row plus
            // three events gives 4.
            int delete = writableDatabase.delete("apps", "app_id=?", strArr) + writableDatabase.delete("events", "app_id=?", strArr) + writableDatabase.delete("user_attributes", "app_id=?", strArr) + writableDatabase.delete("conditional_properties", "app_id=?", strArr) + writableDatabase.delete("raw_events", "app_id=?", strArr) + writableDatabase.delete("raw_events_metadata", "app_id=?", strArr) + writableDatabase.delete("queue", "app_id=?", strArr) + writableDatabase.delete("audience_filter_values", "app_id=?", strArr) + writableDatabase.delete("main_event_params", "app_id=?", strArr) + writableDatabase.delete("default_event_params", "app_id=?", strArr);
            // Nothing is logged when the app had no rows at all.
            if (delete > 0) {
                ScreenLogger logger = analyticsContext.logger;
                AnalyticsContext.checkLogger(logger);
                logger.verbose.logValues(appId, delete, "Reset analytics data. app, records");
            }
        } catch (SQLiteException e) {
            ScreenLogger logger = analyticsContext.logger;
            AnalyticsContext.checkLogger(logger);
            WrappedValue wrappedAppId = ScreenLogger.wrapLogValue(appId);
            logger.error.logValues(wrappedAppId, e, "Error resetting analytics data. appId, error");
        }
        // A disabled record is only wiped, while an enabled one goes through processAppStart on
        // the fresh state.
        if (eventRecord.enabled) {
            processAppStart(eventRecord);
        }
    }

    /**
     * Stores a conditional user property, applying it as a live user property when it is already
     * active or has no trigger event. The stored row is looked up and all writes happen in one
     * transaction. A trigger event name on a property that is not yet active keeps it pending:
     * only the conditional row is saved.
     */
    public final void setConditionalProperty(ConditionalProperty conditionalProperty, EventRecord eventRecord) {
        try {
            util.Checks.checkNotNull(conditionalProperty);
            util.Checks.checkNotEmpty(conditionalProperty.appId);
            util.Checks.checkNotNull(conditionalProperty.origin);
            util.Checks.checkNotNull(conditionalProperty.property);
            util.Checks.checkNotEmpty(conditionalProperty.property.name);
            getTaskExecutor().checkThread();
            checkInitialized();
            if (!hasAppIdentity(eventRecord)) {
                return;
            }
            if (!eventRecord.enabled) {
                createAppRecord(eventRecord);
                return;
            }
            // The caller's object is copied and never changed, and the copy starts as inactive
            // whatever the input said.
            ConditionalProperty conditionalProperty2 = new ConditionalProperty(conditionalProperty);
            // Set to 1 only when the property turns active in this call; a property that was
            // already active stays 0, so its triggered event is not re-sent.
            int activatedNow = 0;
            conditionalProperty2.active = false;
            EventDatabase eventDatabase = this.eventDatabase;
            ensureInitialized(eventDatabase);
            eventDatabase.beginTransaction();
            ConditionalProperty storedProperty;
            // A failure while reading the stored property ends the transaction before rethrowing,
            // just like the later write block.
            try {
                EventDatabase eventDatabase2 = this.eventDatabase;
                ensureInitialized(eventDatabase2);
                String str = conditionalProperty2.appId;
                util.Checks.checkNotNull(str);
                storedProperty = eventDatabase2.getConditionalProperty(str, conditionalProperty2.property.name);
            } catch (Throwable th) {
                EventDatabase eventDatabase3 = this.eventDatabase;
                ensureInitialized(eventDatabase3);
                eventDatabase3.endTransaction();
                throw th;
            }
            AnalyticsContext analyticsContext = this.context;
            try {
                // An origin mismatch is only logged as a warning; the write goes on, and an active
                // stored row's origin wins below.
                if (storedProperty != null && !storedProperty.origin.equals(conditionalProperty2.origin)) {
                    getLogger().warning.logMessage("Updating a conditional user property with different origin. name, origin, origin (from DB)", analyticsContext.sanitizer.sanitize(conditionalProperty2.property.name), conditionalProperty2.origin, storedProperty.origin);
                }
                // An active stored property keeps its origin, timing and trigger settings.
                if (storedProperty != null && storedProperty.active) {
                    conditionalProperty2.origin = storedProperty.origin;
                    conditionalProperty2.creationTimestamp = storedProperty.creationTimestamp;
                    conditionalProperty2.triggerTimeout = storedProperty.triggerTimeout;
                    conditionalProperty2.triggerEventName = storedProperty.triggerEventName;
                    conditionalProperty2.triggeredEvent = storedProperty.triggeredEvent;
                    conditionalProperty2.active = true;
                    // The new value is written with the stored property's timestamp and origin, so
                    // updating an active property does not move its timestamp.
                    conditionalProperty2.property = new UserAttribute(storedProperty.property.timestamp, conditionalProperty2.property.getValue(), conditionalProperty2.property.name, storedProperty.property.origin);
                } else if (TextUtils.isEmpty(conditionalProperty2.triggerEventName)) {
                    // Without a trigger event the property becomes active at once.
                    conditionalProperty2.property = new UserAttribute(conditionalProperty2.creationTimestamp, conditionalProperty2.property.getValue(), conditionalProperty2.property.name, conditionalProperty2.property.origin);
                    conditionalProperty2.active = true;
                    activatedNow = 1;
                }
                // Only active properties reach the user-attribute table; a refused save is logged
                // and the conditional row below is still written.
                if (conditionalProperty2.active) {
                    UserAttribute property = conditionalProperty2.property;
                    String appId = conditionalProperty2.appId;
                    util.Checks.checkNotNull(appId);
                    Object propertyValue = property.getValue();
                    util.Checks.checkNotNull(propertyValue);
                    UserAttributeRecord userAttributeRecord = new UserAttributeRecord(appId, conditionalProperty2.origin, property.name, property.timestamp, propertyValue);
                    Object obj = userAttributeRecord.value;
                    String str2 = userAttributeRecord.name;
                    EventDatabase eventDatabase3 = this.eventDatabase;
                    ensureInitialized(eventDatabase3);
                    if (eventDatabase3.saveUserAttribute(userAttributeRecord)) {
                        getLogger().debug.logMessage("User property updated immediately", conditionalProperty2.appId, analyticsContext.sanitizer.sanitize(str2), obj);
                    } else {
                        getLogger().error.logMessage("(2)Too many active user properties, ignoring", ScreenLogger.wrapLogValue(conditionalProperty2.appId), analyticsContext.sanitizer.sanitize(str2), obj);
                    }
                    // The triggered event is replayed once, stamped with the property's creation
                    // timestamp, and only on the call that activated the property.
                    if (activatedNow != 0) {
                        Event triggeredEvent = conditionalProperty2.triggeredEvent;
                        if (triggeredEvent != null) {
                            handleEvent(new Event(triggeredEvent, conditionalProperty2.creationTimestamp), eventRecord);
                        }
                    }
                }
                EventDatabase eventDatabase4 = this.eventDatabase;
                ensureInitialized(eventDatabase4);
                // The conditional row is saved in every case, active or pending; a false result is
                // logged as the limit on conditional properties.
                if (eventDatabase4.saveConditionalProperty(conditionalProperty2)) {
                    getLogger().debug.logMessage("Conditional property added", conditionalProperty2.appId, analyticsContext.sanitizer.sanitize(conditionalProperty2.property.name), conditionalProperty2.property.getValue());
                } else {
                    getLogger().error.logMessage("Too many conditional properties, ignoring", ScreenLogger.wrapLogValue(conditionalProperty2.appId), analyticsContext.sanitizer.sanitize(conditionalProperty2.property.name), conditionalProperty2.property.getValue());
                }
                EventDatabase eventDatabase5 = this.eventDatabase;
                ensureInitialized(eventDatabase5);
                // Marked successful even when either save was refused, so whatever was written
                // still commits.
                eventDatabase5.setTransactionSuccessful();
            } catch (Throwable th) {
                EventDatabase eventDatabase6 = this.eventDatabase;
                ensureInitialized(eventDatabase6);
                eventDatabase6.endTransaction();
                throw th;
            }
            EventDatabase eventDatabase7 = this.eventDatabase;
            ensureInitialized(eventDatabase7);
            eventDatabase7.endTransaction();
        } catch (Throwable undeclared) {
            // As in setUserProperty, every throwable, including the argument checks at the top,
            // leaves through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }
}
