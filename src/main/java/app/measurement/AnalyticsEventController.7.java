/*
 * Processes one analytics event for an app on the worker thread and decides whether to drop it,
 * count it or store it. A blocked event is dropped, and the code then either reports error code 11
 * or refreshes the app's config if the last fetch is old. Otherwise the params and items are
 * trimmed, and a single database transaction updates the app record, keeps lifetime currency
 * totals as user attributes, enforces the daily caps and prunes old rows. Inside the same
 * transaction it updates the per-name aggregate, builds a metadata message and stores the raw
 * event keyed by that metadata's fingerprint, before upload is scheduled. When measurement is
 * disabled only the app record is updated.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.w0;
import com.google.android.gms.internal.measurement.z3_2;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import listeners.CacheStore;

// AnalyticsEventController.로그 이벤트 처리/데이터 관리
public final class AnalyticsEventController implements AppHost {

    /**
     * Volatile, so a value written to the shared instance by one thread is visible to other
     * threads that read it.
     */
    public static volatile AnalyticsEventController instance;

    /**
     * Built with this controller and passed as the error target to every EventLogger.reportError
     * call in processEvent.
     */
    public final CacheStore listener = new CacheStore(this);
    public final AnalyticsContext analyticsContext;
    public final HashEngine hashEngineAlt;
    public final RemoteConfigStore configStore;

    public EventSink eventSink;
    public BatchQueue batchQueue;
    public ConfigLoader appCallbacks;
    public FetchState fetchState;
    public HashEngine hashEngine;
    public AdIdProvider adIdProvider;
    public EventDatabase database;

    /**
     * Set to 0 after each successful insert into raw_events; no other code shown here writes it.
     */
    public long lastInsertTimestamp;
    public String lastAppId;
    public FileChannel fileChannel;

    public boolean uploadPaused;
    public boolean rebuildNeeded;

    public FileLock fileLock;

    /**
     * Requires a non-null record with a non-empty appId and must run on the worker thread after
     * initialization. Several paths return without storing the event: both app ids empty, a
     * blocked name, a currency value out of range, any daily cap exceeded, or too many distinct
     * names. Only the normal path reaches scheduleUpload and the timing log.
     */
    public final void processEvent(Event event, EventRecord eventRecord) {
        util.Checks.checkNotNull(eventRecord);
        String sessionToken = eventRecord.sessionToken;
        String appVersion = eventRecord.appVersion;
        String appStore = eventRecord.appStore;
        String appId = eventRecord.appId;
        util.Checks.checkNotEmpty(appId);
        // Start time for the processing-time log at the end. (elapsed + 500000) / 1000000 rounds
        // to the nearest millisecond, so 2,600,000 ns logs as 3 ms and 2,400,000 ns as 2 ms.
        long nanoTime = System.nanoTime();
        getExecutor().checkOnWorkerThread();
        checkInitialized();
        HashEngine engine = hashEngineAlt;
        requireInitialized(engine);
        String primaryAppId = eventRecord.primaryAppId;
        String secondaryAppId = eventRecord.secondaryAppId;
        // With neither primaryAppId nor secondaryAppId, the method returns before touching the
        // database, so not even the app record is updated.
        if (TextUtils.isEmpty(primaryAppId) && TextUtils.isEmpty(secondaryAppId)) {
            return;
        }
        boolean measurementEnabled = eventRecord.measurementEnabled;
        // When false, the else branch at the end only calls updateAppRecord; no limits are checked
        // and nothing is written to raw_events.
        if (measurementEnabled) {
            RemoteConfigStore store = configStore;
            requireInitialized(store);
            String eventAppId = eventRecord.appId;
            String eventName = event.name;
            // A blocked event is never stored; the branch below only chooses between reporting an
            // error and refreshing the app's config.
            boolean blocked = store.isEventBlocked(eventAppId, eventName);
            CacheStore errorListener = listener;
            AnalyticsContext context = this.analyticsContext;
            if (blocked) {
                getLogger().warn().logPair(ScreenLogger.safeAppId(eventAppId), context.getFormatter().formatEventName(eventName), "Dropping blocked event. appId");
                requireInitialized(store);
                // Both settings must differ from "1" for the error path. If either
                // blacklist_internal or blacklist_public is "1", control falls through to the
                // config-refresh check instead of reporting.
                if (!"1".equals(store.getSetting(eventAppId, "measurement.upload.blacklist_internal"))) {
                    requireInitialized(store);
                    if (!"1".equals(store.getSetting(eventAppId, "measurement.upload.blacklist_public"))) {
                        // An "_err" event is dropped silently, so dropping an error event does not
                        // produce another error event. Any other name is reported with code 11 and
                        // its name under "_ev".
                        if (!"_err".equals(eventName)) {
                            getEventLogger();
                            EventLogger.reportError(errorListener, eventAppId, 11, "_ev", event.name, 0);
                            return;
                        }
                        return;
                    }
                }
                EventDatabase appDb = database;
                requireInitialized(appDb);
                // With no stored app record there is nothing to refresh, and the event is dropped
                // with no further action.
                AppRecord app = appDb.getApp(eventAppId);
                if (app != null) {
                    AnalyticsContext appContext = app.context;
                    TaskExecutor fetchExecutor = appContext.executor;
                    AnalyticsContext.checkComponent(fetchExecutor);
                    fetchExecutor.checkOnWorkerThread();
                    long configFetchedTime = app.configFetchedTime;
                    TaskExecutor checkExecutor = appContext.executor;
                    AnalyticsContext.checkComponent(checkExecutor);
                    checkExecutor.checkOnWorkerThread();
                    // Takes the later of the last successful fetch and the last failed fetch. The
                    // absolute difference means a clock that moved backwards still yields a
                    // positive age. For example, fetched at 10,000 and failed at 12,000, with now
                    // at 15,000, gives an elapsed time of 3,000.
                    long lastFetch = Math.max(configFetchedTime, app.failedConfigFetchTime);
                    getClock().getClass();
                    long elapsed = Math.abs(System.currentTimeMillis() - lastFetch);
                    getAnalyticsPipeline();
                    // Refetches only when that age exceeds the configured interval. The method
                    // returns either way, so a refetch never lets this event through.
                    if (elapsed > ((Long) Flags.configFetchInterval.get(null)).longValue()) {
                        getLogger().debug.log("Fetching config for blocked app");
                        fetchConfig(app);
                    }
                    return;
                }
                return;
            }
            EventBundle eventBundle = EventBundle.from(event);
            EventLogger eventLogger = getEventLogger();
            AppSettings settings = getAnalyticsPipeline();
            settings.getClass();
            // The per-app parameter limit is clamped to 25..100 before trimming. A setting of 10
            // becomes 25, 150 becomes 100 and 60 stays 60.
            eventLogger.limitParams(eventBundle, Math.max(Math.min(100, settings.getInt(eventAppId, Flags.maxEventParams)), 25));
            ((W2_2) V2_2.misuzu.kaori.liyuu()).getClass();
            // With item limits on, the per-item limit is clamped to 10..35, so 5 becomes 10 and 50
            // becomes 35. When the flag is off, 0 is passed and the same flag goes to limitItems.
            int maxItemParams = getAnalyticsPipeline().getBoolean(null, Flags.itemLimitsEnabled) ? Math.max(Math.min(35, getAnalyticsPipeline().getInt(eventAppId, Flags.maxItemParams)), 10) : 0;
            Bundle bundle = (Bundle) eventBundle.params;
            Set<String> keySet = bundle.keySet();
            // Iterates a sorted copy of the keys; only the "items" array is trimmed here.
            for (String key : new TreeSet<>(keySet)) {
                if ("items".equals(key)) {
                    EventLogger itemLogger = getEventLogger();
                    Parcelable[] parcelableArray = bundle.getParcelableArray(key);
                    ((W2_2) V2_2.misuzu.kaori.liyuu()).getClass();
                    itemLogger.limitItems(parcelableArray, maxItemParams, getAnalyticsPipeline().getBoolean(null, Flags.itemLimitsEnabled));
                }
            }
            // Rebuilds the event from the trimmed bundle, so every later step sees the limited
            // params.
            Event loggedEvent = eventBundle.toEvent();
            String name = loggedEvent.name;
            ScreenLogger logger = getLogger();
            String tag = logger.getTag();
            // Level 2 is Log.VERBOSE, so the formatted event is built only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable(tag, 2)) {
                getLogger().verbose().logValue(context.getFormatter().formatEvent(loggedEvent), "Logging event");
            }
            S2_2.tamako();
            getAnalyticsPipeline().getBoolean(null, Flags.eventCheckFlag);
            EventDatabase transactionDb = database;
            requireInitialized(transactionDb);
            // Every early return below still runs the finally block, which ends the transaction.
            // Only returns preceded by setTransactionSuccessful mark it successful, and so keep
            // the app record update made next.
            transactionDb.beginTransaction();
            try {
                // Runs first inside the transaction, so the early returns that commit still
                // persist the app record changes.
                updateAppRecord(eventRecord);
                // Purchase and refund values are doubles scaled to millionths; "_iap" takes the
                // long "value" as it is.
                boolean purchase = "ecommerce_purchase".equals(name) || "purchase".equals(name) || "refund".equals(name);
                boolean inAppPurchase = "_iap".equals(name);
                EventParams params = loggedEvent.params;
                if (inAppPurchase || purchase) {
                    String currency = params.bundle.getString("currency");
                    long amount;
                    if (purchase) {
                        // Uses the double value first and falls back to the long "value" only when
                        // the scaled double is exactly 0. For example, 12.34 becomes 12,340,000,
                        // and 5 stored as a long becomes 5,000,000.
                        double scaledValue = params.getDoubleValue() * 1E06;
                        if (scaledValue == 0.0d) {
                            scaledValue = params.bundle.getLong("value") * 1E06;
                        }
                        // Only magnitudes inside the long range are rounded. A refund is negated,
                        // so 12.34 refunded gives -12,340,000.
                        if (scaledValue <= 9.223372036854776E18d && scaledValue >= -9.223372036854776E18d) {
                            amount = Math.round(scaledValue);
                            if ("refund".equals(name)) {
                                amount = -amount;
                            }
                        } else {
                            // Out-of-range values commit what was done so far and return, so the
                            // event itself is dropped.
                            getLogger().warn().logPair(ScreenLogger.safeAppId(eventAppId), scaledValue, "Data lost. Currency value is too big. appId");
                            EventDatabase db = database;
                            requireInitialized(db);
                            db.setTransactionSuccessful();
                            return;
                        }
                    } else {
                        amount = params.bundle.getLong("value");
                    }
                    // An empty currency skips lifetime-value tracking, but the event itself
                    // continues.
                    if (!TextUtils.isEmpty(currency)) {
                        String upperCase = currency.toUpperCase(Locale.US);
                        // Uppercased first, so "usd" becomes "_ltv_USD". A code such as "US$" or
                        // "EURO" fails the three-letter match, and no total is kept for it.
                        if (upperCase.matches("[A-Z]{3}")) {
                            String ltvName = "_ltv_".concat(upperCase);
                            EventDatabase currencyDb = database;
                            requireInitialized(currencyDb);
                            UserAttributeRecord existing = currencyDb.getUserAttribute(eventAppId, ltvName);
                            // A missing or non-Long total is replaced with this amount alone.
                            // Before that, older "_ltv_" attributes are pruned so that the new one
                            // fits within maxCurrencies.
                            if (existing == null || !(existing.value instanceof Long)) {
                                EventDatabase pruneDb = database;
                                requireInitialized(pruneDb);
                                // One slot is reserved for the new total. With maxCurrencies 3,
                                // the two newest "_ltv_" rows are kept, and "limit ?,10" deletes
                                // up to 10 rows after them by set_timestamp.
                                int keepCount = getAnalyticsPipeline().getInt(eventAppId, Flags.maxCurrencies) - 1;
                                util.Checks.checkNotEmpty(eventAppId);
                                pruneDb.checkOnWorkerThread();
                                pruneDb.checkReady();
                                try {
                                    pruneDb.getWritableDatabase().execSQL("delete from user_attributes where app_id=? and name in (select name from user_attributes where app_id=? and name like '_ltv_%' order by set_timestamp desc limit ?,10);", new String[]{eventAppId, eventAppId, String.valueOf(keepCount)});
                                } catch (SQLiteException e) {
                                    ((AnalyticsContext) pruneDb.owner).getLogger().error().logPair(ScreenLogger.safeAppId(eventAppId), e, "Error pruning currencies. appId");
                                }
                                getClock().getClass();
                                UserAttributeRecord attribute = new UserAttributeRecord(eventAppId, loggedEvent.origin, ltvName, System.currentTimeMillis(), Long.valueOf(amount));
                                EventDatabase saveDb = database;
                                requireInitialized(saveDb);
                                // A rejected attribute is logged and reported with code 9; the
                                // event is still processed.
                                if (!saveDb.setUserAttribute(attribute)) {
                                    getLogger().error().logFormatted("Too many unique user properties are set. Ignoring user property. appId", ScreenLogger.safeAppId(eventAppId), context.getFormatter().formatUserProperty(attribute.name), attribute.value);
                                    getEventLogger();
                                    EventLogger.reportError(errorListener, eventAppId, 9, null, null, 0);
                                }
                            } else {
                                // Adds to the running total. For example, 5,000,000 stored plus a
                                // 2,000,000 purchase saves 7,000,000, and a later refund of 1.0
                                // brings it down to 6,000,000.
                                amount += ((Long) existing.value).longValue();
                                getClock().getClass();
                                UserAttributeRecord attribute = new UserAttributeRecord(eventAppId, loggedEvent.origin, ltvName, System.currentTimeMillis(), Long.valueOf(amount));
                                EventDatabase saveDb = database;
                                requireInitialized(saveDb);
                                if (!saveDb.setUserAttribute(attribute)) {
                                    getLogger().error().logFormatted("Too many unique user properties are set. Ignoring user property. appId", ScreenLogger.safeAppId(eventAppId), context.getFormatter().formatUserProperty(attribute.name), attribute.value);
                                    getEventLogger();
                                    EventLogger.reportError(errorListener, eventAppId, 9, null, null, 0);
                                }
                            }
                        }
                    }
                }
                boolean publicEvent = EventLogger.isPublicEvent(name);
                boolean errorEvent = "_err".equals(name);
                getEventLogger();
                // Counts the event as 1 plus the length of every Parcelable-array param. An event
                // with a 3-element "items" array and no other arrays gives 4.
                long paramCount = 0;
                if (params != null) {
                    for (String key : params.bundle.keySet()) {
                        Object paramValue = params.bundle.get(key);
                        if (paramValue instanceof Parcelable[]) {
                            paramCount += (long) ((Parcelable[]) paramValue).length;
                        }
                    }
                }
                paramCount += 1;
                EventDatabase countDb = database;
                requireInitialized(countDb);
                // The returned counts are checked against the daily limits below, in the order all
                // events, public events, error events.
                EventCounts counts = countDb.getEventCounts(currentTime(), eventAppId, paramCount, true, publicEvent, false, errorEvent, false);
                long eventCount = counts.eventCount;
                getAnalyticsPipeline();
                // Anything above maxEventsPerDay is dropped, but the transaction is committed.
                // Logging happens only when overLimit % 1000 == 1, which is the 1st, 1001st,
                // 2001st event over the cap and so on.
                long overLimit = eventCount - ((long) ((Integer) Flags.maxEventsPerDay.get(null)).intValue());
                if (overLimit > 0) {
                    if (overLimit % 1000 == 1) {
                        getLogger().error().logPair(ScreenLogger.safeAppId(eventAppId), Long.valueOf(counts.eventCount), "Data loss. Too many events logged. appId, count");
                    }
                    EventDatabase db = database;
                    requireInitialized(db);
                    db.setTransactionSuccessful();
                    return;
                }
                if (publicEvent) {
                    long publicEventCount = counts.publicEventCount;
                    getAnalyticsPipeline();
                    // The public cap logs on the same 1-in-1000 schedule, reports code 16 with the
                    // event name under "_ev", commits and drops the event.
                    long publicOverLimit = publicEventCount - ((long) ((Integer) Flags.maxPublicEventsPerDay.get(null)).intValue());
                    if (publicOverLimit > 0) {
                        if (publicOverLimit % 1000 == 1) {
                            getLogger().error().logPair(ScreenLogger.safeAppId(eventAppId), Long.valueOf(counts.publicEventCount), "Data loss. Too many public events logged. appId, count");
                        }
                        getEventLogger();
                        EventLogger.reportError(errorListener, eventAppId, 16, "_ev", loggedEvent.name, 0);
                        EventDatabase db = database;
                        requireInitialized(db);
                        db.setTransactionSuccessful();
                        return;
                    }
                }
                if (errorEvent) {
                    // The per-app error-event cap is clamped to 0..1,000,000. Only the first event
                    // over the cap is logged; later ones are dropped silently.
                    long errorOverLimit = counts.errorEventCount - Math.max(0, Math.min(1000000, getAnalyticsPipeline().getInt(appId, Flags.maxErrorEventsPerDay)));
                    if (errorOverLimit > 0) {
                        if (errorOverLimit == 1) {
                            getLogger().error().logPair(ScreenLogger.safeAppId(eventAppId), Long.valueOf(counts.errorEventCount), "Too many error events logged. appId, count");
                        }
                        EventDatabase db = database;
                        requireInitialized(db);
                        db.setTransactionSuccessful();
                        return;
                    }
                }
                Bundle paramBundle = params.toBundle();
                // Adds the event origin as "_o" to the params that will be stored.
                getEventLogger().putParam(paramBundle, "_o", loggedEvent.origin);
                EventLogger debugLogger = getEventLogger();
                // When the system property debug.firebase.analytics.app equals this appId, "_dbg"
                // and "_r" are set to 1. "_r" later forces the raw row to be marked realtime.
                if (!TextUtils.isEmpty(eventAppId) && ((AnalyticsContext) debugLogger.owner).settings.getSystemProperty("debug.firebase.analytics.app").equals(eventAppId)) {
                    EventLogger flagLogger = getEventLogger();
                    Long one = 1L;
                    flagLogger.putParam(paramBundle, "_dbg", one);
                    getEventLogger().putParam(paramBundle, "_r", one);
                }
                // A session-start event carries the stored "_sno" attribute, but only when that
                // value is a Long.
                if ("_s".equals(name)) {
                    EventDatabase sessionDb = database;
                    requireInitialized(sessionDb);
                    UserAttributeRecord sessionNumber = sessionDb.getUserAttribute(appId, "_sno");
                    if (sessionNumber != null && sessionNumber.value instanceof Long) {
                        getEventLogger().putParam(paramBundle, "_sno", sessionNumber.value);
                    }
                }
                EventDatabase deleteDb = database;
                requireInitialized(deleteDb);
                AnalyticsContext dbOwner = (AnalyticsContext) deleteDb.owner;
                util.Checks.checkNotEmpty(eventAppId);
                deleteDb.checkOnWorkerThread();
                deleteDb.checkReady();
                long deleted;
                try {
                    // Deletes every row beyond the newest N by rowid for this app, where N is
                    // maxStoredEvents clamped to 0..1,000,000. "limit -1 offset ?" means no upper
                    // bound after skipping N rows: with N = 1000 and 1005 rows, the 5 oldest go.
                    // This runs before the new insert, so N + 1 rows can remain afterwards.
                    deleted = (long) deleteDb.getWritableDatabase().delete("raw_events", "rowid in (select rowid from raw_events where app_id=? order by rowid desc limit -1 offset ?)", new String[]{eventAppId, String.valueOf(Math.max(0, Math.min(1000000, dbOwner.settings.getInt(eventAppId, Flags.maxStoredEvents))))});
                } catch (SQLiteException e) {
                    dbOwner.getLogger().error().logPair(ScreenLogger.safeAppId(eventAppId), e, "Error deleting over the limit events. appId");
                    // A failed delete is logged and treated as nothing deleted, and processing
                    // continues.
                    deleted = 0;
                }
                if (deleted > 0) {
                    getLogger().warn().logPair(ScreenLogger.safeAppId(eventAppId), Long.valueOf(deleted), "Data lost. Too many events stored on disk, deleted. appId");
                }
                AnalyticsContext eventContext = this.analyticsContext;
                PendingEvent pending = new PendingEvent(eventContext, loggedEvent.origin, eventAppId, loggedEvent.name, loggedEvent.timestamp, paramBundle);
                String pendingName = pending.name;
                EventDatabase aggregateDb = database;
                requireInitialized(aggregateDb);
                SessionRecord aggregate = aggregateDb.getEventAggregate(eventAppId, pendingName);
                SessionRecord updatedAggregate;
                // A name not yet aggregated for this app is checked against the distinct-name
                // limit, which is clamped to 500..2000.
                if (aggregate == null) {
                    EventDatabase nameDb = database;
                    requireInitialized(nameDb);
                    long eventNameCount = nameDb.getEventNameCount(eventAppId);
                    AppSettings nameSettings = getAnalyticsPipeline();
                    nameSettings.getClass();
                    FlagDefinition maxEventNames = Flags.maxEventNames;
                    // Only public events are refused at the limit. This return does not call
                    // setTransactionSuccessful, and upload is not scheduled.
                    if (eventNameCount >= ((long) Math.max(Math.min(2000, nameSettings.getInt(eventAppId, maxEventNames)), 500)) && publicEvent) {
                        LogChannel errorLog = getLogger().error();
                        SafeValue safeAppId = ScreenLogger.safeAppId(eventAppId);
                        String formattedName = context.getFormatter().formatEventName(pendingName);
                        AppSettings limitSettings = getAnalyticsPipeline();
                        limitSettings.getClass();
                        errorLog.logFormatted("Too many event names used, ignoring event. appId, name, supported count", safeAppId, formattedName, Integer.valueOf(Math.max(Math.min(2000, limitSettings.getInt(eventAppId, maxEventNames)), 500)));
                        getEventLogger();
                        EventLogger.reportError(errorListener, eventAppId, 8, null, null, 0);
                        return;
                    }
                    // A first occurrence starts with zero counts and this event's timestamp as the
                    // last one.
                    updatedAggregate = new SessionRecord(eventAppId, pending.name, 0L, 0L, 0L, pending.timestamp, 0L, null, null, null, null);
                } else {
                    // Links the pending event to the previous event's timestamp. The copied
                    // aggregate changes only its last-event timestamp, to this event's time.
                    pending = pending.withPreviousTimestamp(context, aggregate.lastEventTimestamp);
                    long timestamp = pending.timestamp;
                    Long sampleGroup = aggregate.sampleGroup;
                    Boolean sampled = aggregate.sampled;
                    updatedAggregate = new SessionRecord(aggregate.appId, aggregate.name, aggregate.totalCount, aggregate.bundleCount, aggregate.sessionCount, timestamp, aggregate.bundledTimestamp, aggregate.sampledEventId, aggregate.samplingRate, sampleGroup, sampled);
                }
                EventDatabase saveAggregateDb = database;
                requireInitialized(saveAggregateDb);
                // The aggregate is saved before the metadata and raw rows are built.
                saveAggregateDb.saveEventAggregate(updatedAggregate);
                getExecutor().checkOnWorkerThread();
                checkInitialized();
                util.Checks.checkNotEmpty(pending.appId);
                // The pending event must belong to the same app as the record, or checkArgument
                // fails.
                util.Checks.checkArgument(pending.appId.equals(appId));
                f0_2 bundleBuilder = g0.U0();
                bundleBuilder.midori();
                g0.C((g0) bundleBuilder.misuzu);
                bundleBuilder.midori();
                g0.Z((g0) bundleBuilder.misuzu);
                // App id, store and version are passed to the builder only when non-empty.
                if (!TextUtils.isEmpty(appId)) {
                    bundleBuilder.midori();
                    g0.i((g0) bundleBuilder.misuzu, appId);
                }
                if (!TextUtils.isEmpty(appStore)) {
                    bundleBuilder.midori();
                    g0.h((g0) bundleBuilder.misuzu, appStore);
                }
                if (!TextUtils.isEmpty(appVersion)) {
                    bundleBuilder.midori();
                    g0.j((g0) bundleBuilder.misuzu, appVersion);
                }
                z3_2.kazuya();
                // The session token is included only when both it is non-empty and either the
                // global flag or the per-app flag is on.
                if (!TextUtils.isEmpty(sessionToken) && (getAnalyticsPipeline().getBoolean(null, Flags.sessionTokenEnabled) || getAnalyticsPipeline().getBoolean(appId, Flags.sessionTokenAppEnabled))) {
                    bundleBuilder.midori();
                    g0.I((g0) bundleBuilder.misuzu, sessionToken);
                }
                long versionCode = eventRecord.versionCode;
                // -2147483648 (Integer.MIN_VALUE) is treated as "no version code"; any other value
                // is narrowed to int.
                if (versionCode != -2147483648L) {
                    bundleBuilder.midori();
                    g0.B((g0) bundleBuilder.misuzu, (int) versionCode);
                }
                long libraryVersion = eventRecord.libraryVersion;
                bundleBuilder.midori();
                g0.k((g0) bundleBuilder.misuzu, libraryVersion);
                if (!TextUtils.isEmpty(primaryAppId)) {
                    bundleBuilder.midori();
                    g0.w((g0) bundleBuilder.misuzu, primaryAppId);
                }
                util.Checks.checkNotNull(appId);
                // Merges the stored consent for this app with the record's consent string, parsed
                // with 100, and stores the serialized result.
                String consent = getConsent(appId).merge(ConsentSettings.parse(100, eventRecord.consentString)).serialize();
                bundleBuilder.midori();
                g0.f((g0) bundleBuilder.misuzu, consent);
                // secondaryAppId is used only when miyako() on the builder returns empty.
                if (bundleBuilder.miyako().isEmpty() && !TextUtils.isEmpty(secondaryAppId)) {
                    bundleBuilder.midori();
                    g0.a((g0) bundleBuilder.misuzu, secondaryAppId);
                }
                long firstOpenTime = eventRecord.firstOpenTime;
                // A first-open time of 0 is left out.
                if (firstOpenTime != 0) {
                    bundleBuilder.midori();
                    g0.s((g0) bundleBuilder.misuzu, firstOpenTime);
                }
                long configVersion = eventRecord.configVersion;
                bundleBuilder.midori();
                g0.d((g0) bundleBuilder.misuzu, configVersion);
                requireInitialized(engine);
                // Reads experiment flags via the content resolver; a null result is treated as an
                // empty map.
                w0 configValues = w0.liyuu(engine.controller.analyticsContext.getContext().getContentResolver(), com.google.android.gms.internal.measurement.B0_2.liyuu(), ExperimentConfig.observer);
                Map experimentFlags;
                if (configValues == null) {
                    experimentFlags = Collections.emptyMap();
                } else {
                    experimentFlags = configValues.tamako();
                }
                AnalyticsContext engineOwner = (AnalyticsContext) engine.owner;
                ArrayList<Integer> experimentIds = null;
                // Collects non-zero integer values of keys starting with "measurement.id.", in the
                // map's iteration order. Collection stops once the list reaches maxExperimentIds,
                // keeping the id that filled it. With a limit of 3 and values 5, 0, 7, 9, the list
                // is 5, 7, 9.
                if (experimentFlags != null && !experimentFlags.isEmpty()) {
                    experimentIds = new ArrayList<>();
                    int maxExperimentIds = ((Integer) Flags.maxExperimentIds.get(null)).intValue();
                    Iterator iterator = experimentFlags.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (((String) entry.getKey()).startsWith("measurement.id.")) {
                            try {
                                int parseInt = Integer.parseInt((String) entry.getValue());
                                if (parseInt != 0) {
                                    experimentIds.add(Integer.valueOf(parseInt));
                                    if (experimentIds.size() >= maxExperimentIds) {
                                        engineOwner.getLogger().warn().logValue(Integer.valueOf(experimentIds.size()), "Too many experiment IDs. Number of IDs");
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // An unparseable value is logged and skipped, and the loop goes
                                // on.
                                engineOwner.getLogger().warn().logValue(e, "Experiment ID NumberFormatException");
                            }
                        }
                    }
                    // An empty list becomes null, so nothing is added to the builder.
                    if (experimentIds.isEmpty()) {
                        experimentIds = null;
                    }
                }
                if (experimentIds != null) {
                    bundleBuilder.momoko(experimentIds);
                }
                // Recomputes the same merged consent as above, for the individual grant checks
                // that follow.
                ConsentSettings consentSettings = getConsent(appId).merge(ConsentSettings.parse(100, eventRecord.consentString));
                ConsentType adStorage = ConsentType.AD_STORAGE;
                boolean adStorageGranted = consentSettings.isGranted(adStorage);
                boolean adIdEnabled = eventRecord.adIdEnabled;
                // The ad id is requested only when ad storage is granted and the record allows it.
                // An empty id is omitted, and the tracking flag is added only when non-null.
                if (adStorageGranted && adIdEnabled) {
                    AdIdProvider provider = adIdProvider;
                    provider.getClass();
                    Pair adIdInfo;
                    if (consentSettings.isGranted(adStorage)) {
                        adIdInfo = provider.getAdIdInfo(appId);
                    } else {
                        adIdInfo = new Pair<>("", Boolean.FALSE);
                    }
                    if (!TextUtils.isEmpty((CharSequence) adIdInfo.first) && adIdEnabled) {
                        String adId = (String) adIdInfo.first;
                        bundleBuilder.midori();
                        g0.m((g0) bundleBuilder.misuzu, adId);
                        Object limitTracking = adIdInfo.second;
                        if (limitTracking != null) {
                            boolean booleanValue = ((Boolean) limitTracking).booleanValue();
                            bundleBuilder.midori();
                            g0.o((g0) bundleBuilder.misuzu, booleanValue);
                        }
                    }
                }
                // Device info is loaded before each read of model, OS release, offset and locale.
                // The offset is narrowed to int.
                context.getDeviceInfo().ensureLoaded();
                String model = Build.MODEL;
                bundleBuilder.midori();
                g0.c0((g0) bundleBuilder.misuzu, model);
                context.getDeviceInfo().ensureLoaded();
                String release = Build.VERSION.RELEASE;
                bundleBuilder.midori();
                g0.a0((g0) bundleBuilder.misuzu, release);
                DeviceInfo offsetInfo = context.getDeviceInfo();
                offsetInfo.ensureLoaded();
                int deviceOffset = (int) offsetInfo.deviceOffset;
                bundleBuilder.midori();
                g0.f0((g0) bundleBuilder.misuzu, deviceOffset);
                DeviceInfo localeInfo = context.getDeviceInfo();
                localeInfo.ensureLoaded();
                String deviceLocale = localeInfo.deviceLocale;
                bundleBuilder.midori();
                g0.e0((g0) bundleBuilder.misuzu, deviceLocale);
                ((f3_2) e3_2.misuzu.kaori.liyuu()).getClass();
                // The extra version is added only when its flag is on.
                if (getAnalyticsPipeline().getBoolean(null, Flags.extraVersionEnabled)) {
                    long extraVersion = eventRecord.extraVersion;
                    bundleBuilder.midori();
                    g0.N((g0) bundleBuilder.misuzu, extraVersion);
                }
                if (context.isStandalone()) {
                    bundleBuilder.sakura();
                    if (!TextUtils.isEmpty(null)) {
                        bundleBuilder.midori();
                        g0 bundleMessage = (g0) bundleBuilder.misuzu;
                        throw null;
                    }
                }
                EventDatabase appRecordDb = database;
                requireInitialized(appRecordDb);
                // A missing app record is created and saved here. It gets a fresh instance id from
                // generateRandomId, zeroed bundle times and index, and the record's version and
                // config fields.
                AppRecord app = appRecordDb.getApp(appId);
                if (app == null) {
                    app = new AppRecord(context, appId);
                    app.setAppInstanceId(generateRandomId(consentSettings));
                    app.setInstanceToken(eventRecord.instanceToken);
                    app.setPrimaryAppId(primaryAppId);
                    // The hashed ad id is stored only when ad storage consent is granted.
                    if (consentSettings.isGranted(adStorage)) {
                        app.setHashedAdId(adIdProvider.getHashedAdId(appId, adIdEnabled));
                    }
                    app.setLastBundleStartTime(0L);
                    app.setLastBundleEndTime(0L);
                    app.setLastBundleIndex(0L);
                    app.setAppVersion(appVersion);
                    app.setVersionCode(eventRecord.versionCode);
                    app.setAppStore(appStore);
                    app.setLibraryVersion(eventRecord.libraryVersion);
                    app.setFirstOpenTime(eventRecord.firstOpenTime);
                    app.setMeasurementEnabled(measurementEnabled);
                    app.setConfigVersion(eventRecord.configVersion);
                    EventDatabase saveAppDb = database;
                    requireInitialized(saveAppDb);
                    saveAppDb.saveApp(app);
                }
                // The app instance id is added only with analytics-storage consent and when it is
                // non-empty.
                if (consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE) && !TextUtils.isEmpty(app.getAppInstanceId())) {
                    String appInstanceId = app.getAppInstanceId();
                    util.Checks.checkNotNull(appInstanceId);
                    bundleBuilder.midori();
                    g0.q((g0) bundleBuilder.misuzu, appInstanceId);
                }
                // The instance token is added whenever the app record has a non-empty one.
                if (!TextUtils.isEmpty(app.getInstanceToken())) {
                    String instanceToken = app.getInstanceToken();
                    util.Checks.checkNotNull(instanceToken);
                    bundleBuilder.midori();
                    g0.A((g0) bundleBuilder.misuzu, instanceToken);
                }
                EventDatabase attributesDb = database;
                requireInitialized(attributesDb);
                // Adds each stored user attribute with its name and set timestamp. String, Long
                // and Double values are typed accordingly; any other value type is logged, and the
                // entry is still added without a value.
                List attributes = attributesDb.getUserAttributes(appId);
                for (int i = 0; i < attributes.size(); i++) {
                    m0_2 attributeBuilder = n0_2.tazusawaru();
                    String attributeName = ((UserAttributeRecord) attributes.get(i)).name;
                    attributeBuilder.midori();
                    n0_2.kakusu((n0_2) attributeBuilder.misuzu, attributeName);
                    long setTimestamp = ((UserAttributeRecord) attributes.get(i)).setTimestamp;
                    attributeBuilder.midori();
                    n0_2.miwatasu((n0_2) attributeBuilder.misuzu, setTimestamp);
                    requireInitialized(engine);
                    Object attributeValue = ((UserAttributeRecord) attributes.get(i)).value;
                    util.Checks.checkNotNull(attributeValue);
                    attributeBuilder.midori();
                    n0_2.buds((n0_2) attributeBuilder.misuzu);
                    attributeBuilder.midori();
                    n0_2.amerika((n0_2) attributeBuilder.misuzu);
                    attributeBuilder.midori();
                    n0_2.nihonn((n0_2) attributeBuilder.misuzu);
                    if (attributeValue instanceof String) {
                        String stringValue = (String) attributeValue;
                        attributeBuilder.midori();
                        n0_2.meihaku((n0_2) attributeBuilder.misuzu, stringValue);
                    } else if (attributeValue instanceof Long) {
                        long longValue = ((Long) attributeValue).longValue();
                        attributeBuilder.midori();
                        n0_2.falling((n0_2) attributeBuilder.misuzu, longValue);
                    } else if (attributeValue instanceof Double) {
                        double doubleValue = ((Double) attributeValue).doubleValue();
                        attributeBuilder.midori();
                        n0_2.yurupa((n0_2) attributeBuilder.misuzu, doubleValue);
                    } else {
                        ScreenLogger ownerLogger = engineOwner.logger;
                        AnalyticsContext.checkComponent(ownerLogger);
                        ownerLogger.warningLog.logValue(attributeValue, "Ignoring invalid (type) user attribute value");
                    }
                    bundleBuilder.misuzu(attributeBuilder);
                    // With the flag on, the "_sid" attribute triggers a comparison when the app
                    // has a non-zero stored session-token hash. The current token's fingerprint is
                    // compared (0 when the token is empty), and J() is called on the builder if
                    // they differ.
                    if (getAnalyticsPipeline().getBoolean(null, Flags.sessionTokenCheckEnabled) && "_sid".equals(((UserAttributeRecord) attributes.get(i)).name)) {
                        TaskExecutor appExecutor = app.context.executor;
                        AnalyticsContext.checkComponent(appExecutor);
                        appExecutor.checkOnWorkerThread();
                        if (app.sessionTokenHash != 0L) {
                            requireInitialized(engine);
                            long tokenHash;
                            if (TextUtils.isEmpty(sessionToken)) {
                                tokenHash = 0L;
                            } else {
                                tokenHash = engine.fingerprint(sessionToken.getBytes(Charset.forName("UTF-8")));
                            }
                            TaskExecutor compareExecutor = app.context.executor;
                            AnalyticsContext.checkComponent(compareExecutor);
                            compareExecutor.checkOnWorkerThread();
                            if (tokenHash != app.sessionTokenHash) {
                                bundleBuilder.midori();
                                g0.J((g0) bundleBuilder.misuzu);
                            }
                        }
                    }
                }
                // Stays 0 if metadata serialization fails, though no raw row is written in that
                // case.
                long fingerprint = 0L;
                boolean metadataStored;
                try {
                    // lets the IOException handler below compile; serialization can fail with it at runtime
                    if (false) {
                        throw (IOException) null;
                    }
                    EventDatabase metadataDb = database;
                    requireInitialized(metadataDb);
                    // The built metadata must have a non-empty X0(), and its serialized bytes are
                    // fingerprinted with the shared hash engine.
                    g0 metadata = (g0) bundleBuilder.mochizou();
                    metadataDb.checkOnWorkerThread();
                    metadataDb.checkReady();
                    util.Checks.checkNotEmpty(metadata.X0());
                    byte[] metadataBytes = metadata.kazuya();
                    HashEngine metadataEngine = metadataDb.controller.hashEngineAlt;
                    requireInitialized(metadataEngine);
                    fingerprint = metadataEngine.fingerprint(metadataBytes);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", metadata.X0());
                    contentValues.put("metadata_fingerprint", Long.valueOf(fingerprint));
                    contentValues.put("metadata", metadataBytes);
                    try {
                        // 4 is SQLiteDatabase.CONFLICT_IGNORE, so a row that conflicts with an
                        // existing one is skipped instead of failing. Raw events refer to the
                        // metadata row by fingerprint.
                        metadataDb.getWritableDatabase().insertWithOnConflict("raw_events_metadata", null, contentValues, 4);
                    } catch (SQLiteException e) {
                        ((AnalyticsContext) metadataDb.owner).getLogger().error().logPair(ScreenLogger.safeAppId(metadata.X0()), e, "Error storing raw event metadata. appId");
                        // Rethrown after logging, so the exception leaves processEvent. The
                        // finally block ends the transaction without marking it successful, and no
                        // upload is scheduled.
                        throw e;
                    }
                    metadataStored = true;
                } catch (IOException e) {
                    getLogger().error().logPair(ScreenLogger.safeAppId(bundleBuilder.sakura()), e, "Data loss. Failed to insert raw event metadata. appId");
                    // On IOException the raw event is not written, but the transaction below is
                    // still committed.
                    metadataStored = false;
                }
                if (metadataStored) {
                    EventDatabase rawDb = database;
                    requireInitialized(rawDb);
                    // Realtime is true when the params contain "_r"; the remaining keys are not
                    // checked once it is found.
                    boolean realtime = false;
                    Iterator<String> keyIterator = pending.params.bundle.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        if ("_r".equals(keyIterator.next())) {
                            realtime = true;
                            break;
                        }
                    }
                    if (!realtime) {
                        requireInitialized(store);
                        boolean realtimeEvent = store.isRealtimeEvent(pending.appId, pending.name);
                        EventDatabase realtimeDb = database;
                        requireInitialized(realtimeDb);
                        EventCounts realtimeCounts = realtimeDb.getEventCounts(currentTime(), pending.appId, 1L, false, false, false, false, false);
                        // Otherwise the event is realtime only if the store marks this name
                        // realtime and today's realtime count is below the per-app limit. With a
                        // limit of 10, a count of 9 gives true and a count of 10 gives false.
                        realtime = realtimeEvent && realtimeCounts.realtimeEventCount < getAnalyticsPipeline().getInt(pending.appId, Flags.maxRealtimeEventsPerDay);
                    }
                    rawDb.checkOnWorkerThread();
                    rawDb.checkReady();
                    util.Checks.checkNotEmpty(pending.appId);
                    HashEngine rawEngine = rawDb.controller.hashEngineAlt;
                    requireInitialized(rawEngine);
                    X_2 eventBuilder = Y_2.tsugeru();
                    eventBuilder.midori();
                    Y_2 eventMessage = (Y_2) eventBuilder.misuzu;
                    // The event message carries the previous timestamp set from the aggregate,
                    // then one entry per param with its value typed by setParamValue.
                    Y_2.rushiya(pending.previousTimestamp, eventMessage);
                    EventParams pendingParams = pending.params;
                    for (String key : pendingParams.bundle.keySet()) {
                        a0_2 paramBuilder = b0_2.tsugeru();
                        paramBuilder.weldenor(key);
                        Object paramValue = pendingParams.bundle.get(key);
                        util.Checks.checkNotNull(paramValue);
                        rawEngine.setParamValue(paramBuilder, paramValue);
                        eventBuilder.shiori(paramBuilder);
                    }
                    byte[] eventData = ((Y_2) eventBuilder.mochizou()).kazuya();
                    ContentValues values2 = new ContentValues();
                    values2.put("app_id", pending.appId);
                    values2.put("name", pending.name);
                    values2.put("timestamp", Long.valueOf(pending.timestamp));
                    // Links this raw event to its metadata row through the shared fingerprint.
                    values2.put("metadata_fingerprint", Long.valueOf(fingerprint));
                    values2.put("data", eventData);
                    values2.put("realtime", Integer.valueOf(realtime ? 1 : 0));
                    try {
                        // SQLiteDatabase.insert returns -1 on failure. In that case the error is
                        // logged and lastInsertTimestamp is left unchanged.
                        if (rawDb.getWritableDatabase().insert("raw_events", null, values2) == -1L) {
                            ((AnalyticsContext) rawDb.owner).getLogger().error().logValue(ScreenLogger.safeAppId(pending.appId), "Failed to insert raw event (got -1). appId");
                        } else {
                            lastInsertTimestamp = 0L;
                        }
                    } catch (SQLiteException e) {
                        ((AnalyticsContext) rawDb.owner).getLogger().error().logPair(ScreenLogger.safeAppId(pending.appId), e, "Error storing raw event. appId");
                    }
                }
                EventDatabase successDb = database;
                requireInitialized(successDb);
                // Reached only on the normal path, so the app, aggregate, metadata and raw rows
                // commit together.
                successDb.setTransactionSuccessful();
            } finally {
                EventDatabase endDb = database;
                requireInitialized(endDb);
                // Runs on every exit from the try, including early returns and the rethrown
                // SQLiteException.
                endDb.endTransaction();
            }
            // Upload is scheduled only after a normal pass through the transaction.
            scheduleUpload();
            getLogger().verbose().logValue((System.nanoTime() - nanoTime + 500000L) / 1000000L, "Background event processing time, ms");
        } else {
            // With measurement disabled, only the app record is refreshed from this event's
            // record.
            updateAppRecord(eventRecord);
        }
    }
}
