/*
 * Runs one upload pass of queued analytics bundles on the worker thread. uploadEvents first checks
 * four things: the client path is in use, no upload delay is set, no batch is already in flight,
 * and the network is up. It then asks EventDatabase for the next app with queued data. If no app
 * has queued data, it looks for an app whose config is stale and passes that app's stored bundle
 * to handleBundle. Otherwise it reads that app's queued rows within a bundle count and a byte
 * budget, un-gzips and parses them, trims them by consent, and applies the app's redaction rules
 * from EventSink. It then serializes the batch and posts an UploadRunnable, with the batch's queue
 * rowids held in uploadingRowIds.
 */
package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.internal.measurement.z3_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import app.headers.ActivityTask;
import checks.Checks;
import collection.LookupMap;
import network.UploadRunnable;
import upload.UploadTarget;

/**
 * Implements AppHost. The fields below are shared state that uploadEvents reads and writes from
 * one pass to the next.
 */
public final class AnalyticsEventController implements AppHost {
    /**
     * Volatile, so a write to the shared instance from one thread is visible to other threads.
     */
    public static volatile AnalyticsEventController instance;
    /**
     * Queue rowids of the batch in flight. When it is non-null, uploadEvents returns early, and it
     * is filled from the batch's rowids just before the request is posted.
     */
    public ArrayList uploadingRowIds;
    public EventDatabase eventDatabase;
    public boolean enabled;
    public BatchQueue batchQueue;
    public FetchState fetchState;
    /**
     * Any positive value makes uploadEvents call resetUploadState and return without reading the
     * queue.
     */
    public long uploadDelay;
    public String activeAppId;
    public AnalyticsClient analyticsClient;
    public ResourceLoader resourceLoader;
    /**
     * Set to true just before the upload URL is parsed, so it is already true if the URL turns out
     * malformed.
     */
    public boolean uploadStarted;
    /**
     * True while uploadEvents runs; the finally block resets it.
     */
    public boolean uploading;
    public RemoteConfigStore remoteConfigStore;
    public final AnalyticsContext context;
    /**
     * Cached highest raw_events rowid. A value of -1 means it must be read again. It is also set
     * to -1 when no app has queued data, and it stays -1 if the table is empty or the query fails.
     */
    public long lastRawEventRowId;
    public final EndpointResolver endpointResolver;
    public final ReadRepository bundleRepository;
    public final ReadRepository networkRepository;
    public final EventSink eventSink;
    public final HashMap stateByApp;
    /**
     * Maps an app id to a TimedSession holding a generated instance id, which is reused until
     * instanceIdLifetime has passed.
     */
    public final HashMap sessionsByApp;

    /**
     * Must run on the worker thread after initialization. Every early return still passes through
     * the finally block, which clears the uploading flag and calls releaseUploadLock.
     */
    public final void uploadEvents() {
        ReadRepository uploadRepo = this.networkRepository;
        AnalyticsContext appContext = this.context;

        getTaskExecutor().checkOnWorkerThread();
        checkInitialized();
        // Set before the try block, so the finally block's reset covers every exit path below.
        this.uploading = true;
        try {
            // A null value means the choice is not yet made. Both null and true stop the pass,
            // because only the client side reads and sends the queue here.
            Boolean serviceFlag = appContext.getServiceSettings().useService;
            if (serviceFlag == null) {
                getLogger().warningLog.log("Upload data called on the client side before use of service was decided");
                return;
            }
            if (serviceFlag) {
                getLogger().errorLog.log("Upload called in the client side when service should be used");
                return;
            }
            if (this.uploadDelay > 0) {
                resetUploadState();
                return;
            }
            getTaskExecutor().checkOnWorkerThread();
            // Second guard against overlapping uploads: a batch whose rowids are still recorded
            // has not finished.
            if (this.uploadingRowIds != null) {
                getLogger().debugLog.log("Uploading requested multiple times");
                return;
            }
            requireNonNull(uploadRepo);
            // With no connection, resetUploadState is called and nothing is read from the queue.
            if (!uploadRepo.isNetworkConnected()) {
                getLogger().debugLog.log("Network not connected, ignoring upload request");
                resetUploadState();
                return;
            }
            getClock();
            // Wall-clock time of this pass. It is the base for the stale cutoffs, the elapsed-time
            // log, the value passed to g0.S for each bundle, and the value stored in lastUpload.
            long removeHead = System.currentTimeMillis();
            AnalyticsPipeline pipeline = getAnalyticsPipeline();
            FlagDefinition fetchFlag = Flags.maxConfigFetches;
            // Per-app limit on how many times isWithinWindow is called below.
            int fetchLimit = pipeline.getInt(null, fetchFlag);
            getAnalyticsPipeline();
            // Cutoff equals now minus configCacheTime. For example, 100,000,000 minus 86,400,000
            // gives 13,600,000, and configs fetched before that count as stale.
            long staleBefore = removeHead - ((Long) Flags.configCacheTime.get(null)).longValue();
            // Calls isWithinWindow up to the configured limit, stopping early once it returns false.
            for (int attempt = 0; attempt < fetchLimit && isWithinWindow(staleBefore); attempt++) {
            }
            // A value of 0 means no attempt was recorded. Math.abs keeps the logged gap positive
            // even if the clock moved backwards.
            long lastAttempt = this.analyticsClient.lastUploadAttempt.get();
            if (lastAttempt != 0) {
                getLogger().verboseLog.logWithArg(Long.valueOf(Math.abs(removeHead - lastAttempt)), "Uploading events. Elapsed time since last upload attempt (ms)");
            }
            EventDatabase database = this.eventDatabase;
            requireNonNull(database);
            String appId = database.getNextUploadAppId();
            // An empty or null id means no app has queued bundles, so this pass only refreshes one
            // stale config and returns.
            if (TextUtils.isEmpty(appId)) {
                // Reset so that the next pass that finds data reads the newest raw_events rowid
                // again.
                this.lastRawEventRowId = -1L;
                EventDatabase configDatabase = this.eventDatabase;
                requireNonNull(configDatabase);
                AnalyticsContext databaseContext = (AnalyticsContext) configDatabase.context;
                getAnalyticsPipeline();
                long configStaleBefore = removeHead - ((Long) Flags.configCacheTime.get(null)).longValue();
                configDatabase.checkOnWorkerThread();
                configDatabase.checkRegistered();
                String expiredAppId = null;
                Cursor configCursor = null;
                try {
                    // Picks at most one app that still has raw events and whose
                    // config_fetched_time is older than the cutoff. Ordering by
                    // failed_config_fetch_time puts the oldest failed fetch first.
                    configCursor = configDatabase.getDatabase().rawQuery("select app_id from apps where app_id in (select distinct app_id from raw_events) and config_fetched_time < ? order by failed_config_fetch_time limit 1;", new String[]{String.valueOf(configStaleBefore)});
                    if (!configCursor.moveToFirst()) {
                        databaseContext.getLogger().getTraceLog().log("No expired configs for apps with pending events");
                    } else {
                        expiredAppId = configCursor.getString(0);
                    }
                } catch (SQLiteException e) {
                    databaseContext.getLogger().getAlertLog().logWithArg(e, "Error selecting expired configs");
                } finally {
                    if (configCursor != null) {
                        configCursor.close();
                    }
                }
                // handleBundle runs only when an id was found and loadBundle returned a bundle.
                // Either way the method returns without uploading.
                if (!TextUtils.isEmpty(expiredAppId)) {
                    EventDatabase bundleDatabase = this.eventDatabase;
                    requireNonNull(bundleDatabase);
                    ConfigBundle bundle = bundleDatabase.loadBundle(expiredAppId);
                    if (bundle != null) {
                        handleBundle(bundle);
                    }
                }
                return;
            }
            // The rowid is read only once per run, while the cached value is -1.
            if (this.lastRawEventRowId == -1) {
                EventDatabase rowDatabase = this.eventDatabase;
                requireNonNull(rowDatabase);
                long maxRowId = -1L;
                Cursor rowCursor = null;
                try {
                    // Only the single highest rowid is fetched. If the table is empty or an error
                    // occurs, maxRowId stays -1.
                    rowCursor = rowDatabase.getDatabase().rawQuery("select rowid from raw_events order by rowid desc limit 1;", null);
                    if (rowCursor.moveToFirst()) {
                        maxRowId = rowCursor.getLong(0);
                    }
                } catch (SQLiteException e) {
                    ScreenLogger rowLogger = ((AnalyticsContext) rowDatabase.context).logger;
                    AnalyticsContext.ensureInitialized(rowLogger);
                    rowLogger.errorLog.logWithArg(e, "Error querying raw events");
                } finally {
                    if (rowCursor != null) {
                        rowCursor.close();
                    }
                }
                this.lastRawEventRowId = maxRowId;
            }
            int maxBundles = getAnalyticsPipeline().getInt(appId, Flags.maxBundlesPerUpload);
            // Negative flag values are clamped to 0. Any non-positive limit then fails the
            // checkArgument below, as does a non-positive maxBundles.
            int intValue = Math.max(0, getAnalyticsPipeline().getInt(appId, Flags.maxBatchBytes));
            EventDatabase queueDatabase = this.eventDatabase;
            requireNonNull(queueDatabase);
            AnalyticsContext queueContext = (AnalyticsContext) queueDatabase.context;
            queueDatabase.checkOnWorkerThread();
            queueDatabase.checkRegistered();
            Checks.checkArgument(maxBundles > 0);
            Checks.checkArgument(intValue > 0);
            Checks.checkNotEmpty(appId);
            List<Pair> list;
            Cursor queueCursor = null;
            try {
                // Fetches up to maxBundles rows for this app in ascending rowid order. Column 0 is
                // the rowid, column 1 is the gzipped blob, and column 2 is retry_count, which may
                // be NULL.
                queueCursor = queueDatabase.getDatabase().query("queue", new String[]{"rowid", "data", "retry_count"}, "app_id=?", new String[]{appId}, null, null, "rowid", String.valueOf(maxBundles));
                if (!queueCursor.moveToFirst()) {
                    list = Collections.emptyList();
                } else {
                    ArrayList<Pair> bundles = new ArrayList<>();
                    // Running total of the uncompressed sizes of the bundles accepted so far.
                    int totalBytes = 0;
                    do {
                        long rowId = queueCursor.getLong(0);
                        try {
                            byte[] compressed = queueCursor.getBlob(1);
                            ReadRepository gzipRepo = queueDatabase.controller.bundleRepository;
                            requireNonNull(gzipRepo);
                            byte[] data;
                            try {
                                // Decompresses in 1024-byte chunks until read returns zero or
                                // less; it returns -1 at the end of the stream.
                                ByteArrayInputStream byteStream = new ByteArrayInputStream(compressed);
                                GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = gzipStream.read(buffer);
                                    if (read <= 0) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                                gzipStream.close();
                                byteStream.close();
                                data = output.toByteArray();
                            } catch (IOException e) {
                                ScreenLogger gzipLogger = ((AnalyticsContext) gzipRepo.context).logger;
                                AnalyticsContext.ensureInitialized(gzipLogger);
                                gzipLogger.errorLog.logWithArg(e, "Failed to ungzip content");
                                throw e;
                            }
                            // The first bundle is always taken; later ones only while the total stays within the limit.
                            if (!bundles.isEmpty() && data.length + totalBytes > intValue) {
                                break;
                            }
                            com.google.android.gms.internal.measurement.f0_2 queuedBuilder;
                            try {
                                // On a parse failure, continue in a do-while jumps to the loop
                                // condition. The cursor therefore advances and the row is skipped
                                // without adding to totalBytes.
                                queuedBuilder = (com.google.android.gms.internal.measurement.f0_2) ReadRepository.mergeFrom(com.google.android.gms.internal.measurement.g0.U0(), data);
                            } catch (IOException e) {
                                ScreenLogger mergeLogger = queueContext.logger;
                                AnalyticsContext.ensureInitialized(mergeLogger);
                                mergeLogger.errorLog.logWithArgs(ScreenLogger.safeId(appId), e, "Failed to merge queued bundle. appId");
                                continue;
                            }
                            // The stored retry_count is passed to yuu only when the column is not
                            // NULL.
                            if (!queueCursor.isNull(2)) {
                                queuedBuilder.yuu(queueCursor.getInt(2));
                            }
                            totalBytes += data.length;
                            // Each parsed bundle is paired with its queue rowid, so the rowids can
                            // later be recorded as in flight.
                            bundles.add(Pair.create((com.google.android.gms.internal.measurement.g0) queuedBuilder.mochizou(), Long.valueOf(rowId)));
                        } catch (IOException e) {
                            ScreenLogger unzipLogger = queueContext.logger;
                            AnalyticsContext.ensureInitialized(unzipLogger);
                            unzipLogger.errorLog.logWithArgs(ScreenLogger.safeId(appId), e, "Failed to unzip queued bundle. appId");
                        }
                    } while (queueCursor.moveToNext() && totalBytes <= intValue);
                    list = bundles;
                }
            } catch (SQLiteException e) {
                ScreenLogger queueLogger = queueContext.logger;
                AnalyticsContext.ensureInitialized(queueLogger);
                queueLogger.errorLog.logWithArgs(ScreenLogger.safeId(appId), e, "Error querying bundles. appId");
                list = Collections.emptyList();
            } finally {
                if (queueCursor != null) {
                    queueCursor.close();
                }
            }
            // Nothing to send. The method returns before uploadingRowIds or lastUpload are
            // touched.
            if (list.isEmpty()) {
                return;
            }
            ConsentSettings consent = getConsentState(appId);
            ConsentType adStorage = ConsentType.AD_STORAGE;
            // Trimming by falling() happens only when AD_STORAGE consent is granted.
            if (consent.isGranted(adStorage)) {
                // Keep only the leading bundles whose non-empty value matches the first non-empty one.
                Iterator it = list.iterator();
                String referenceValue = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String candidate = ((com.google.android.gms.internal.measurement.g0) ((Pair) it.next()).first).falling();
                    if (!candidate.isEmpty()) {
                        referenceValue = candidate;
                        break;
                    }
                }
                // Example: for values "", "a", "", "b", "a", the reference is "a" and index 3
                // differs, so only the first three bundles are kept. Bundles with an empty value
                // never cause a cut, and when all values are empty nothing is trimmed.
                if (referenceValue != null) {
                    for (int position = 0; position < list.size(); position++) {
                        com.google.android.gms.internal.measurement.g0 entry = (com.google.android.gms.internal.measurement.g0) list.get(position).first;
                        if (!entry.falling().isEmpty() && !entry.falling().equals(referenceValue)) {
                            list = list.subList(0, position);
                            break;
                        }
                    }
                }
            }
            com.google.android.gms.internal.measurement.d0_2 d0_ = com.google.android.gms.internal.measurement.e0_2.misuzu();
            // Taken after trimming, so only the kept bundles are rebuilt, sent and recorded as in
            // flight.
            int bundleCount = list.size();
            ArrayList<Long> pendingEventIds = new ArrayList<>(list.size());
            AnalyticsPipeline settingsPipeline = getAnalyticsPipeline();
            // The setting must equal "1" exactly. uploadAvailable also requires AD_STORAGE
            // consent.
            boolean userDataEnabled = "1".equals(settingsPipeline.settings.getSetting(appId, "gaia_collection_enabled"));
            boolean uploadAvailable = userDataEnabled && getConsentState(appId).isGranted(adStorage);
            boolean adStorageGranted = getConsentState(appId).isGranted(adStorage);
            boolean analyticsStorageGranted = getConsentState(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
            z3_2.kazuya();
            // When this flag is false, g0.J is applied to every bundle further down.
            boolean adsStorage = getAnalyticsPipeline().getBoolean(appId, Flags.enhancedUserIdAllowed);
            // Each kept bundle becomes a builder through kana, and its rowid is added to
            // pendingEventIds. Each edit below works on connectionState.misuzu after a call to
            // midori(), and new edits should keep that order.
            for (int index = 0; index < bundleCount; index++) {
                ReadRepository hashRepo = this.bundleRepository;
                com.google.android.gms.internal.measurement.f0_2 connectionState = (com.google.android.gms.internal.measurement.f0_2) ((com.google.android.gms.internal.measurement.g0) list.get(index).first).kana();
                pendingEventIds.add((Long) list.get(index).second);
                getAnalyticsPipeline().refresh();
                connectionState.midori();
                com.google.android.gms.internal.measurement.g0.l((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                connectionState.midori();
                // Every bundle in this batch gets the same pass time, removeHead.
                com.google.android.gms.internal.measurement.g0.S((com.google.android.gms.internal.measurement.g0) connectionState.misuzu, removeHead);
                connectionState.midori();
                com.google.android.gms.internal.measurement.g0.x((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);

                // When user data is not enabled or ad storage is denied, annzuno is applied. The
                // same call is made for the google_signals rule below.
                if (!uploadAvailable) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.annzuno((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                if (!adStorageGranted) {
                    connectionState.kakusu();
                    connectionState.tsugeru();
                }

                // g0.r is also applied by the app_instance_id rule, which then sets a generated id
                // through g0.M.
                if (!analyticsStorageGranted) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.r((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                // Before each rule check, loadRules(appId) is called. The rules map then gives
                // this app's set of field names, or null, which skips every rule.
                EventSink sink = this.eventSink;
                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                LookupMap rules = sink.redactionRules;
                Set set = (Set) rules.getOrDefault(appId, null);
                if (set != null) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.K((com.google.android.gms.internal.measurement.g0) connectionState.misuzu, set);
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                // "device_info" triggers both this rule and the os_version rule below.
                if (rules.getOrDefault(appId, null) != null && (((Set) rules.getOrDefault(appId, null)).contains("device_model") || ((Set) rules.getOrDefault(appId, null)).contains("device_info"))) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.d0((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                if (rules.getOrDefault(appId, null) != null && (((Set) rules.getOrDefault(appId, null)).contains("os_version") || ((Set) rules.getOrDefault(appId, null)).contains("device_info"))) {
                    // With truncateOsVersion on, only the text before the first dot is kept, so
                    // "13.1.2" becomes "13". An empty version or one with no dot is left
                    // unchanged. With the flag off, b0 is applied instead.
                    if (getAnalyticsPipeline().getBoolean(appId, Flags.truncateOsVersion)) {
                        String osVersion = ((com.google.android.gms.internal.measurement.g0) connectionState.misuzu).meihaku();
                        if (!TextUtils.isEmpty(osVersion)) {
                            int firstDot = osVersion.indexOf(".");
                            if (firstDot != -1) {
                                String major = osVersion.substring(0, firstDot);
                                connectionState.midori();
                                com.google.android.gms.internal.measurement.g0.a0((com.google.android.gms.internal.measurement.g0) connectionState.misuzu, major);
                            }
                        }
                    } else {
                        connectionState.midori();
                        com.google.android.gms.internal.measurement.g0.b0((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                    }
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                if (rules.getOrDefault(appId, null) != null && ((Set) rules.getOrDefault(appId, null)).contains("user_id")) {
                    // indexOfUserProperty returns -1 when no "_id" property exists, and then
                    // nothing is changed.
                    int userIdIndex = ReadRepository.indexOfUserProperty(connectionState, "_id");
                    if (userIdIndex != -1) {
                        connectionState.midori();
                        com.google.android.gms.internal.measurement.g0.R((com.google.android.gms.internal.measurement.g0) connectionState.misuzu, userIdIndex);
                    }
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                if (rules.getOrDefault(appId, null) != null && ((Set) rules.getOrDefault(appId, null)).contains("google_signals")) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.annzuno((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                if (rules.getOrDefault(appId, null) != null && ((Set) rules.getOrDefault(appId, null)).contains("app_instance_id")) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.r((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                    HashMap sessions = this.sessionsByApp;
                    TimedSession session = (TimedSession) sessions.get(appId);
                    // A new random instance id replaces a missing or expired one.
                    boolean expired = true;
                    if (session != null) {
                        // The expiry is createdAt plus instanceIdLifetime, compared against
                        // elapsedRealtime. For example, 5,000 plus 3,600,000 expires once the
                        // clock passes 3,605,000.
                        long expiresAt = getAnalyticsPipeline().getLong(appId, Flags.instanceIdLifetime) + session.createdAt;
                        getClock();
                        expired = expiresAt < SystemClock.elapsedRealtime();
                    }
                    if (expired) {
                        MetadataStore randomSource = getMetadataStore();
                        byte[] randomBytes = new byte[16];
                        randomSource.getSecureRandom().nextBytes(randomBytes);
                        // The 16 random bytes are read as an unsigned number and formatted as 32
                        // hex digits. Zero padding keeps the length at 32 even when the leading
                        // bytes are zero.
                        String instanceId = String.format(Locale.US, "%032x", new BigInteger(1, randomBytes));
                        session = new TimedSession(this, instanceId);
                        // The new session replaces the old one for this app, so later bundles in
                        // the same batch reuse its id.
                        sessions.put(appId, session);
                    }
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.M((com.google.android.gms.internal.measurement.g0) connectionState.misuzu, session.id);
                }

                requireNonNull(sink);
                sink.checkOnWorkerThread();
                sink.loadRules(appId);
                // The enhanced_user_id rule and a false enhancedUserIdAllowed flag both lead to
                // the same g0.J call.
                if (rules.getOrDefault(appId, null) != null && ((Set) rules.getOrDefault(appId, null)).contains("enhanced_user_id")) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.J((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                if (!adsStorage) {
                    connectionState.midori();
                    com.google.android.gms.internal.measurement.g0.J((com.google.android.gms.internal.measurement.g0) connectionState.misuzu);
                }

                // The hash is taken from the fully edited bundle, after every consent and
                // redaction step. Edits placed after this point would not be reflected in the
                // hash.
                if (getAnalyticsPipeline().getBoolean(appId, Flags.bundleHashEnabled)) {
                    byte[] bundleBytes = ((com.google.android.gms.internal.measurement.g0) connectionState.mochizou()).kazuya();
                    requireNonNull(hashRepo);
                    connectionState.weldenor(hashRepo.computeHash(bundleBytes));
                }

                d0_.midori();
                // The built bundle is appended to the batch builder d0_.
                com.google.android.gms.internal.measurement.e0_2.tazusawaru((com.google.android.gms.internal.measurement.e0_2) d0_.misuzu, (com.google.android.gms.internal.measurement.g0) connectionState.mochizou());
            }

            ReadRepository formatRepo = this.bundleRepository;
            String jsonMessage = null;
            // Level 2 is Log.VERBOSE. The readable batch text is produced only when that level is
            // loggable; otherwise the log line receives null.
            if (Log.isLoggable(getLogger().getLogTag(), 2)) {
                requireNonNull(formatRepo);
                jsonMessage = formatRepo.formatBatch((com.google.android.gms.internal.measurement.e0_2) d0_.mochizou());
            }
            requireNonNull(formatRepo);
            // The serialized batch becomes the request body, and its length is logged as the
            // uncompressed size.
            byte[] jsonRequestData = ((com.google.android.gms.internal.measurement.e0_2) d0_.mochizou()).kazuya();
            // The resolved target supplies both the URL string and the request headers.
            UploadTarget uploadTarget = this.endpointResolver.resolve(appId);
            try {
                // This holds because the list was non-empty and trimming never cuts at or before
                // the first bundle with a non-empty value.
                Checks.checkArgument(!pendingEventIds.isEmpty());
                // An existing record is only logged and is left in place. Otherwise this batch's
                // rowids become the in-flight set.
                if (this.uploadingRowIds != null) {
                    getLogger().getAlertLog().log("Set uploading progress before finishing the previous upload");
                } else {
                    this.uploadingRowIds = new ArrayList<>(pendingEventIds);
                }
                // Recorded before the request is posted, using this pass's start time.
                this.analyticsClient.lastUpload.set(removeHead);

                // The app label in the log comes from d0_.kana().X0(), with "?" used when the
                // batch has no bundles.
                String bundleAppId = bundleCount > 0 ? d0_.kana().X0() : "?";
                getLogger().getTraceLog()
                        .logFormatted("Uploading data. app, uncompressed size, data", bundleAppId, jsonRequestData.length, jsonMessage);

                this.uploadStarted = true;
                requireNonNull(uploadRepo);
                URL url = new URL((String) uploadTarget.url);
                Map headers = uploadTarget.headers();
                // Callback handed to UploadRunnable, carrying this controller and the app id.
                ActivityTask uploadCallback = new ActivityTask(10, this, appId);
                uploadRepo.checkOnWorkerThread();
                uploadRepo.checkRegistered();
                AnalyticsContext repoContext = (AnalyticsContext) uploadRepo.context;
                // The request runs as an UploadRunnable on the repository context's task executor.
                // This method returns without waiting for it.
                repoContext.getTaskExecutor().post(new UploadRunnable(uploadRepo, appId, url, jsonRequestData, headers, uploadCallback));
            } catch (MalformedURLException e) {
                // No request is posted. uploadingRowIds, lastUpload and uploadStarted were already
                // set above and are not undone here.
                getLogger().getAlertLog().logWithArgs(ScreenLogger.safeId(appId), (String) uploadTarget.url, "Failed to parse upload URL. Not uploading. appId");
            }
        } finally {
            // Runs on every exit, including each early return, so the flag and lock are released
            // once per call.
            this.uploading = false;
            releaseUploadLock();
        }
    }
}
