/*
 * Keeps a per-app in-memory copy of remote configuration and derived lookup tables, loading them
 * lazily from the apps table or replacing them when new config bytes arrive. ensureConfigLoaded
 * and storeRemoteConfig both run the bytes through parseRemoteConfig, then processEventConfig,
 * toValueMap and loadEesProgram, so the nine maps for an app are always rebuilt together. Readers
 * such as getConfigValue, getEventSampleRate, isSessionScopedEvent and isPropertyBlacklisted call
 * ensureConfigLoaded first and then only consult the maps. storeRemoteConfig also rewrites the
 * app's audience filter rows in one transaction and saves the config bytes back to the apps row.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.B_2;
import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.rushiya_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;

import app.worker.RemoteConfigRecord;
import collection.BoundedCache;
import collection.CompactMap;
import functions.LoggerFunction;
import listeners.CacheStore;
import scripting.ScriptScope;
import util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RemoteConfigStore extends WorkerComponent implements ConfigValueSource {
    /**
     * Per app, the key to value map built by toValueMap and read by getConfigValue; the entry is
     * null when the app has no stored config.
     */
    public final CompactMap configValues;
    /**
     * Per app, the set of names collected from the config's amerika() list by processEventConfig.
     */
    public final CompactMap eventNames;
    /**
     * Per app, names flagged by processEventConfig, keyed by the event-config name as it was
     * before any renaming; consulted by isPropertyBlacklisted.
     */
    public final CompactMap propertyBlacklists;
    /**
     * Per app, event-config names marked true when both of their flags are set; consulted by
     * isSessionScopedEvent.
     */
    public final CompactMap sessionScopedEvents;
    /**
     * Per app, the parsed config; a null or missing entry here is the only thing that makes
     * ensureConfigLoaded go to the database.
     */
    public final CompactMap configs;
    public final CompactMap configVersions;
    public final CompactMap configModifiedTimes;
    public final CompactMap eTags;
    /**
     * Per app, event name to sampling rate, holding only rates from 2 to 65535 inclusive.
     */
    public final CompactMap eventSampleRates;
    /**
     * Per app, the script engine built by loadEesProgram, or no entry when the config has no
     * programs.
     */
    public final EesProgramCache eesManager;
    public final CacheStore cacheStore;

    public RemoteConfigStore(MeasurementService service) {
        super(service);
        this.configValues = new CompactMap(0, 0);
        this.eventNames = new CompactMap(0, 0);
        this.propertyBlacklists = new CompactMap(0, 0);
        this.sessionScopedEvents = new CompactMap(0, 0);
        this.configs = new CompactMap(0, 0);
        this.configVersions = new CompactMap(0, 0);
        this.configModifiedTimes = new CompactMap(0, 0);
        this.eTags = new CompactMap(0, 0);
        this.eventSampleRates = new CompactMap(0, 0);
        this.eesManager = new EesProgramCache(this);
        this.cacheStore = new CacheStore(this);
    }

    /**
     * Copies each entry of config.nihonn() into a new map, using misuzu() as the key and mitsuki()
     * as the value; the result backs getConfigValue.
     */
    public static final CompactMap toValueMap(O_2 config) {
        CompactMap valueMap = new CompactMap(0, 0);
        for (Q_2 entry : (List<Q_2>) config.nihonn()) {
            valueMap.put(entry.misuzu(), entry.mitsuki());
        }
        return valueMap;
    }

    /**
     * Builds and caches a script engine for appId when config.misuzu() is nonzero, and drops any
     * cached one when it is zero. Only the first program in yurupa() is loaded. If loading throws
     * m_2, the error is logged and the method returns without touching the cache, so an engine
     * cached by an earlier call for the same appId stays in place.
     */
    public final void loadEesProgram(String appId, O_2 config) {
        int version = config.misuzu();
        BoundedCache eesManager = this.eesManager;
        if (version != 0) {
            AnalyticsContext context = (AnalyticsContext) this.context;
            ScreenLogger logger = context.logger;
            ScreenLogger logger2 = context.logger;
            // logger and logger2 refer to the same context logger; each use is preceded by the
            // initialization check.
            AnalyticsContext.requireInitialized(logger);
            Integer count = config.misuzu();
            logger.verbose.logWithArg(count, "EES programs found");
            q0_2 program = (q0_2) config.yurupa().get(0);
            try {
                rushiya_2 engine = new rushiya_2();
                ScriptScope engineContext = engine.liyuu;
                // The three globals registered below give the script callbacks into this store and
                // appId; they must be in place before engine.liyuu(program) runs the program.
                CallbackFunction remoteConfigFunction = new CallbackFunction(this, appId, 1);
                ((HashMap) ((F1_2) engineContext.globals).misuzu).put("internal.remoteConfig", remoteConfigFunction);
                CallbackFunction appMetadataFunction = new CallbackFunction(this, appId, 2);
                ((HashMap) ((F1_2) engineContext.globals).misuzu).put("internal.appMetadata", appMetadataFunction);
                LoggerFunction loggerFunction = new LoggerFunction(1, this);
                ((HashMap) ((F1_2) engineContext.globals).misuzu).put("internal.logger", loggerFunction);
                engine.liyuu(program);
                // The engine is cached only after the program loaded without throwing.
                eesManager.put(appId, engine);
                AnalyticsContext.requireInitialized(logger2);
                logger2.verbose.logWithArgs(appId, program.misuzu().misuzu(), "EES program loaded for appId, activities");
                for (p0_2 activity : (Iterable<p0_2>) program.misuzu().lemon()) {
                    AnalyticsContext.requireInitialized(logger2);
                    logger2.verbose.logWithArg(activity.misuzu(), "EES program activity");
                }
                return;
            } catch (m_2 e) {
                AnalyticsContext.requireInitialized(logger2);
                logger2.error.logWithArg(appId, "Failed to load EES program. appId");
                return;
            }
        }
        // Reached only when the version count is zero.
        eesManager.remove(appId);
    }

    /**
     * Parses configBytes by merging them into a fresh O_2.tsugeru() builder. Null bytes, a w1_2
     * parse error or any RuntimeException all yield O_2.tsuusetsu(); failures are logged as a
     * warning with the wrapped appId and the exception, so callers do not see an exception from
     * parsing.
     */
    public final O_2 parseRemoteConfig(String appId, byte[] configBytes) {
        AnalyticsContext context = (AnalyticsContext) this.context;
        if (configBytes == null) {
            return O_2.tsuusetsu();
        }
        Exception e;
        try {
            if (false) {
                throw (w1_2) null;
            }
            O_2 config = (O_2) ((N_2) ReadRepository.merge(O_2.tsugeru(), configBytes)).mochizou();
            ScreenLogger logger = context.logger;
            AnalyticsContext.requireInitialized(logger);
            // Version and gmp_app_id are logged only when the config reports them as present;
            // otherwise null is logged in their place.
            logger.verbose.logWithArgs(config.realize() ? Long.valueOf(config.lemon()) : null, config.hanabira() ? config.miwatasu() : null, "Parsed config. version, gmp_app_id");
            return config;
        } catch (w1_2 parseError) {
            e = parseError;
        } catch (RuntimeException e1) {
            e = e1;
        }
        ScreenLogger logger = context.logger;
        AnalyticsContext.requireInitialized(logger);
        LogValue logValue = ScreenLogger.wrapLogValue(appId);
        logger.warn.logWithArgs(logValue, e, "Unable to merge remote config. appId");
        return O_2.tsuusetsu();
    }

    /**
     * Returns 1 when the app has no rate map or the event has no entry, so an event with no
     * configured rate is treated as rate 1. Stored rates come from processEventConfig and are
     * always between 2 and 65535.
     */
    public final int getEventSampleRate(String appId, String eventName) {
        assertInitialized();
        ensureConfigLoaded(appId);
        Map appRates = (Map) eventSampleRates.getOrDefault(appId, null);
        if (appRates != null) {
            Integer rate = (Integer) appRates.get(eventName);
            if (rate == null) {
                return 1;
            }
            return rate;
        }
        return 1;
    }

    /**
     * May return null when the apps table has no config blob for appId, because ensureConfigLoaded
     * then stores null for it.
     */
    public final O_2 getRemoteConfig(String appId) {
        assertOnWorkerThread();
        assertInitialized();
        Checks.checkNotEmpty(appId);
        ensureConfigLoaded(appId);
        return (O_2) configs.getOrDefault(appId, null);
    }

    /**
     * ecommerce_purchase, purchase and refund always count as session scoped, whatever the config
     * says; any other name is true only when processEventConfig recorded it as true for this app.
     */
    public final boolean isSessionScopedEvent(String appId, String eventName) {
        assertInitialized();
        ensureConfigLoaded(appId);
        if ("ecommerce_purchase".equals(eventName)) {
            return true;
        }
        if (!"purchase".equals(eventName) && !"refund".equals(eventName)) {
            Map appEvents = (Map) sessionScopedEvents.getOrDefault(appId, null);
            if (appEvents != null) {
                Boolean value = (Boolean) appEvents.get(eventName);
                if (value == null) {
                    return false;
                }
                return value;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks three sources in order: the internal list when the config value
     * measurement.upload.blacklist_internal is the string 1, the public list when
     * measurement.upload.blacklist_public is 1, and finally the per-app map from
     * processEventConfig. For example, if blacklist_internal is 0 and the name is not in the app
     * map, the result is false even when the name matches the internal list.
     */
    public final boolean isPropertyBlacklisted(String appId, String propertyName) {
        assertInitialized();
        ensureConfigLoaded(appId);
        if ("1".equals(getConfigValue(appId, "measurement.upload.blacklist_internal")) && EventLogger.matchesInternalBlacklist(propertyName)) {
            return true;
        }
        if ("1".equals(getConfigValue(appId, "measurement.upload.blacklist_public")) && EventLogger.matchesPublicBlacklist(propertyName)) {
            return true;
        }
        Map appBlacklist = (Map) propertyBlacklists.getOrDefault(appId, null);
        if (appBlacklist != null) {
            Boolean value = (Boolean) appBlacklist.get(propertyName);
            if (value == null) {
                return false;
            }
            return value;
        }
        return false;
    }

    /**
     * Replaces everything held for appId with the config in configBytes. The in-memory maps are
     * rebuilt first. Then audience filter names are remapped and the event_filters and
     * property_filters rows are rewritten inside one transaction, after which the apps row gets
     * reduced config bytes, the modified time and the eTag. Must run on the worker thread after
     * initialization with a non-empty appId.
     */
    public final void storeRemoteConfig(String appId, String configLastModifiedTime, String eTag, byte[] configBytes) {
        try {
            assertOnWorkerThread();
            assertInitialized();
            Checks.checkNotEmpty(appId);
            N_2 builder = (N_2) parseRemoteConfig(appId, configBytes).kana();
            // processEventConfig may rename event configs inside builder, so loadEesProgram and
            // the cached config below already see the renamed names.
            processEventConfig(appId, builder);
            loadEesProgram(appId, (O_2) builder.mochizou());
            O_2 config = (O_2) builder.mochizou();
            CompactMap configsMap = configs;
            configsMap.put(appId, config);
            String configVersion = ((O_2) builder.misuzu).buds();
            configVersions.put(appId, configVersion);
            configModifiedTimes.put(appId, configLastModifiedTime);
            eTags.put(appId, eTag);
            CompactMap valueMap = toValueMap((O_2) builder.mochizou());
            configValues.put(appId, valueMap);
            MeasurementService controller = service;
            MeasurementDatabase eventDatabase = controller.database;
            MeasurementService.requireInitialized(eventDatabase);
            AnalyticsContext context = (AnalyticsContext) eventDatabase.context;
            // Copies the audience list into a mutable ArrayList so that audiences rewritten below
            // can replace their entries by index; the list returned by falling() is wrapped
            // unmodifiable.
            ArrayList list = new ArrayList<>(Collections.unmodifiableList(((O_2) builder.misuzu).falling()));
            for (int i = 0; i < list.size(); i++) {
                // filterSet is a builder for the audience; each change calls midori() on it,
                // writes into filterSet.misuzu and sets the rebuilt audience back into list at
                // index i.
                y_2 filterSet = (y_2) ((z_2) list.get(i)).kana();
                if (((z_2) filterSet.misuzu).mitsuki() != 0) {
                    for (int j = 0; j < ((z_2) filterSet.misuzu).mitsuki(); j++) {
                        A_2 filter = (A_2) ((z_2) filterSet.misuzu).tazusawaru(j).kana();
                        // Edits go into this clone while predicates are still read from the
                        // unchanged filter, so indexes k stay aligned with the original predicate
                        // list.
                        A_2 filterBuilder = (A_2) filter.clone();
                        // mapName returns null when the name has no mapping, which leaves it as it
                        // is.
                        String mappedEventName = Strings.mapName(((B_2) filter.misuzu).tsuusetsu(), Strings.EVENT_NAMES, Strings.EVENT_NAME_ALIASES);
                        boolean changed = false;
                        if (mappedEventName != null) {
                            filterBuilder.midori();
                            B_2.kakusu((B_2) filterBuilder.misuzu, mappedEventName);
                            changed = true;
                        }
                        for (int k = 0; k < ((B_2) filter.misuzu).misuzu(); k++) {
                            D_2 predicate = ((B_2) filter.misuzu).tazusawaru(k);
                            String mappedParamName = Strings.mapName(predicate.tazusawaru(), Strings.PARAM_NAMES, Strings.PARAM_NAME_ALIASES);
                            if (mappedParamName != null) {
                                C_2 predicateBuilder = (C_2) predicate.kana();
                                predicateBuilder.midori();
                                D_2.tsugeru((D_2) predicateBuilder.misuzu, mappedParamName);
                                D_2 newPredicate = (D_2) predicateBuilder.mochizou();
                                filterBuilder.midori();
                                B_2.meihaku((B_2) filterBuilder.misuzu, k, newPredicate);
                                changed = true;
                            }
                        }
                        // A filter with no renamed event or parameter name is not written back.
                        if (!changed) {
                            continue;
                        }
                        filterSet.midori();
                        z_2.meihaku((z_2) filterSet.misuzu, j, (B_2) filterBuilder.mochizou());
                        list.set(i, (z_2) filterSet.mochizou());
                    }
                }
                // Property filters of the audience are remapped the same way, each one replaced in
                // place at index j.
                if (((z_2) filterSet.misuzu).lemon() != 0) {
                    for (int j = 0; j < ((z_2) filterSet.misuzu).lemon(); j++) {
                        I_2 predicate2 = ((z_2) filterSet.misuzu).tsugeru(j);
                        String mappedPropertyName = Strings.mapName(predicate2.tazusawaru(), Strings.PROPERTY_NAMES, Strings.PROPERTY_NAME_ALIASES);
                        if (mappedPropertyName != null) {
                            H_2 predicateBuilder2 = (H_2) predicate2.kana();
                            predicateBuilder2.midori();
                            I_2.tsugeru((I_2) predicateBuilder2.misuzu, mappedPropertyName);
                            I_2 newPredicate2 = (I_2) predicateBuilder2.mochizou();
                            filterSet.midori();
                            z_2.kakusu((z_2) filterSet.misuzu, j, newPredicate2);
                            list.set(i, (z_2) filterSet.mochizou());
                        }
                    }
                }
            }
            // appId2 is the same value as appId and is used only for the database writes.
            String appId2 = appId;
            eventDatabase.assertOnWorkerThread();
            eventDatabase.assertInitialized();
            Checks.checkNotEmpty(appId2);
            SQLiteDatabase database = eventDatabase.openDatabase();
            // Everything from the deletes to the trimming runs in this transaction; it is
            // committed only when setTransactionSuccessful is reached.
            database.beginTransaction();
            try {
                eventDatabase.assertOnWorkerThread();
                eventDatabase.assertInitialized();
                Checks.checkNotEmpty(appId2);
                SQLiteDatabase database1 = eventDatabase.openDatabase();
                // All filters for the app are removed before inserting, so audiences that are no
                // longer in the config leave no filter rows behind.
                database1.delete("property_filters", "app_id=?", new String[]{appId2});
                database1.delete("event_filters", "app_id=?", new String[]{appId2});
                audiences:
                for (z_2 audience : (ArrayList<z_2>) list) {
                    eventDatabase.assertOnWorkerThread();
                    eventDatabase.assertInitialized();
                    Checks.checkNotEmpty(appId2);
                    Checks.checkNotNull(audience);
                    // An audience without an ID is skipped with a warning and none of its filters
                    // are stored.
                    if (!audience.buds()) {
                        ScreenLogger logger = context.logger;
                        AnalyticsContext.requireInitialized(logger);
                        logger.warn.logWithArg(ScreenLogger.wrapLogValue(appId2), "Audience with no ID. appId");
                        continue;
                    }
                    int audienceId = audience.misuzu();
                    for (B_2 eventFilter : (List<B_2>) audience.tsuusetsu()) {
                        // A single event filter without an ID makes the whole audience be skipped;
                        // nothing has been inserted for it yet at this point, so no cleanup is
                        // needed.
                        if (!eventFilter.nihonn()) {
                            ScreenLogger logger9 = context.logger;
                            AnalyticsContext.requireInitialized(logger9);
                            logger9.warn.logWithArgs(ScreenLogger.wrapLogValue(appId2), Integer.valueOf(audienceId), "Event filter with no ID. Audience definition ignored. appId, audienceId");
                            continue audiences;
                        }
                    }
                    for (I_2 propertyFilter : (Iterable<I_2>) audience.miwatasu()) {
                        if (!propertyFilter.meihaku()) {
                            ScreenLogger logger2 = context.logger;
                            AnalyticsContext.requireInitialized(logger2);
                            logger2.warn.logWithArgs(ScreenLogger.wrapLogValue(appId2), Integer.valueOf(audienceId), "Property filter with no ID. Audience definition ignored. appId, audienceId");
                            continue audiences;
                        }
                    }
                    // Leaving this block early drops every filter stored for the audience
                    storeFilters:
                    {
                        for (B_2 eventFilter : (List<B_2>) audience.tsuusetsu()) {
                            eventDatabase.assertOnWorkerThread();
                            eventDatabase.assertInitialized();
                            Checks.checkNotEmpty(appId2);
                            Checks.checkNotNull(eventFilter);
                            // An event filter with an empty event name ends the block, and the
                            // deletes after it remove any filters already inserted for this
                            // audience.
                            if (eventFilter.tsuusetsu().isEmpty()) {
                                ScreenLogger logger3 = context.logger;
                                AnalyticsContext.requireInitialized(logger3);
                                logger3.warn.logFormatted("Event filter had no event name. Audience definition ignored. appId, audienceId, filterId", ScreenLogger.wrapLogValue(appId2), Integer.valueOf(audienceId), String.valueOf(eventFilter.nihonn() ? Integer.valueOf(eventFilter.mitsuki()) : null));
                                break storeFilters;
                            }
                            byte[] data = eventFilter.kazuya();
                            ContentValues values = new ContentValues();
                            values.put("app_id", appId2);
                            values.put("audience_id", Integer.valueOf(audienceId));
                            values.put("filter_id", eventFilter.nihonn() ? Integer.valueOf(eventFilter.mitsuki()) : null);
                            values.put("event_name", eventFilter.tsuusetsu());
                            values.put("session_scoped", eventFilter.chuugoku() ? Boolean.valueOf(eventFilter.amerika()) : null);
                            values.put("data", data);
                            try {
                                // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row
                                // with the same key replaces the existing one. A result of -1 is
                                // only logged, and the loop goes on to the next event filter.
                                if (eventDatabase.openDatabase().insertWithOnConflict("event_filters", null, values, 5) == -1) {
                                    ScreenLogger logger4 = context.logger;
                                    AnalyticsContext.requireInitialized(logger4);
                                    logger4.error.logWithArg(ScreenLogger.wrapLogValue(appId2), "Failed to insert event filter (got -1). appId");
                                }
                            } catch (SQLiteException e) {
                                ScreenLogger logger5 = context.logger;
                                AnalyticsContext.requireInitialized(logger5);
                                logger5.error.logWithArgs(ScreenLogger.wrapLogValue(appId2), e, "Error storing event filter. appId");
                                break storeFilters;
                            }
                        }
                        for (I_2 propertyFilter : (Iterable<I_2>) audience.miwatasu()) {
                            eventDatabase.assertOnWorkerThread();
                            eventDatabase.assertInitialized();
                            Checks.checkNotEmpty(appId2);
                            Checks.checkNotNull(propertyFilter);
                            // An empty property name ends the block and drops every filter stored
                            // for this audience.
                            if (propertyFilter.tazusawaru().isEmpty()) {
                                ScreenLogger logger6 = context.logger;
                                AnalyticsContext.requireInitialized(logger6);
                                logger6.warn.logFormatted("Property filter had no property name. Audience definition ignored. appId, audienceId, filterId", ScreenLogger.wrapLogValue(appId2), Integer.valueOf(audienceId), String.valueOf(propertyFilter.meihaku() ? Integer.valueOf(propertyFilter.misuzu()) : null));
                                break storeFilters;
                            }
                            byte[] data2 = propertyFilter.kazuya();
                            ContentValues values2 = new ContentValues();
                            values2.put("app_id", appId2);
                            values2.put("audience_id", Integer.valueOf(audienceId));
                            values2.put("filter_id", propertyFilter.meihaku() ? Integer.valueOf(propertyFilter.misuzu()) : null);
                            values2.put("property_name", propertyFilter.tazusawaru());
                            values2.put("session_scoped", propertyFilter.buds() ? Boolean.valueOf(propertyFilter.kakusu()) : null);
                            values2.put("data", data2);
                            try {
                                // Unlike the event filter case, a -1 result here ends the block
                                // and drops every filter stored for the audience.
                                if (eventDatabase.openDatabase().insertWithOnConflict("property_filters", null, values2, 5) == -1) {
                                    ScreenLogger logger7 = context.logger;
                                    AnalyticsContext.requireInitialized(logger7);
                                    logger7.error.logWithArg(ScreenLogger.wrapLogValue(appId2), "Failed to insert property filter (got -1). appId");
                                    break storeFilters;
                                }
                            } catch (SQLiteException e2) {
                                ScreenLogger logger8 = context.logger;
                                AnalyticsContext.requireInitialized(logger8);
                                logger8.error.logWithArgs(ScreenLogger.wrapLogValue(appId2), e2, "Error storing property filter. appId");
                                break storeFilters;
                            }
                        }
                        // Reached when every filter of the audience was stored; the continue skips
                        // the deletes below, which only run after a break out of the block.
                        continue;
                    }
                    eventDatabase.assertOnWorkerThread();
                    eventDatabase.assertInitialized();
                    Checks.checkNotEmpty(appId2);
                    SQLiteDatabase database2 = eventDatabase.openDatabase();
                    // Removes the partly stored filters of this audience from both tables.
                    database2.delete("property_filters", "app_id=? and audience_id=?", new String[]{appId2, String.valueOf(audienceId)});
                    database2.delete("event_filters", "app_id=? and audience_id=?", new String[]{appId2, String.valueOf(audienceId)});
                }
                ArrayList audienceIds = new ArrayList<>();
                for (z_2 audience2 : (ArrayList<z_2>) list) {
                    // Audiences without an ID add null here, which later stops trimming.
                    audienceIds.add(audience2.buds() ? Integer.valueOf(audience2.misuzu()) : null);
                }
                Checks.checkNotEmpty(appId2);
                eventDatabase.assertOnWorkerThread();
                eventDatabase.assertInitialized();
                SQLiteDatabase database4 = eventDatabase.openDatabase();
                // Keeps at most max filter values of audiences that are no longer configured
                trimFilterValues:
                {
                    long filterValueCount;
                    try {
                        // filterValueCount counts every audience_filter_values row of the app,
                        // including rows for audiences still in the config.
                        filterValueCount = eventDatabase.queryLong("select count(1) from audience_filter_values where app_id=?", new String[]{appId2});
                    } catch (SQLiteException e3) {
                        ScreenLogger logger10 = context.logger;
                        AnalyticsContext.requireInitialized(logger10);
                        logger10.error.logWithArgs(ScreenLogger.wrapLogValue(appId2), e3, "Database error querying filters. appId");
                        break trimFilterValues;
                    }
                    // Clamps the configured maximum to 0 through 2000; for example 5000 becomes
                    // 2000 and -3 becomes 0.
                    int max = Math.max(0, Math.min(2000, context.config.getInt(appId2, ConfigKey.MAX_AUDIENCE_FILTER_VALUES)));
                    if (filterValueCount > (long) max) {
                        ArrayList idStrings = new ArrayList<>();
                        for (int index = 0; index < audienceIds.size(); index++) {
                            Integer integer = (Integer) audienceIds.get(index);
                            // If any audience lacks an ID, no filter values are trimmed.
                            if (integer == null) {
                                break trimFilterValues;
                            }
                            idStrings.add(Integer.toString(integer.intValue()));
                        }
                        // The subquery takes the app's rows whose audience is not in the current
                        // config, newest rowid first, and skips the first max of them, since limit
                        // -1 means no limit. Every row whose audience_id appears among the
                        // skipped-over remainder is deleted. For example, with max 3 and five such
                        // rows, the two oldest are picked and all rows with their audience IDs go.
                        database4.delete("audience_filter_values", "audience_id in (select audience_id from audience_filter_values where app_id=? and audience_id not in " + ("(" + TextUtils.join(",", idStrings) + ")") + " order by rowid desc limit -1 offset ?)", new String[]{appId2, Integer.toString(max)});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Throwable th) {
                database.endTransaction();
                throw th;
            }
            database.endTransaction();
            // Falls back to the original bytes when serializing the builder after O_2.rushiya
            // fails with a RuntimeException.
            byte[] storedBytes = configBytes;
            try {
                builder.midori();
                O_2.rushiya((O_2) builder.misuzu);
                storedBytes = ((O_2) builder.mochizou()).kazuya();
            } catch (RuntimeException e4) {
                ScreenLogger logger11 = ((AnalyticsContext) this.context).logger;
                AnalyticsContext.requireInitialized(logger11);
                LogValue logValue = ScreenLogger.wrapLogValue(appId);
                logger11.warn.logWithArgs(logValue, e4, "Unable to serialize reduced-size config. Storing full config instead. appId");
            }
            MeasurementDatabase eventDatabase2 = controller.database;
            MeasurementService.requireInitialized(eventDatabase2);
            AnalyticsContext context2 = (AnalyticsContext) eventDatabase2.context;
            Checks.checkNotEmpty(appId);
            eventDatabase2.assertInitialized();
            eventDatabase2.assertOnWorkerThread();
            ContentValues values3 = new ContentValues();
            values3.put("remote_config", storedBytes);
            values3.put("config_last_modified_time", configLastModifiedTime);
            values3.put("e_tag", eTag);
            try {
                SQLiteDatabase database5 = eventDatabase2.openDatabase();
                // An update count of 0 means no apps row matched appId; it is logged and the
                // config is not inserted.
                if (database5.update("apps", values3, "app_id = ?", new String[]{appId}) == 0) {
                    ScreenLogger logger12 = context2.logger;
                    AnalyticsContext.requireInitialized(logger12);
                    logger12.error.logWithArg(ScreenLogger.wrapLogValue(appId), "Failed to update remote config (got 0). appId");
                }
            } catch (SQLiteException e5) {
                ScreenLogger logger13 = context2.logger;
                AnalyticsContext.requireInitialized(logger13);
                LogValue logValue2 = ScreenLogger.wrapLogValue(appId);
                logger13.error.logWithArgs(logValue2, e5, "Error storing remote config. appId");
            }
            // Caches the config as it stands after the O_2.rushiya call on the builder, replacing
            // the copy put into configs earlier in this method.
            configsMap.put(appId, (O_2) builder.mochizou());
        } catch (Throwable th3) {
            throw rethrow$(th3);
        }
    }

    /**
     * Rebuilds four per-app tables from the config in builder and replaces any earlier ones for
     * appId. Event configs whose names map through Strings.mapName are renamed inside builder at
     * the same index i.
     */
    public final void processEventConfig(String appId, N_2 builder) {
        HashSet eventNameSet = new HashSet<>();
        CompactMap propertyBlacklist = new CompactMap(0, 0);
        CompactMap sessionScoped = new CompactMap(0, 0);
        CompactMap sampleRates = new CompactMap(0, 0);
        for (Iterator iterator = Collections.unmodifiableList(((O_2) builder.misuzu).amerika()).iterator(); iterator.hasNext();) {
            K_2 eventEntry = (K_2) iterator.next();
            eventNameSet.add(eventEntry.misuzu());
        }
        for (int i = 0; i < ((O_2) builder.misuzu).mitsuki(); i++) {
            L_2 eventConfig = (L_2) ((O_2) builder.misuzu).tazusawaru(i).kana();
            // An empty event name is logged as a warning and the entry adds nothing to any table.
            boolean empty = eventConfig.kana().isEmpty();
            AnalyticsContext context = (AnalyticsContext) this.context;
            if (empty) {
                ScreenLogger logger = context.logger;
                AnalyticsContext.requireInitialized(logger);
                logger.warn.log("EventConfig contained null event name");
            } else {
                // eventName keeps the name from before the rename below, and the property
                // blacklist is keyed by it. The session-scoped and sample-rate entries call
                // eventConfig.kana() again after the rename.
                String eventName = eventConfig.kana();
                String eventName2 = Strings.mapName(eventConfig.kana(), Strings.EVENT_NAMES, Strings.EVENT_NAME_ALIASES);
                if (!TextUtils.isEmpty(eventName2)) {
                    eventConfig.midori();
                    M_2.lemon((M_2) eventConfig.misuzu, eventName2);
                    // The renamed event config replaces entry i in the builder, so the parsed
                    // config itself carries the mapped name.
                    builder.midori();
                    O_2.chuugoku((O_2) builder.misuzu, i, (M_2) eventConfig.mochizou());
                }
                if (((M_2) eventConfig.misuzu).tsuusetsu() && ((M_2) eventConfig.misuzu).tazusawaru()) {
                    propertyBlacklist.put(eventName, true);
                }
                if (((M_2) eventConfig.misuzu).miwatasu() && ((M_2) eventConfig.misuzu).tsugeru()) {
                    sessionScoped.put(eventConfig.kana(), true);
                }
                if (((M_2) eventConfig.misuzu).kakusu()) {
                    // Rates outside 2 through 65535 are logged and left out; for example 1 and
                    // 70000 are rejected while 10 is stored.
                    if (((M_2) eventConfig.misuzu).misuzu() < 2 || ((M_2) eventConfig.misuzu).misuzu() > 65535) {
                        ScreenLogger logger2 = context.logger;
                        AnalyticsContext.requireInitialized(logger2);
                        String name = eventConfig.kana();
                        Integer rate = ((M_2) eventConfig.misuzu).misuzu();
                        logger2.warn.logWithArgs(name, rate, "Invalid sampling rate. Event name, sample rate");
                    } else {
                        sampleRates.put(eventConfig.kana(), ((M_2) eventConfig.misuzu).misuzu());
                    }
                }
            }
        }
        // These puts replace the app's previous tables whole, so names that are no longer
        // configured disappear.
        eventNames.put(appId, eventNameSet);
        propertyBlacklists.put(appId, propertyBlacklist);
        sessionScopedEvents.put(appId, sessionScoped);
        eventSampleRates.put(appId, sampleRates);
    }

    @Override
    public final String getConfigValue(String appId, String key) {
        assertInitialized();
        ensureConfigLoaded(appId);
        Map values = (Map) configValues.getOrDefault(appId, null);
        if (values != null) {
            return (String) values.get(key);
        }
        return null;
    }

    /**
     * Fills the per-app maps from the apps table when configs has no non-null entry for appId.
     * When no row or no blob is found, null is stored in all nine maps. Because configs then still
     * holds null, each later call for that app queries the database again.
     */
    public final void ensureConfigLoaded(String appId) {
        try {
            assertOnWorkerThread();
            assertInitialized();
            Checks.checkNotEmpty(appId);
            if (this.configs.getOrDefault(appId, null) == null) {
                MeasurementDatabase eventDatabase = this.service.database;
                MeasurementService.requireInitialized(eventDatabase);
                AnalyticsContext context = (AnalyticsContext) eventDatabase.context;
                String gmpAppId = appId;
                Checks.checkNotEmpty(gmpAppId);
                eventDatabase.assertInitialized();
                eventDatabase.assertOnWorkerThread();
                RemoteConfigRecord record = null;
                Cursor cursor = null;
                try {
                    cursor = eventDatabase.openDatabase().query("apps", new String[]{"remote_config", "config_last_modified_time", "e_tag"}, "app_id=?", new String[]{gmpAppId}, null, null, null);
                    if (cursor.moveToFirst()) {
                        byte[] blob = cursor.getBlob(0);
                        String string = cursor.getString(1);
                        String string2 = cursor.getString(2);
                        // Only the first row is used when several match; the extra rows are logged
                        // as an error.
                        if (cursor.moveToNext()) {
                            ScreenLogger logger2 = context.logger;
                            AnalyticsContext.requireInitialized(logger2);
                            logger2.error.logWithArg(ScreenLogger.wrapLogValue(appId), "Got multiple records for app config, expected one. appId");
                        }
                        // A row with a null remote_config blob is treated like a missing row.
                        if (blob != null) {
                            record = new RemoteConfigRecord(6, blob, string, string2);
                        }
                    }
                } catch (SQLiteException e) {
                    // A query error is logged and record stays null, so the app is cached as
                    // having no config.
                    ScreenLogger logger = context.logger;
                    AnalyticsContext.requireInitialized(logger);
                    LogValue logValue = ScreenLogger.wrapLogValue(gmpAppId);
                    logger.error.logWithArgs(logValue, e, "Error querying remote config. appId");
                } finally {
                    // The cursor is closed on every path, including after a query error.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                CompactMap configValues = this.configValues;
                CompactMap propertyBlacklists = this.propertyBlacklists;
                CompactMap eventNames = this.eventNames;
                CompactMap sessionScopedEvents = this.sessionScopedEvents;
                CompactMap configs = this.configs;
                CompactMap versions = this.configVersions;
                CompactMap lastModifiedTimes = this.configModifiedTimes;
                CompactMap eTags = this.eTags;
                if (record == null) {
                    configValues.put(appId, null);
                    propertyBlacklists.put(appId, null);
                    eventNames.put(appId, null);
                    sessionScopedEvents.put(appId, null);
                    configs.put(appId, null);
                    versions.put(appId, null);
                    lastModifiedTimes.put(appId, null);
                    eTags.put(appId, null);
                    this.eventSampleRates.put(appId, null);
                } else {
                    // Runs the same parse, processEventConfig, toValueMap and loadEesProgram
                    // sequence as storeRemoteConfig, but without touching the filter tables or
                    // writing back to the database.
                    byte[] configBytes = (byte[]) record.first;
                    N_2 builder = (N_2) parseRemoteConfig(appId, configBytes).kana();
                    processEventConfig(appId, builder);
                    this.configValues.put(appId, toValueMap((O_2) builder.mochizou()));
                    this.configs.put(appId, (O_2) builder.mochizou());
                    loadEesProgram(appId, (O_2) builder.mochizou());
                    this.configVersions.put(appId, ((O_2) builder.misuzu).buds());
                    this.configModifiedTimes.put(appId, (String) record.second);
                    this.eTags.put(appId, (String) record.third);
                }
                return;
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public final void onInitialize() {
    }

    /**
     * Throws the given throwable unchanged, checked or not, so callers can pass on any Throwable
     * without wrapping or declaring it; it never returns normally, and the throw at call sites
     * only lets the surrounding code end there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T { throw (T) thrown; }
}
