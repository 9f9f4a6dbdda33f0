/*
 * Turns one batch of stored raw events for an app into an upload bundle and queues it, all inside
 * a single EventDatabase transaction. processBatch fills a HealthMonitorState through
 * collectRawEvents. It then walks the raw events once: it drops blocked events, marks conversion
 * and real-time events, checks conversion value and currency, merges close _e and _vs pairs, and
 * appends each remaining event to the bundle. After the last event it sums engagement time, may
 * record _npa from a device account check, seeds FilterContext with stored audience results,
 * evaluates event and property filters with FilterEvaluator, samples events, updates AppInfo
 * bookkeeping, inserts the compressed bundle into the queue table and deletes the consumed raw
 * rows before committing. Many SQLite and parse errors inside these steps are logged and the step
 * goes on. Other throwables are kept in error, end the transaction without marking it successful,
 * and are rethrown through rethrowUnchecked.
 */
package app.measurement;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import arraymap.CompactIterator;
import arraymap.CompactKeySet;
import arraymap.CompactMap;
import arraymap.CompactMapBase;
import checks.Guard;
import com.google.android.gms.internal.measurement.D2_2;
import com.google.android.gms.internal.measurement.Y0_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.s1_2;
import compat.Permissions;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import listeners.CacheStore;

/**
 * Holds the stores, engines and per-batch state that processBatch reaches through its fields.
 * Several steps read the same kinds of fields from other controller instances instead:
 * engine.controller for the account check, filters.controller for audience filtering, and
 * queueDb.controller for compression. So a change to one of those steps has to follow which
 * controller's database or config is being read there, not only this one's fields.
 */
public final class AnalyticsEventController implements AnalyticsComponent {
    public static volatile AnalyticsEventController instance;
    public HashEngine sessionHashEngine;
    public ArrayList pendingEvents;
    public ArrayList eventBuffer;
    /**
     * Transaction holder for processBatch. beginTransaction, setTransactionSuccessful and
     * endTransaction are called on the object read from this field. It is read again and passed to
     * ensureInitialized before each use instead of being kept in one local across steps.
     */
    public EventDatabase database;
    public boolean initialized;
    public ArrayList eventQueue;
    /**
     * Audience evaluation state shared with EventRewriter, FilterEvaluator and AudienceResults. At
     * the start of filter evaluation, processBatch overwrites its appId, failedAudienceIds,
     * audienceResults, bundleStartTime and bundleEndTime, so those fields hold nothing from an
     * earlier batch when evaluation begins.
     */
    public FilterContext filterContext;
    public int batchSize;
    public int retryCount;
    public FileChannel lockChannel;
    public ServiceHolder serviceHolder;
    public long lastTimestamp;
    public String lastAppId;
    public EventGate eventGate;
    public BatchBuilder batchBuilder;
    public boolean uploading;
    public boolean cleanupNeeded;
    public FileLock fileLock;
    public boolean processingQueue;
    public FetchState fetchState;
    public BatchConfig batchConfig;
    /**
     * Created with this controller and handed to AnalyticsUtils.logError when a blocked raw event
     * is reported during the per-event pass.
     */
    public final CacheStore listener = new CacheStore(this);
    /**
     * Supplies the name formatter used by the blocked-event warning and by the conversion and
     * real-time verbose logs in the per-event pass.
     */
    public final AnalyticsContext analyticsContext;
    /**
     * Passed together with the limit to collectRawEvents to choose which raw events are loaded;
     * processBatch reads it and does not change it.
     */
    public long lastEventTime;
    public final BatchQueue batchQueue;
    /**
     * processBatch passes this engine to ensureInitialized before calling HashEngine's static
     * parameter helpers (findParam, getParamValue, putParam, indexOfUserProperty). It also reads
     * the engine's controller and owner to run the ad personalization account check.
     */
    public final HashEngine hashEngine;
    public final HashEngine bundleHashEngine;
    /**
     * Per-app configuration used by the per-event pass and by sampling: blocked and conversion
     * event names, the two blacklist settings, sample rates, the time zone offset setting, and the
     * measurement config whose version is written into the bundle.
     */
    public final RemoteConfigStore remoteConfigStore;
    public final HashMap appStates;
    public final HashMap appSettings;

    /**
     * Builds an upload bundle from the stored raw events, evaluates the audience filters,
     * applies sampling and stores the bundle in the upload queue. Returns false when
     * there were no raw events to bundle.
     */
    public final boolean processBatch(long limit) {
        // The outermost catch takes any throwable that escapes the labeled blocks and throws what
        // rethrowUnchecked returns. Because of this, the checked exceptions from account lookups
        // and gzip compression need no throws clause on processBatch.
        try {
            EventDatabase transactionDb = database;
            ensureInitialized(transactionDb);
            // One transaction covers loading the raw events, updating aggregates and filter
            // results, inserting the queue row and deleting the raw rows. It is ended on three
            // paths: the empty-batch return, the abort path after processLoop, and the final
            // commit.
            transactionDb.beginTransaction();
            // hasRealtime becomes 1 once some event in this batch keeps its _r parameter under the
            // daily real-time cap. It is written into the queue row's has_realtime column and is
            // not reset between events.
            int hasRealtime;
            // pendingEngagement/engagementIndex and pendingScreenView/screenViewIndex remember the
            // latest unmerged _e or _vs builder and the bundle position it was appended at. A
            // partner event whose timestamp is within 1000 of it can then overwrite that bundle
            // position with a merged copy.
            com.google.android.gms.internal.measurement.X_2 pendingEngagement;
            int eventIndex;
            com.google.android.gms.internal.measurement.X_2 pendingScreenView;
            int screenViewIndex;
            int engagementIndex;
            // eventCount counts the events appended to the bundle so far. Blocked events are not
            // appended, so this count, and not eventIndex, is the bundle position the next
            // appended event will take. For example, if raw event 2 is blocked, raw event 3 lands
            // at position 2.
            int eventCount;
            Throwable error;
            com.google.android.gms.internal.measurement.f0_2 bundle;
            // rawBatch carries three lists that later steps depend on: rawEvents (rewritten in
            // place as events are edited), bundle (the template whose X0() supplies the app id)
            // and rowIds (used to delete the consumed raw rows).
            HealthMonitorState rawBatch;
            loadBatch: {
                try {
                    rawBatch = new HealthMonitorState(this);
                    EventDatabase loadDb = database;
                    ensureInitialized(loadDb);
                    // collectRawEvents fills rawBatch using the limit and lastEventTime. Nothing
                    // in processBatch checks the limit again; the loop simply runs to the end of
                    // whatever list was loaded.
                    loadDb.collectRawEvents(limit, lastEventTime, rawBatch);
                    ArrayList rawEvents = (ArrayList) rawBatch.rawEvents;
                    // A null or empty event list means there is nothing to bundle. The transaction
                    // is marked successful, ended below, and false is returned without touching
                    // the queue or the filter tables.
                    if (rawEvents != null && !rawEvents.isEmpty()) {
                        // The working bundle comes from kana() on rawBatch.bundle, cast to f0_2.
                        // Later steps edit bundle but read the app id from rawBatch.bundle.X0(),
                        // so the two objects must keep the same app id.
                        bundle = (com.google.android.gms.internal.measurement.f0_2) ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                .kana();
                        bundle.midori();
                        // g0.L is applied to the bundle's message before the per-event pass
                        // appends events to it with g0.c. Sampling makes the same L call before
                        // yukari when some events are left out.
                        com.google.android.gms.internal.measurement.g0.L((com.google.android.gms.internal.measurement.g0) bundle.misuzu);
                        // The -1 indices and null pending builders mean no _e or _vs merge target
                        // exists until one of those events has been recorded.
                        screenViewIndex = -1;
                        eventIndex = 0;
                        eventCount = 0;
                        hasRealtime = 0;
                        pendingEngagement = null;
                        engagementIndex = -1;
                        pendingScreenView = null;
                        break loadBatch;
                    }
                    EventDatabase emptyDb = database;
                    ensureInitialized(emptyDb);
                    emptyDb.setTransactionSuccessful();
                } catch (Throwable ex) {
                    error = ex;
                    EventDatabase failedDb = database;
                    ensureInitialized(failedDb);
                    failedDb.endTransaction();
                    throw error;
                }
                // Reached after setTransactionSuccessful on the empty-batch path. Ending the
                // transaction here makes the false return leave the database without an open
                // transaction.
                EventDatabase finishDb = database;
                ensureInitialized(finishDb);
                finishDb.endTransaction();
                return false;
            }
            // processLoop visits raw events by eventIndex and runs the finishing steps once
            // eventIndex reaches the list size. An unlabeled break in the catch blocks at this
            // nesting level leaves processLoop with the throwable stored in error. An unlabeled
            // break inside the inner cursor loops only leaves that inner loop.
            processLoop: while (true) {
                int size;
                try {
                    // The size is read on every pass. The finishing branch runs once, after the
                    // raw event at the last index has been handled, and ends with return true.
                    size = ((ArrayList) rawBatch.rawEvents).size();
                } catch (Throwable ex) {
                    error = ex;
                    break;
                }
                AnalyticsContext appContext = this.analyticsContext;
                RemoteConfigStore configStore = remoteConfigStore;
                HashEngine engine = hashEngine;
                if (eventIndex >= size) {
                    // All raw events are in the bundle: sum up the engagement time first.
                    int index = 0;
                    // The total adds the positive _et values of the events kept in the bundle. For
                    // example, values 1200, 0 and 3400 give 4600, because the 0 fails the
                    // greater-than-zero test.
                    long engagementTotal = 0L;
                    while (index < eventCount) {
                        try {
                            // The loop bound is eventCount, the number of appended events. Blocked
                            // raw events therefore never take part in the sum.
                            com.google.android.gms.internal.measurement.Y_2 event = ((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                    .T0(index);
                            boolean isEngagement = "_e".equals(event.miwatasu());
                            sumEngagement: {
                                // An _e event that carries an _fr parameter is handed to
                                // bundle.kana(index), and both eventCount and index are
                                // decremented. After the index++ below, the loop looks at the same
                                // position again, and the dropped event's _et is not added to the
                                // total.
                                if (isEngagement) {
                                    ensureInitialized(engine);
                                    if (HashEngine.findParam(event, "_fr") != null) {
                                        bundle.kana(index);
                                        eventCount--;
                                        index--;
                                        break sumEngagement;
                                    }
                                }
                                ensureInitialized(engine);
                                com.google.android.gms.internal.measurement.b0_2 param = HashEngine.findParam(event, "_et");
                                if (param != null) {
                                    Long engagementTime;
                                    // A value is read only when param.b() is true; otherwise
                                    // engagementTime stays null and the parameter adds nothing.
                                    if (param.b()) {
                                        engagementTime = param.tazusawaru();
                                    } else {
                                        engagementTime = null;
                                    }
                                    if (engagementTime != null && engagementTime > 0L) {
                                        engagementTotal += engagementTime;
                                    }
                                }
                            }
                            index++;
                        } catch (Throwable ex) {
                            error = ex;
                            break processLoop;
                        }
                    }
                    try {
                        // addEngagementTime gets the same total twice: first with false here, and
                        // again with true further down only when the bundle has a _sid user
                        // property.
                        addEngagementTime(bundle, engagementTotal, false);
                        for (Iterator eventIterator = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                .chuugoku()).iterator(); eventIterator.hasNext();) {
                            com.google.android.gms.internal.measurement.Y_2 event = (com.google.android.gms.internal.measurement.Y_2) eventIterator.next();
                            // The first _s event in the bundle deletes the stored _se user
                            // property for the app id from bundle.sakura(). The break keeps the
                            // delete to a single call when several _s events exist.
                            if ("_s".equals(event.miwatasu())) {
                                EventDatabase propertyDb = database;
                                ensureInitialized(propertyDb);
                                propertyDb.deleteUserProperty(bundle.sakura(), "_se");
                                break;
                            }
                        }
                        if (HashEngine.indexOfUserProperty(bundle, "_sid") >= 0) {
                            addEngagementTime(bundle, engagementTotal, true);
                        } else {
                            // When there is no _sid user property, an _se user property found in
                            // the bundle is passed by index to g0.R, and an error is logged with
                            // the app id.
                            int sessionEngagementIndex = HashEngine.indexOfUserProperty(bundle, "_se");
                            if (sessionEngagementIndex >= 0) {
                                bundle.midori();
                                com.google.android.gms.internal.measurement.g0.R((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                        sessionEngagementIndex);
                                getLogger().error()
                                        .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0()),
                                        "Session engagement user property is in the bundle without session ID. appId");
                            }
                        }
                        ensureInitialized(engine);
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    // The account check reads its config and database through engine.controller
                    // and logs through engine.owner. It does not go through this controller's
                    // remoteConfigStore or database fields directly.
                    AnalyticsEventController controller = engine.controller;
                    AnalyticsContext engineContext = (AnalyticsContext) engine.owner;
                    // The adPersonalization block either writes an _npa user property into the
                    // bundle or leaves it alone. A denied permission, a missing hosted account, or
                    // a lookup exception caches FALSE with the check time, so a later batch within
                    // a day skips the account query.
                    adPersonalization: {
                        EnvironmentInfo envInfo;
                        long checkTime;
                        noHostedAccount: {
                            ScreenLogger accountLogger;
                            Exception accountError;
                            accountCheckFailed: {
                                accountFetchFailed: {
                                    try {
                                        engineContext.getLogger().verbose()
                                                .log("Checking account type status for ad personalization signals");
                                        RemoteConfigStore controllerConfig = controller.remoteConfigStore;
                                        ensureInitialized(controllerConfig);
                                        String accountAppId = bundle.sakura();
                                        controllerConfig.checkOnWorkerThread();
                                        com.google.android.gms.internal.measurement.O_2 measurementConfig = controllerConfig.getConfig(accountAppId);
                                        checkAccounts: {
                                            // The check needs three things: the app's measurement
                                            // config exists with annzuno() true, AppInfo exists,
                                            // and account type checking is enabled on it. If any
                                            // is missing, control reaches the break after
                                            // checkAccounts and the bundle is unchanged.
                                            if (measurementConfig != null && measurementConfig.annzuno()) {
                                                EventDatabase controllerDb = controller.database;
                                                ensureInitialized(controllerDb);
                                                AppInfo appInfo = controllerDb.getAppInfo(bundle.sakura());
                                                if (appInfo != null && appInfo.isAccountTypeCheckEnabled()) {
                                                    envInfo = engineContext.getEnvironmentInfo();
                                                    envInfo.checkOnWorkerThread();
                                                    AnalyticsContext envContext = (AnalyticsContext) envInfo.owner;
                                                    // checkTime is also the value stored as
                                                    // accountCheckTime with each new cached result. For
                                                    // example, a result cached 90,000,000 ms ago is
                                                    // older than 86,400,000 and is cleared before it is
                                                    // read.
                                                    checkTime = System.currentTimeMillis();
                                                    // The cached account type result is kept for one day.
                                                    if (checkTime - envInfo.accountCheckTime > 86400000L) {
                                                        envInfo.hostedAccountCache = null;
                                                    }
                                                    Boolean cachedHostedAccount = envInfo.hostedAccountCache;
                                                    // A null cache starts a fresh lookup. A cached FALSE
                                                    // leaves at once through break adPersonalization. A
                                                    // cached TRUE goes straight to writing _npa without
                                                    // querying any accounts.
                                                    if (cachedHostedAccount == null) {
                                                        Context appCtx = envContext.context;
                                                        int permission = Permissions.check(appCtx,
                                                                "android.permission.GET_ACCOUNTS");
                                                        accountLogger = envContext.logger;
                                                        // A nonzero result from Permissions.check is treated
                                                        // as not granted. The warning is logged and FALSE is
                                                        // cached with checkTime, so the account query is not
                                                        // attempted again until the cached result is a day
                                                        // old.
                                                        if (permission != 0) {
                                                            AnalyticsContext.checkComponent(accountLogger);
                                                            accountLogger.warningChannel.log("Permission error checking for dasher/unicorn accounts");
                                                            envInfo.accountCheckTime = checkTime;
                                                            envInfo.hostedAccountCache = Boolean.FALSE;
                                                            break checkAccounts;
                                                        }
                                                        // The AccountManager is created on first use and
                                                        // kept on envInfo, so later checks reuse it.
                                                        if (envInfo.accountManager == null) {
                                                            envInfo.accountManager = AccountManager.get(appCtx);
                                                        }
                                                        AccountManager accountManager;
                                                        String[] features;
                                                        try {
                                                            // These throws can never run. They let the catch
                                                            // clause below name checked exception types that
                                                            // Java otherwise rejects for a try block that cannot
                                                            // throw them.
                                                            if (false) {
                                                                throw (AuthenticatorException) null;
                                                            }
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            if (false) {
                                                                throw (OperationCanceledException) null;
                                                            }
                                                            accountManager = envInfo.accountManager;
                                                            features = new String[]{"service_HOSTED"};
                                                        } catch (AuthenticatorException | IOException | OperationCanceledException ex) {
                                                            accountError = ex;
                                                            break accountCheckFailed;
                                                        }
                                                        try {
                                                            // getResult() blocks until the account query
                                                            // finishes. An account with the service_HOSTED
                                                            // feature caches TRUE. Otherwise the service_uca
                                                            // feature is queried, and a null or empty result
                                                            // leaves through noHostedAccount, which caches
                                                            // FALSE.
                                                            Account[] hostedAccounts = (Account[]) accountManager.getAccountsByTypeAndFeatures("com.google",
                                                                    features, null, null).getResult();
                                                            if (hostedAccounts != null && hostedAccounts.length > 0) {
                                                                envInfo.hostedAccountCache = Boolean.TRUE;
                                                            } else {
                                                                Account[] ucaAccounts = (Account[]) envInfo.accountManager.getAccountsByTypeAndFeatures("com.google",
                                                                        new String[]{"service_uca"}, null, null)
                                                                        .getResult();
                                                                if (ucaAccounts == null) {
                                                                    break noHostedAccount;
                                                                }
                                                                if (ucaAccounts.length <= 0) {
                                                                    break noHostedAccount;
                                                                }
                                                                envInfo.hostedAccountCache = Boolean.TRUE;
                                                            }
                                                            // The check time is stored here only after TRUE was
                                                            // cached. The FALSE outcomes store it in their own
                                                            // blocks, either the permission branch or the shared
                                                            // tail.
                                                            envInfo.accountCheckTime = checkTime;
                                                        } catch (AuthenticatorException | IOException | OperationCanceledException ex) {
                                                            accountError = ex;
                                                            break accountFetchFailed;
                                                        }
                                                    } else if (!cachedHostedAccount) {
                                                        break adPersonalization;
                                                    }
                                                    // Reached after a cached or freshly found TRUE. The
                                                    // n0_2 is built with name _npa, the time from
                                                    // getCurrentTime() passed to miwatasu, and 1 passed
                                                    // to falling.
                                                    engineContext.getLogger().infoChannel
                                                            .log("Turning off ad personalization due to account type");
                                                    m1_2 propertyBuilder = com.google.android.gms.internal.measurement.n0_2.tazusawaru();
                                                    propertyBuilder.midori();
                                                    com.google.android.gms.internal.measurement.n0_2.kakusu((com.google.android.gms.internal.measurement.n0_2) propertyBuilder.misuzu,
                                                            "_npa");
                                                    long setTimestamp = engineContext.getEnvironmentInfo().getCurrentTime();
                                                    propertyBuilder.midori();
                                                    com.google.android.gms.internal.measurement.n0_2.miwatasu((com.google.android.gms.internal.measurement.n0_2) propertyBuilder.misuzu,
                                                            setTimestamp);
                                                    propertyBuilder.midori();
                                                    com.google.android.gms.internal.measurement.n0_2.falling((com.google.android.gms.internal.measurement.n0_2) propertyBuilder.misuzu,
                                                            1L);
                                                    com.google.android.gms.internal.measurement.n0_2 npaProperty = (com.google.android.gms.internal.measurement.n0_2) propertyBuilder.mochizou();
                                                    int propertyIndex = 0;
                                                    // The bundle's user properties are scanned by index
                                                    // up to H0(). An existing _npa is passed to g0.P at
                                                    // its index; if none is found, the new property is
                                                    // passed to g0.Q after the scan.
                                                    while (true) {
                                                        if (propertyIndex >= ((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                                                .H0()) {
                                                            bundle.midori();
                                                            com.google.android.gms.internal.measurement.g0.Q((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                                                    npaProperty);
                                                            break;
                                                        }
                                                        if ("_npa"
                                                                .equals(((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                                                .V0(propertyIndex).tsugeru())) {
                                                            bundle.midori();
                                                            com.google.android.gms.internal.measurement.g0.P((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                                                    propertyIndex, npaProperty);
                                                            break;
                                                        }
                                                        propertyIndex++;
                                                    }
                                                }
                                            }
                                        }
                                        // Ends the account check on the normal paths: after _npa
                                        // is written, after a permission denial, and when the
                                        // config or AppInfo conditions are not met.
                                        break adPersonalization;
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break;
                                    }
                                }
                            }
                            // Both exception paths log the stored exception on the error channel,
                            // then fall into the tail below that caches FALSE.
                            Exception accountException = accountError;
                            try {
                                AnalyticsContext.checkComponent(accountLogger);
                                accountLogger.errorChannel.log(accountException, "Exception checking account types");
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                        }
                        // Shared tail for the no-account and exception outcomes. Caching FALSE
                        // with checkTime means later batches within a day take the early FALSE
                        // exit and skip the account query.
                        try {
                            envInfo.accountCheckTime = checkTime;
                            envInfo.hostedAccountCache = Boolean.FALSE;
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    // hasSessionStart is 1 when the bundle contains a _s event. It decides whether
                    // event session counts are reset and whether session-scoped filter results are
                    // trimmed before evaluation.
                    int hasSessionStart;
                    List properties;
                    List events;
                    boolean scopedTimestamps;
                    boolean eventTimestamps;
                    AnalyticsContext filterOwner;
                    FilterContext filters;
                    AnalyticsEventController filterController;
                    resetSession: {
                        EventDatabase sessionDb;
                        String sessionAppId;
                        SQLiteException resetError;
                        try {
                            // Starting the bounds at Long.MAX_VALUE and Long.MIN_VALUE makes the
                            // first event replace both. After the loop, P0 holds the smallest
                            // tazusawaru() and L0 the largest; for example, 300, 100 and 200 give
                            // 100 and 300.
                            bundle.midori();
                            com.google.android.gms.internal.measurement.g0.T((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                    Long.MAX_VALUE);
                            bundle.midori();
                            com.google.android.gms.internal.measurement.g0.U((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                    Long.MIN_VALUE);
                            for (int eventPos = 0; eventPos < ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).D0(); eventPos++) {
                                com.google.android.gms.internal.measurement.Y_2 event = ((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                        .T0(eventPos);
                                if (event.tazusawaru() < ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).P0()) {
                                    long timestamp = event.tazusawaru();
                                    bundle.midori();
                                    com.google.android.gms.internal.measurement.g0.T((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                            timestamp);
                                }
                                if (event.tazusawaru() > ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).L0()) {
                                    long timestamp = event.tazusawaru();
                                    bundle.midori();
                                    com.google.android.gms.internal.measurement.g0.U((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                            timestamp);
                                }
                            }
                            bundle.meihaku();
                            bundle.mitsuki();
                            // filters is reset for this bundle: a fresh failed-audience set, a
                            // fresh result map, the app id, and the P0/L0 bounds that later reach
                            // FilterEvaluator as start and end times.
                            filters = this.filterContext;
                            ensureInitialized(filters);
                            String filterAppId = bundle.sakura();
                            events = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                    .chuugoku());
                            properties = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                    .rushiya());
                            Long startTimestamp = ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).P0();
                            Long endTimestamp = ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).L0();
                            // Guard checks on the app id and on the event and property lists run
                            // before any of them are stored in filters.
                            Guard.notEmpty(filterAppId);
                            Guard.notNull(events);
                            Guard.notNull(properties);
                            filters.appId = filterAppId;
                            filters.failedAudienceIds = new HashSet<>();
                            filters.audienceResults = new CompactMap();
                            filters.bundleStartTime = startTimestamp;
                            filters.bundleEndTime = endTimestamp;
                            // The scan stops at the first _s event. hasSessionStart stays 0 only
                            // when the iterator runs out without finding one.
                            Iterator sessionIterator = events.iterator();
                            while (true) {
                                if (!sessionIterator.hasNext()) {
                                    hasSessionStart = 0;
                                    break;
                                }
                                if ("_s".equals(((com.google.android.gms.internal.measurement.Y_2) sessionIterator.next())
                                        .miwatasu())) {
                                    hasSessionStart = 1;
                                    break;
                                }
                            }
                            D2_2.tamako();
                            filterOwner = (AnalyticsContext) filters.owner;
                            // Both flags are read per app. Loading event filters for timestamp
                            // overrides, and applying those overrides, require eventTimestamps and
                            // scopedTimestamps to be true together.
                            scopedTimestamps = filterOwner.config.isEnabled(filters.appId, Flags.SCOPED_FILTER_TIMESTAMPS);
                            D2_2.tamako();
                            String flagAppId = filters.appId;
                            Flag eventFlag = Flags.EVENT_FILTER_TIMESTAMPS;
                            eventTimestamps = filterOwner.config.isEnabled(flagAppId, eventFlag);
                            filterController = filters.controller;
                            // Without a session start in this bundle, the stored session counts in
                            // the events table are left unchanged.
                            if (hasSessionStart == 0) {
                                break resetSession;
                            }
                            sessionDb = filterController.getDatabase();
                            sessionAppId = filters.appId;
                            sessionDb.checkInitialized();
                            sessionDb.checkOnWorkerThread();
                            Guard.notEmpty(sessionAppId);
                            // A new session sets current_session_count to 0 on the app's rows in
                            // the events table. An SQLiteException is logged with the app id, and
                            // filtering continues with the next block.
                            ContentValues counts = new ContentValues();
                            counts.put("current_session_count", Integer.valueOf(0));
                            try {
                                sessionDb.getWritableDatabase().update("events", counts, "app_id = ?", new String[]{sessionAppId});
                                break resetSession;
                            } catch (SQLiteException ex) {
                                resetError = ex;
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        SQLiteException resetException = resetError;
                        try {
                            ((AnalyticsContext) sessionDb.owner).getLogger().error()
                                    .log(ScreenLogger.safeAppId(sessionAppId), resetException, "Error resetting session-scoped event counts. appId");
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    Map eventFiltersByAudience;
                    loadEventFilters: {
                        AnalyticsContext queryOwner;
                        String queryAppId;
                        SQLiteDatabase sqlDb;
                        Cursor cursor;
                        CompactMap filtersByAudience;
                        try {
                            // Starts as an empty map. The event_filters query below runs only when
                            // both timestamp flags are on, and its result is used only to override
                            // stored filter timestamps.
                            eventFiltersByAudience = Collections.emptyMap();
                            if (!eventTimestamps || !scopedTimestamps) {
                                break loadEventFilters;
                            }
                            EventDatabase filterDb = filterController.getDatabase();
                            queryOwner = (AnalyticsContext) filterDb.owner;
                            queryAppId = filters.appId;
                            Guard.notEmpty(queryAppId);
                            filtersByAudience = new CompactMap();
                            eventFiltersByAudience = filtersByAudience;
                            sqlDb = filterDb.getWritableDatabase();
                            cursor = null;
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        filtersLoaded: {
                            closeCursor: {
                                Throwable failure;
                                queryThrew: {
                                    readThrew: {
                                        SQLiteException sqlError;
                                        queryFailed: {
                                            try {
                                                // The app's event_filters rows are parsed into B_2
                                                // and grouped by audience_id. A row whose B_2 has
                                                // yurupa() false is skipped, and a row whose blob
                                                // fails to merge is logged and skipped.
                                                cursor = sqlDb.query("event_filters",
                                                        new String[]{"audience_id", "data"}, "app_id=?",
                                                        new String[]{queryAppId}, null, null, null);
                                            } catch (SQLiteException ex) {
                                                sqlError = ex;
                                                break queryFailed;
                                            } catch (Throwable ex) {
                                                failure = ex;
                                                break queryThrew;
                                            }
                                            SQLiteException readError;
                                            readFailed: {
                                                boolean hasRows;
                                                try {
                                                    try {
                                                        // An SQLiteException from moving or reading the
                                                        // cursor is kept in readError and ends in the shared
                                                        // error log below, which resets
                                                        // eventFiltersByAudience to an empty map.
                                                        hasRows = cursor.moveToFirst();
                                                    } catch (SQLiteException ex) {
                                                        readError = ex;
                                                        break readFailed;
                                                    }
                                                } catch (Throwable ex) {
                                                    failure = ex;
                                                    break readThrew;
                                                }
                                                if (hasRows) {
                                                    while (true) {
                                                        nextRow: {
                                                            skipRow: {
                                                                com.google.android.gms.internal.measurement.B_2 eventFilter;
                                                                Integer audienceId;
                                                                List audienceFilters;
                                                                addFilter: {
                                                                    IOException mergeError;
                                                                    mergeFailed: {
                                                                        try {
                                                                            try {
                                                                                byte[] data = cursor.getBlob(1);
                                                                                try {
                                                                                    if (false) {
                                                                                        throw (IOException) null;
                                                                                    }
                                                                                    // mergeFrom fills the builder from the stored bytes.
                                                                                    // An IOException is logged as a filter merge failure
                                                                                    // for the app, and the loop goes on with the next
                                                                                    // row.
                                                                                    eventFilter = (com.google.android.gms.internal.measurement.B_2) ((com.google.android.gms.internal.measurement.A_2) HashEngine.mergeFrom(com.google.android.gms.internal.measurement.B_2.lemon(),
                                                                                            data)).mochizou();
                                                                                } catch (IOException ex) {
                                                                                    mergeError = ex;
                                                                                    break mergeFailed;
                                                                                }
                                                                                if (!eventFilter.yurupa()) {
                                                                                    break skipRow;
                                                                                }
                                                                                // The audience_id is read only after yurupa()
                                                                                // passes, so skipped rows never create an empty list
                                                                                // in the map.
                                                                                audienceId = cursor.getInt(0);
                                                                                audienceFilters = (List) filtersByAudience.get(audienceId);
                                                                                break addFilter;
                                                                            } catch (SQLiteException ex) {
                                                                                readError = ex;
                                                                                break;
                                                                            }
                                                                        } catch (Throwable ex) {
                                                                            failure = ex;
                                                                            break readThrew;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            queryOwner.getLogger().error()
                                                                                    .log(ScreenLogger.safeAppId(queryAppId), mergeError,
                                                                                    "Failed to merge filter. appId");
                                                                            break nextRow;
                                                                        } catch (SQLiteException ex) {
                                                                            readError = ex;
                                                                            break;
                                                                        }
                                                                    } catch (Throwable ex) {
                                                                        failure = ex;
                                                                        break readThrew;
                                                                    }
                                                                }
                                                                // The list for an audience is created the first time
                                                                // that audience id appears in the rows.
                                                                if (audienceFilters == null) {
                                                                    try {
                                                                        try {
                                                                            audienceFilters = new ArrayList<>();
                                                                            filtersByAudience.put(audienceId, audienceFilters);
                                                                        } catch (SQLiteException ex) {
                                                                            readError = ex;
                                                                            break;
                                                                        }
                                                                    } catch (Throwable ex) {
                                                                        failure = ex;
                                                                        break readThrew;
                                                                    }
                                                                }
                                                                try {
                                                                    try {
                                                                        audienceFilters.add(eventFilter);
                                                                    } catch (SQLiteException ex) {
                                                                        readError = ex;
                                                                        break;
                                                                    }
                                                                } catch (Throwable ex) {
                                                                    failure = ex;
                                                                    break readThrew;
                                                                }
                                                            }
                                                        }
                                                        // moveToNext returning false ends the rows.
                                                        // closeCursor then closes the cursor, and the
                                                        // grouped map stays in eventFiltersByAudience.
                                                        try {
                                                            try {
                                                                if (!cursor.moveToNext()) {
                                                                    break closeCursor;
                                                                }
                                                            } catch (SQLiteException ex) {
                                                                readError = ex;
                                                                break;
                                                            }
                                                        } catch (Throwable ex) {
                                                            failure = ex;
                                                            break readThrew;
                                                        }
                                                    }
                                                } else {
                                                    try {
                                                        try {
                                                            // No rows gives an empty map; the cursor is still
                                                            // closed through closeCursor.
                                                            eventFiltersByAudience = Collections.emptyMap();
                                                            break closeCursor;
                                                        } catch (SQLiteException ex) {
                                                            readError = ex;
                                                        }
                                                    } catch (Throwable ex) {
                                                        failure = ex;
                                                        break readThrew;
                                                    }
                                                }
                                            }
                                            sqlError = readError;
                                        }
                                        try {
                                            queryOwner.getLogger().error()
                                                    .log(ScreenLogger.safeAppId(queryAppId), sqlError,
                                                    "Database error querying filters. appId");
                                            // After an SQLite error the map is empty, so later
                                            // timestamp overrides find no filters for any
                                            // audience.
                                            eventFiltersByAudience = Collections.emptyMap();
                                        } catch (Throwable ex) {
                                            failure = ex;
                                            break readThrew;
                                        }
                                        // The cursor is closed if the query had opened it. If the
                                        // query itself threw, the cursor is still null and the
                                        // close is skipped.
                                        if (cursor != null) {
                                            break closeCursor;
                                        }
                                        break filtersLoaded;
                                    }
                                }
                                // A non-SQLite throwable closes the cursor if open, and is
                                // rethrown into error so it leaves processLoop and aborts the
                                // batch.
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break;
                                    }
                                }
                                try {
                                    throw failure;
                                } catch (Throwable ex) {
                                    error = ex;
                                    break;
                                }
                            }
                            try {
                                cursor.close();
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                        }
                    }
                    // Next come the stored audience results: rows of audience_filter_values for
                    // the app, mapping audience_id to a j0_2 parsed from current_results.
                    AnalyticsContext resultsOwner;
                    String resultsAppId;
                    SQLiteDatabase resultsDb;
                    Cursor resultsCursor;
                    try {
                        EventDatabase storedDb = filterController.getDatabase();
                        resultsOwner = (AnalyticsContext) storedDb.owner;
                        resultsAppId = filters.appId;
                        storedDb.checkInitialized();
                        storedDb.checkOnWorkerThread();
                        Guard.notEmpty(resultsAppId);
                        resultsDb = storedDb.getWritableDatabase();
                        resultsCursor = null;
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    Map storedResults;
                    readResults: {
                        Throwable failure;
                        resultsThrew: {
                            resultsFailed: {
                                SQLiteException sqlError;
                                resultsQueryFailed: {
                                    try {
                                        try {
                                            resultsCursor = resultsDb.query("audience_filter_values",
                                                    new String[]{"audience_id", "current_results"}, "app_id=?",
                                                    new String[]{resultsAppId}, null, null, null);
                                        } catch (SQLiteException ex) {
                                            sqlError = ex;
                                            break resultsQueryFailed;
                                        }
                                    } catch (Throwable ex) {
                                        failure = ex;
                                        break resultsThrew;
                                    }
                                    noResults: {
                                        resultsReadThrew: {
                                            CompactMap resultsByAudience;
                                            try {
                                                try {
                                                    // An empty result set gives an empty storedResults
                                                    // through noResults, after the cursor is closed.
                                                    if (!resultsCursor.moveToFirst()) {
                                                        storedResults = Collections.emptyMap();
                                                        break noResults;
                                                    }
                                                    resultsByAudience = new CompactMap();
                                                } catch (SQLiteException ex) {
                                                    sqlError = ex;
                                                    break resultsQueryFailed;
                                                }
                                            } catch (Throwable ex) {
                                                failure = ex;
                                                break resultsReadThrew;
                                            }
                                            while (true) {
                                                nextResult: {
                                                    int audienceId;
                                                    IOException mergeError;
                                                    mergeResultFailed: {
                                                        try {
                                                            try {
                                                                audienceId = resultsCursor.getInt(0);
                                                                byte[] data = resultsCursor.getBlob(1);
                                                                com.google.android.gms.internal.measurement.j0_2 results;
                                                                try {
                                                                    if (false) {
                                                                        throw (IOException) null;
                                                                    }
                                                                    // A row whose blob fails to merge is logged with the
                                                                    // app id, its audience id and the exception, and is
                                                                    // left out of the map.
                                                                    results = (com.google.android.gms.internal.measurement.j0_2) ((com.google.android.gms.internal.measurement.i0_2) HashEngine.mergeFrom(com.google.android.gms.internal.measurement.j0_2.tsugeru(),
                                                                            data)).mochizou();
                                                                } catch (IOException ex) {
                                                                    mergeError = ex;
                                                                    break mergeResultFailed;
                                                                }
                                                                resultsByAudience.put(audienceId, results);
                                                                break nextResult;
                                                            } catch (SQLiteException ex) {
                                                                sqlError = ex;
                                                                break resultsQueryFailed;
                                                            }
                                                        } catch (Throwable ex) {
                                                            failure = ex;
                                                            break;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            resultsOwner.getLogger().error()
                                                                    .log("Failed to merge filter results. appId, audienceId, error",
                                                                    ScreenLogger.safeAppId(resultsAppId), audienceId, mergeError);
                                                        } catch (SQLiteException ex) {
                                                            sqlError = ex;
                                                            break resultsQueryFailed;
                                                        }
                                                    } catch (Throwable ex) {
                                                        failure = ex;
                                                        break;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (resultsCursor.moveToNext()) {
                                                            continue;
                                                        }
                                                    } catch (SQLiteException ex) {
                                                        sqlError = ex;
                                                        break resultsQueryFailed;
                                                    }
                                                } catch (Throwable ex) {
                                                    failure = ex;
                                                    break;
                                                }
                                                // After the last row the cursor is closed and the
                                                // built map becomes storedResults.
                                                try {
                                                    resultsCursor.close();
                                                    storedResults = resultsByAudience;
                                                    break readResults;
                                                } catch (Throwable ex) {
                                                    error = ex;
                                                    break processLoop;
                                                }
                                            }
                                        }
                                        break resultsFailed;
                                    }
                                    try {
                                        resultsCursor.close();
                                        break readResults;
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break;
                                    }
                                }
                                // An SQLite error while querying or reading is logged,
                                // storedResults becomes empty, and the cursor is closed if it was
                                // opened.
                                try {
                                    resultsOwner.getLogger().error()
                                            .log(ScreenLogger.safeAppId(resultsAppId), sqlError,
                                            "Database error querying filter results. appId");
                                    storedResults = Collections.emptyMap();
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break resultsFailed;
                                }
                                if (resultsCursor != null) {
                                    try {
                                        resultsCursor.close();
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break;
                                    }
                                }
                                break readResults;
                            }
                        }
                        // Other throwables close the cursor if open and end the batch through
                        // error.
                        if (resultsCursor != null) {
                            try {
                                resultsCursor.close();
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                        }
                        try {
                            throw failure;
                        } catch (Throwable ex) {
                            error = ex;
                        }
                        break;
                    }
                    prepareResults: {
                        HashSet audienceIds;
                        Map currentResults;
                        scopeResults: {
                            String scopedAppId;
                            EventDatabase scopedDb;
                            String scopedQueryAppId;
                            SQLiteDatabase scopedSqlDb;
                            Cursor scopedCursor;
                            Map scopedFilters;
                            CompactMap scopedByAudience;
                            try {
                                // With no stored results, filters.audienceResults starts empty,
                                // and evaluation records results only for audiences whose filters
                                // run in this batch.
                                if (storedResults.isEmpty()) {
                                    break prepareResults;
                                }
                                Set storedAudienceIds = storedResults.keySet();
                                // audienceIds is copied from the stored keys. An audience later
                                // left out of currentResults is still visited and seeded, with
                                // empty bit sets and its untrimmed previous results.
                                audienceIds = new HashSet<>(storedAudienceIds);
                                // Without a session start the stored results are used unchanged.
                                if (hasSessionStart == 0) {
                                    currentResults = storedResults;
                                    break scopeResults;
                                }
                                scopedAppId = filters.appId;
                                scopedDb = filterController.getDatabase();
                                scopedQueryAppId = filters.appId;
                                scopedDb.checkInitialized();
                                scopedDb.checkOnWorkerThread();
                                Guard.notEmpty(scopedQueryAppId);
                                scopedByAudience = new CompactMap();
                                scopedFilters = scopedByAudience;
                                scopedSqlDb = scopedDb.getWritableDatabase();
                                scopedCursor = null;
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                            scopedLoaded: {
                                closeScopedCursor: {
                                    Throwable failure;
                                    scopedThrew: {
                                        SQLiteException sqlError;
                                        try {
                                            try {
                                                // Collects session-scoped filter ids from
                                                // event_filters and property_filters together,
                                                // grouped by audience. UNION drops duplicate
                                                // (audience_id, filter_id) pairs, so a pair present
                                                // in both tables is listed once.
                                                scopedCursor = scopedSqlDb.rawQuery("select audience_id, filter_id from event_filters where app_id = ? and session_scoped = 1 UNION select audience_id, filter_id from property_filters where app_id = ? and session_scoped = 1;",
                                                        new String[]{scopedQueryAppId, scopedQueryAppId});
                                                if (scopedCursor.moveToFirst()) {
                                                    boolean hasNextRow;
                                                    do {
                                                        Integer audienceId = scopedCursor.getInt(0);
                                                        List filterIds = (List) scopedByAudience.get(audienceId);
                                                        if (filterIds == null) {
                                                            filterIds = new ArrayList<>();
                                                            scopedByAudience.put(audienceId, filterIds);
                                                        }
                                                        filterIds.add(Integer.valueOf(scopedCursor.getInt(1)));
                                                        hasNextRow = scopedCursor.moveToNext();
                                                    } while (hasNextRow);
                                                    break closeScopedCursor;
                                                }
                                                // No rows gives an empty scoped map. An SQLite error
                                                // is logged and also gives an empty map, so the
                                                // trimming below then changes no audience.
                                                scopedFilters = Collections.emptyMap();
                                                break closeScopedCursor;
                                            } catch (SQLiteException ex) {
                                                sqlError = ex;
                                            }
                                        } catch (Throwable ex) {
                                            failure = ex;
                                            break scopedThrew;
                                        }
                                        try {
                                            ((AnalyticsContext) scopedDb.owner).getLogger().error()
                                                    .log(ScreenLogger.safeAppId(scopedQueryAppId), sqlError,
                                                    "Database error querying scoped filters. appId");
                                            scopedFilters = Collections.emptyMap();
                                            if (scopedCursor != null) {
                                                break closeScopedCursor;
                                            }
                                            break scopedLoaded;
                                        } catch (Throwable ex) {
                                            failure = ex;
                                        }
                                    }
                                    if (scopedCursor != null) {
                                        try {
                                            scopedCursor.close();
                                        } catch (Throwable ex) {
                                            error = ex;
                                            break;
                                        }
                                    }
                                    try {
                                        throw failure;
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break;
                                    }
                                }
                                try {
                                    scopedCursor.close();
                                } catch (Throwable ex) {
                                    error = ex;
                                    break;
                                }
                            }
                            try {
                                // Session-scoped filters start over with every session.
                                Guard.notEmpty(scopedAppId);
                                // trimmedResults becomes currentResults. An audience without
                                // scoped filters keeps its stored j0_2 unchanged. An audience with
                                // scoped filters has those ids cleared from the kakusu() and
                                // buds() bit lists and removed from its timestamp and sequence
                                // entries.
                                CompactMap trimmedResults = new CompactMap();
                                currentResults = trimmedResults;
                                if (!storedResults.isEmpty()) {
                                    for (Integer audienceId : (Set<Integer>) storedResults.keySet()) {
                                        com.google.android.gms.internal.measurement.j0_2 results = (com.google.android.gms.internal.measurement.j0_2) storedResults.get(audienceId);
                                        List scopedFilterIds = (List) scopedFilters.get(audienceId);
                                        // When clearBits on kakusu() returns an empty list, the
                                        // audience is not put into trimmedResults. The seeding
                                        // loop then finds null for it and starts that audience
                                        // with empty bits.
                                        if (scopedFilterIds != null && !scopedFilterIds.isEmpty()) {
                                            List clearedResults = filterController.getHashEngine().clearBits((s1_2) results.kakusu(), scopedFilterIds);
                                            if (!clearedResults.isEmpty()) {
                                                com.google.android.gms.internal.measurement.i0_2 resultsBuilder = (com.google.android.gms.internal.measurement.i0_2) results.kana();
                                                resultsBuilder.weldenor();
                                                resultsBuilder.midori();
                                                com.google.android.gms.internal.measurement.j0_2.yurupa((com.google.android.gms.internal.measurement.j0_2) resultsBuilder.misuzu,
                                                        clearedResults);
                                                // buds() gets the same clearBits treatment with the
                                                // scoped ids and is stored through j0_2.falling.
                                                List clearedEvaluated = filterController.getHashEngine().clearBits(results.buds(), scopedFilterIds);
                                                resultsBuilder.mio();
                                                resultsBuilder.midori();
                                                com.google.android.gms.internal.measurement.j0_2.falling((com.google.android.gms.internal.measurement.j0_2) resultsBuilder.misuzu,
                                                        clearedEvaluated);
                                                // Timestamp entries are kept only when their filter
                                                // id, misuzu(), is not scoped. For example, scoped
                                                // ids [3] keep the entries for filters 1 and 4 and
                                                // drop the one for filter 3.
                                                ArrayList keptEventTimestamps = new ArrayList<>();
                                                for (com.google.android.gms.internal.measurement.W_2 filterTimestamp : (Iterable<com.google.android.gms.internal.measurement.W_2>) results.miwatasu()) {
                                                    if (!scopedFilterIds.contains(filterTimestamp.misuzu())) {
                                                        keptEventTimestamps.add(filterTimestamp);
                                                    }
                                                }
                                                resultsBuilder.kana();
                                                resultsBuilder.midori();
                                                com.google.android.gms.internal.measurement.j0_2.chuugoku((com.google.android.gms.internal.measurement.j0_2) resultsBuilder.misuzu,
                                                        keptEventTimestamps);
                                                ArrayList keptSequences = new ArrayList<>();
                                                // Sequence entries are filtered the same way, using
                                                // mitsuki() as the filter id.
                                                for (com.google.android.gms.internal.measurement.l0_2 sequence : (Iterable<com.google.android.gms.internal.measurement.l0_2>) results.meihaku()) {
                                                    if (!scopedFilterIds.contains(sequence.mitsuki())) {
                                                        keptSequences.add(sequence);
                                                    }
                                                }
                                                resultsBuilder.shiori();
                                                resultsBuilder.midori();
                                                com.google.android.gms.internal.measurement.j0_2.annzuno((com.google.android.gms.internal.measurement.j0_2) resultsBuilder.misuzu,
                                                        keptSequences);
                                                trimmedResults.put(audienceId,
                                                        (com.google.android.gms.internal.measurement.j0_2) resultsBuilder.mochizou());
                                            }
                                        } else {
                                            trimmedResults.put(audienceId, results);
                                        }
                                    }
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                        }
                        try {
                            // Rebuilds the per-audience state from currentResults.
                            // eventFilterTimestamps comes from miwatasu() entries, valued
                            // mitsuki() when tsuusetsu() is true and null otherwise.
                            // sequenceTimestamps comes from the last element of each sequence that
                            // has a positive count.
                            for (Integer audienceId : (HashSet<Integer>) audienceIds) {
                                com.google.android.gms.internal.measurement.j0_2 results = (com.google.android.gms.internal.measurement.j0_2) currentResults.get(audienceId);
                                BitSet resultBits = new BitSet();
                                BitSet evaluatedBits = new BitSet();
                                CompactMap eventFilterTimestamps = new CompactMap();
                                if (results != null && results.misuzu() != 0) {
                                    for (com.google.android.gms.internal.measurement.W_2 filterTimestamp : (Iterable<com.google.android.gms.internal.measurement.W_2>) results.miwatasu()) {
                                        if (filterTimestamp.miwatasu()) {
                                            eventFilterTimestamps.put(filterTimestamp.misuzu(), filterTimestamp.tsuusetsu() ? Long.valueOf(filterTimestamp.mitsuki()) : null);
                                        }
                                    }
                                }
                                CompactMap sequenceTimestamps = new CompactMap();
                                if (results != null && results.lemon() != 0) {
                                    for (com.google.android.gms.internal.measurement.l0_2 sequence : (Iterable<com.google.android.gms.internal.measurement.l0_2>) results.meihaku()) {
                                        if (sequence.kakusu() && sequence.misuzu() > 0) {
                                            // lemon(misuzu() - 1) reads the last element.
                                            // Sequences whose misuzu() is 0 fail the check above,
                                            // so the index passed here is at least 0.
                                            sequenceTimestamps.put(sequence.mitsuki(), sequence.lemon(sequence.misuzu() - 1));
                                        }
                                    }
                                }
                                if (results != null) {
                                    // tazusawaru() * 64 bounds the scan; for example, 2 gives
                                    // filter ids 0 to 127. An id set in buds() is marked
                                    // evaluated, and if it is also set in kakusu() its result bit
                                    // is set and its timestamp kept. Every other scanned id loses
                                    // its timestamp entry.
                                    for (int filterId = 0; filterId < results.tazusawaru() * 64; filterId++) {
                                        boolean alreadyEvaluated = HashEngine.isBitSet(results.buds(), filterId);
                                        if (alreadyEvaluated) {
                                            filterOwner.getLogger().verbose()
                                                    .log(audienceId, filterId,
                                                    "Filter already evaluated. audience ID, filter ID");
                                            evaluatedBits.set(filterId);
                                            if (HashEngine.isBitSet((s1_2) results.kakusu(), filterId)) {
                                                resultBits.set(filterId);
                                                continue;
                                            }
                                        }
                                        // Reached for ids that were never evaluated and for
                                        // evaluated ids with a false result. Their stored event
                                        // timestamps are dropped before AudienceResults is built.
                                        eventFilterTimestamps.remove(Integer.valueOf(filterId));
                                    }
                                }
                                // previousResults comes from storedResults, not from the trimmed
                                // map, so AudienceResults gets the stored j0_2 as it was before
                                // session trimming.
                                com.google.android.gms.internal.measurement.j0_2 previousResults = (com.google.android.gms.internal.measurement.j0_2) storedResults.get(audienceId);
                                // When both flags are on, stored timestamps for this audience's
                                // event filters are replaced with bundle bounds in seconds: L0 /
                                // 1000, or P0 / 1000 when falling() is true. For example, 90,500
                                // ms becomes 90. Only keys that are already present are
                                // overwritten.
                                if (eventTimestamps && scopedTimestamps) {
                                    List filtersForAudience = (List) eventFiltersByAudience.get(audienceId);
                                    if (filtersForAudience != null && (filters.bundleEndTime != null && filters.bundleStartTime != null)) {
                                        for (com.google.android.gms.internal.measurement.B_2 eventFilter : (List<com.google.android.gms.internal.measurement.B_2>) filtersForAudience) {
                                            int eventFilterId = eventFilter.mitsuki();
                                            long timestampSeconds = filters.bundleEndTime / 1000L;
                                            if (eventFilter.falling()) {
                                                timestampSeconds = filters.bundleStartTime / 1000L;
                                            }
                                            Integer filterKey = eventFilterId;
                                            if (eventFilterTimestamps.containsKey(filterKey)) {
                                                eventFilterTimestamps.put(filterKey, timestampSeconds);
                                            }
                                            if (sequenceTimestamps.containsKey(filterKey)) {
                                                sequenceTimestamps.put(filterKey, timestampSeconds);
                                            }
                                        }
                                    }
                                }
                                String resultAppId = filters.appId;
                                // The seeded AudienceResults is what later evaluation reads
                                // through evaluatedFilters and extends through getAudienceResults.
                                AudienceResults resultsEntry = new AudienceResults(filters, resultAppId, previousResults, resultBits, evaluatedBits, eventFilterTimestamps, sequenceTimestamps);
                                filters.audienceResults.put(audienceId, resultsEntry);
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    evaluateEvents: {
                        EventRewriter rewriter;
                        Iterator eventIter;
                        CompactMapBase filtersByEventName;
                        try {
                            // With no events in the bundle the event pass is skipped. The rewriter
                            // may also return null for an event, which skips that event entirely,
                            // including its aggregate update.
                            if (events.isEmpty()) {
                                break evaluateEvents;
                            }
                            rewriter = new EventRewriter(filters);
                            filtersByEventName = new CompactMap();
                            eventIter = events.iterator();
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        // eventLoop runs once per bundle event that the rewriter keeps. A
                        // throwable in this pass leaves processLoop directly through the labeled
                        // breaks.
                        eventLoop: while (true) {
                            com.google.android.gms.internal.measurement.Y_2 rewritten;
                            SessionRecord aggregate;
                            Map eventFilters;
                            filtersCached: {
                                String eventName;
                                AnalyticsContext eventFilterOwner;
                                String eventFilterAppId;
                                SQLiteDatabase eventFilterDb;
                                CompactMap loadedFilters;
                                Cursor eventFilterCursor;
                                try {
                                    com.google.android.gms.internal.measurement.Y_2 original;
                                    do {
                                        if (!eventIter.hasNext()) {
                                            break eventLoop;
                                        }
                                        original = (com.google.android.gms.internal.measurement.Y_2) eventIter.next();
                                        rewritten = rewriter.rewrite(original, filters.appId);
                                    } while (rewritten == null);
                                    // The aggregate is looked up under the original event name,
                                    // while filters are looked up under the rewritten name, so the
                                    // two names can differ for one event.
                                    EventDatabase aggregateDb = filterController.getDatabase();
                                    String aggregateAppId = filters.appId;
                                    String rewrittenName = rewritten.miwatasu();
                                    SessionRecord existing = aggregateDb.getEventAggregate(aggregateAppId, original.miwatasu());
                                    // A missing aggregate is logged and replaced by one with
                                    // counts of 1 and the original event's timestamp. An existing
                                    // one is copied with its lifetime, bundle and session counts
                                    // each raised by 1.
                                    if (existing == null) {
                                        AnalyticsContext aggregateOwner = (AnalyticsContext) aggregateDb.owner;
                                        aggregateOwner.getLogger().warn()
                                                .log(ScreenLogger.safeAppId(aggregateAppId), aggregateOwner.getNameFormatter().formatEventName(rewrittenName),
                                                "Event aggregate wasn't created during raw event logging. appId, event");
                                        String originalName = original.miwatasu();
                                        long originalTimestamp = original.tazusawaru();
                                        aggregate = new SessionRecord(aggregateAppId, originalName, 1L, 1L, 1L, originalTimestamp, 0L, null, null,
                                                null, null);
                                    } else {
                                        // Example: stored counts 4, 2 and 1 become 5, 3 and 2. The
                                        // lifetime count 5 is what evaluateEvent receives for this
                                        // event.
                                        long lifetimeCount = existing.lifetimeCount + 1L;
                                        long bundleCount = existing.currentBundleCount + 1L;
                                        long sessionCount = existing.currentSessionCount + 1L;
                                        Long lastBundledDay = existing.lastBundledDay;
                                        Long lastSampledEventId = existing.lastSampledEventId;
                                        String existingAppId = existing.appId;
                                        String existingName = existing.eventName;
                                        long lastFireTimestamp = existing.lastFireTimestamp;
                                        long lastBundledTimestamp = existing.lastBundledTimestamp;
                                        Long lastSamplingRate = existing.lastSamplingRate;
                                        Boolean exemptFromSampling = existing.lastExemptFromSampling;
                                        aggregate = new SessionRecord(existingAppId, existingName, lifetimeCount, bundleCount, sessionCount, lastFireTimestamp, lastBundledTimestamp, lastBundledDay,
                                                lastSampledEventId, lastSamplingRate, exemptFromSampling);
                                    }
                                    // The aggregate is saved before evaluation, so the filters see
                                    // counts that already include the current event.
                                    filterController.getDatabase().saveEventAggregate(aggregate);
                                    eventName = rewritten.miwatasu();
                                    // filtersByEventName caches the filter map per rewritten name
                                    // for this bundle, including empty maps, so event_filters is
                                    // queried once per distinct name.
                                    eventFilters = (Map) filtersByEventName.get(eventName);
                                    if (eventFilters != null) {
                                        break filtersCached;
                                    }
                                    EventDatabase filterDb = filterController.getDatabase();
                                    eventFilterOwner = (AnalyticsContext) filterDb.owner;
                                    eventFilterAppId = filters.appId;
                                    filterDb.checkInitialized();
                                    filterDb.checkOnWorkerThread();
                                    Guard.notEmpty(eventFilterAppId);
                                    Guard.notEmpty(eventName);
                                    loadedFilters = new CompactMap();
                                    eventFilterDb = filterDb.getWritableDatabase();
                                    eventFilterCursor = null;
                                } catch (Throwable ex) {
                                    error = ex;
                                    break processLoop;
                                }
                                filtersRead: {
                                    Throwable failure;
                                    eventQueryThrew: {
                                        eventReadThrew: {
                                            SQLiteException sqlError;
                                            eventQueryFailed: {
                                                try {
                                                    // Event filters for the app and event name are
                                                    // grouped by audience_id. Unlike the timestamp query
                                                    // above, no yurupa() check is applied here.
                                                    eventFilterCursor = eventFilterDb.query("event_filters",
                                                            new String[]{"audience_id", "data"},
                                                            "app_id=? AND event_name=?", new String[]{eventFilterAppId, eventName},
                                                            null, null, null);
                                                } catch (SQLiteException ex) {
                                                    sqlError = ex;
                                                    break eventQueryFailed;
                                                } catch (Throwable ex) {
                                                    failure = ex;
                                                    break eventQueryThrew;
                                                }
                                                SQLiteException readError;
                                                eventReadFailed: {
                                                    eventRowsThrew: {
                                                        hasEventRows: {
                                                            try {
                                                                try {
                                                                    // No rows gives an empty map, the cursor is closed,
                                                                    // and the empty map is still cached for the name.
                                                                    if (eventFilterCursor.moveToFirst()) {
                                                                        break hasEventRows;
                                                                    }
                                                                    eventFilters = Collections.emptyMap();
                                                                } catch (SQLiteException ex) {
                                                                    readError = ex;
                                                                    break eventReadFailed;
                                                                }
                                                            } catch (Throwable ex) {
                                                                failure = ex;
                                                                break eventRowsThrew;
                                                            }
                                                            try {
                                                                eventFilterCursor.close();
                                                                break filtersRead;
                                                            } catch (Throwable ex) {
                                                                error = ex;
                                                                break processLoop;
                                                            }
                                                        }
                                                        while (true) {
                                                            nextEventFilter: {
                                                                IOException mergeError;
                                                                eventMergeFailed: {
                                                                    SQLiteException rowError;
                                                                    try {
                                                                        byte[] data;
                                                                        try {
                                                                            data = eventFilterCursor.getBlob(1);
                                                                        } catch (SQLiteException ex) {
                                                                            readError = ex;
                                                                            break eventReadFailed;
                                                                        }
                                                                        try {
                                                                            com.google.android.gms.internal.measurement.B_2 eventFilter;
                                                                            try {
                                                                                if (false) {
                                                                                    throw (IOException) null;
                                                                                }
                                                                                // A merge IOException is logged for the app and the
                                                                                // row is skipped, so one corrupt filter does not
                                                                                // hide the other filters of its audience.
                                                                                eventFilter = (com.google.android.gms.internal.measurement.B_2) ((com.google.android.gms.internal.measurement.A_2) HashEngine.mergeFrom(com.google.android.gms.internal.measurement.B_2.lemon(),
                                                                                        data)).mochizou();
                                                                            } catch (IOException ex) {
                                                                                mergeError = ex;
                                                                                break eventMergeFailed;
                                                                            }
                                                                            Integer audienceId = eventFilterCursor.getInt(0);
                                                                            List audienceFilters = (List) loadedFilters.get(audienceId);
                                                                            if (audienceFilters == null) {
                                                                                audienceFilters = new ArrayList<>();
                                                                                loadedFilters.put(audienceId, audienceFilters);
                                                                            }
                                                                            audienceFilters.add(eventFilter);
                                                                            break nextEventFilter;
                                                                        } catch (SQLiteException ex) {
                                                                            rowError = ex;
                                                                        }
                                                                    } catch (Throwable ex) {
                                                                        failure = ex;
                                                                        break;
                                                                    }
                                                                    // An SQLiteException raised while handling a parsed
                                                                    // row is treated like a query error: it is logged,
                                                                    // and the map for this name is empty.
                                                                    sqlError = rowError;
                                                                    break eventQueryFailed;
                                                                }
                                                                try {
                                                                    try {
                                                                        eventFilterOwner.getLogger().error()
                                                                                .log(ScreenLogger.safeAppId(eventFilterAppId), mergeError,
                                                                                "Failed to merge filter. appId");
                                                                    } catch (SQLiteException ex) {
                                                                        readError = ex;
                                                                        break eventReadFailed;
                                                                    }
                                                                } catch (Throwable ex) {
                                                                    failure = ex;
                                                                    break;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    if (eventFilterCursor.moveToNext()) {
                                                                        continue;
                                                                    }
                                                                } catch (SQLiteException ex) {
                                                                    readError = ex;
                                                                    break eventReadFailed;
                                                                }
                                                            } catch (Throwable ex) {
                                                                failure = ex;
                                                                break;
                                                            }
                                                            try {
                                                                eventFilterCursor.close();
                                                                eventFilters = loadedFilters;
                                                                break filtersRead;
                                                            } catch (Throwable ex) {
                                                                error = ex;
                                                                break processLoop;
                                                            }
                                                        }
                                                    }
                                                    break eventReadThrew;
                                                }
                                                sqlError = readError;
                                            }
                                            // After an SQLite error, eventFilters is empty for
                                            // this name and is cached below, so the name is not
                                            // queried again in this bundle.
                                            try {
                                                eventFilterOwner.getLogger().error()
                                                        .log(ScreenLogger.safeAppId(eventFilterAppId), sqlError,
                                                        "Database error querying filters. appId");
                                                eventFilters = Collections.emptyMap();
                                            } catch (Throwable ex) {
                                                failure = ex;
                                                break eventReadThrew;
                                            }
                                            if (eventFilterCursor != null) {
                                                try {
                                                    eventFilterCursor.close();
                                                } catch (Throwable ex) {
                                                    error = ex;
                                                    break processLoop;
                                                }
                                            }
                                            break filtersRead;
                                        }
                                    }
                                    if (eventFilterCursor != null) {
                                        try {
                                            eventFilterCursor.close();
                                        } catch (Throwable ex) {
                                            error = ex;
                                            break processLoop;
                                        }
                                    }
                                    try {
                                        throw failure;
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break processLoop;
                                    }
                                }
                                try {
                                    filtersByEventName.put(eventName, eventFilters);
                                } catch (Throwable ex) {
                                    error = ex;
                                    break processLoop;
                                }
                            }
                            try {
                                // Audiences already marked failed are skipped. Within an audience,
                                // filters run in stored order, and the first false result marks
                                // the audience failed and skips its remaining filters. Each
                                // passing evaluator is added to the audience's results.
                                for (Integer audienceId : (Set<Integer>) eventFilters.keySet()) {
                                    int audienceIdValue = audienceId;
                                    if (filters.failedAudienceIds.contains(audienceId)) {
                                        filterOwner.getLogger().verbose().log(audienceId, "Skipping failed audience ID");
                                        continue;
                                    }
                                    Iterator filterIter = ((List) eventFilters.get(audienceId)).iterator();
                                    boolean passed = true;
                                    while (filterIter.hasNext()) {
                                        com.google.android.gms.internal.measurement.B_2 eventFilter = (com.google.android.gms.internal.measurement.B_2) filterIter.next();
                                        String evalAppId = filters.appId;
                                        // FilterEvaluator gets type 0 here and type 1 in the
                                        // property pass, with the same FilterContext, app id and
                                        // audience id.
                                        FilterEvaluator evaluator = new FilterEvaluator(filters, evalAppId, audienceIdValue, eventFilter, 0);
                                        Long startTime = filters.bundleStartTime;
                                        Long endTime = filters.bundleEndTime;
                                        int filterId = eventFilter.mitsuki();
                                        // alreadyEvaluated is the seeded evaluatedFilters bit for
                                        // this filter id. It is false for an audience that has no
                                        // seeded AudienceResults.
                                        AudienceResults existingResults = (AudienceResults) filters.audienceResults.getOrDefault(audienceId, null);
                                        boolean alreadyEvaluated;
                                        if (existingResults == null) {
                                            alreadyEvaluated = false;
                                        } else {
                                            alreadyEvaluated = existingResults.evaluatedFilters.get(filterId);
                                        }
                                        // evaluateEvent receives the bundle bounds, the rewritten
                                        // event, the incremented lifetime count and the saved
                                        // aggregate.
                                        passed = evaluator.evaluateEvent(startTime, endTime, rewritten, aggregate.lifetimeCount, aggregate, alreadyEvaluated);
                                        if (!passed) {
                                            filters.failedAudienceIds.add(audienceId);
                                            break;
                                        }
                                        filters.getAudienceResults(audienceId).add(evaluator);
                                    }
                                    // Adding the id again after the break leaves failedAudienceIds
                                    // unchanged, because it is a HashSet.
                                    if (!passed) {
                                        filters.failedAudienceIds.add(audienceId);
                                    }
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                        }
                    }
                    evaluateProperties: {
                        CompactMapBase filtersByPropertyName;
                        Iterator propertyIter;
                        try {
                            // The property pass mirrors the event pass for the bundle's user
                            // properties. It is keyed by property name and queries
                            // property_filters instead of event_filters.
                            if (properties.isEmpty()) {
                                break evaluateProperties;
                            }
                            filtersByPropertyName = new CompactMap();
                            propertyIter = properties.iterator();
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        while (true) {
                            com.google.android.gms.internal.measurement.n0_2 property;
                            Map propertyFilters;
                            propertyFiltersCached: {
                                String propertyName;
                                AnalyticsContext propertyFilterOwner;
                                String propertyFilterAppId;
                                SQLiteDatabase propertyFilterDb;
                                CompactMap loadedPropertyFilters;
                                Cursor propertyCursor;
                                try {
                                    if (!propertyIter.hasNext()) {
                                        break;
                                    }
                                    property = (com.google.android.gms.internal.measurement.n0_2) propertyIter.next();
                                    propertyName = property.tsugeru();
                                    // Property filter maps are cached per name for this bundle,
                                    // empty maps included, just like the event filter cache.
                                    propertyFilters = (Map) filtersByPropertyName.get(propertyName);
                                    if (propertyFilters != null) {
                                        break propertyFiltersCached;
                                    }
                                    EventDatabase propertyDb = filterController.getDatabase();
                                    propertyFilterOwner = (AnalyticsContext) propertyDb.owner;
                                    propertyFilterAppId = filters.appId;
                                    propertyDb.checkInitialized();
                                    propertyDb.checkOnWorkerThread();
                                    Guard.notEmpty(propertyFilterAppId);
                                    Guard.notEmpty(propertyName);
                                    loadedPropertyFilters = new CompactMap();
                                    propertyFilterDb = propertyDb.getWritableDatabase();
                                    propertyCursor = null;
                                } catch (Throwable ex) {
                                    error = ex;
                                    break processLoop;
                                }
                                propertyFiltersRead: {
                                    propertyFiltersDone: {
                                        closePropertyCursor: {
                                            Throwable failure;
                                            propertyQueryThrew: {
                                                propertyReadThrew: {
                                                    SQLiteException sqlError;
                                                    propertyQueryFailed: {
                                                        try {
                                                            // Rows are parsed into I_2 and grouped by audience.
                                                            // Merge failures are logged and the row skipped;
                                                            // SQLite errors give an empty map for the name.
                                                            propertyCursor = propertyFilterDb.query("property_filters",
                                                                    new String[]{"audience_id", "data"},
                                                                    "app_id=? AND property_name=?",
                                                                    new String[]{propertyFilterAppId, propertyName}, null, null, null);
                                                        } catch (SQLiteException ex) {
                                                            sqlError = ex;
                                                            break propertyQueryFailed;
                                                        } catch (Throwable ex) {
                                                            failure = ex;
                                                            break propertyQueryThrew;
                                                        }
                                                        SQLiteException readError;
                                                        propertyReadFailed: {
                                                            propertyRowsThrew: {
                                                                try {
                                                                    // No rows gives an empty map; closePropertyCursor
                                                                    // closes the cursor before the map is cached.
                                                                    if (!propertyCursor.moveToFirst()) {
                                                                        propertyFilters = Collections.emptyMap();
                                                                        break closePropertyCursor;
                                                                    }
                                                                } catch (SQLiteException ex) {
                                                                    readError = ex;
                                                                    break propertyReadFailed;
                                                                } catch (Throwable ex) {
                                                                    failure = ex;
                                                                    break propertyRowsThrew;
                                                                }
                                                                while (true) {
                                                                    nextPropertyFilter: {
                                                                        IOException mergeError;
                                                                        propertyMergeFailed: {
                                                                            try {
                                                                                byte[] data = propertyCursor.getBlob(1);
                                                                                com.google.android.gms.internal.measurement.I_2 propertyFilter;
                                                                                try {
                                                                                    if (false) {
                                                                                        throw (IOException) null;
                                                                                    }
                                                                                    propertyFilter = (com.google.android.gms.internal.measurement.I_2) ((com.google.android.gms.internal.measurement.H_2) HashEngine.mergeFrom(com.google.android.gms.internal.measurement.I_2.lemon(),
                                                                                            data)).mochizou();
                                                                                } catch (IOException ex) {
                                                                                    mergeError = ex;
                                                                                    break propertyMergeFailed;
                                                                                }
                                                                                Integer audienceId = propertyCursor.getInt(0);
                                                                                List audienceFilters = (List) loadedPropertyFilters.get(audienceId);
                                                                                if (audienceFilters == null) {
                                                                                    audienceFilters = new ArrayList<>();
                                                                                    loadedPropertyFilters.put(audienceId, audienceFilters);
                                                                                }
                                                                                audienceFilters.add(propertyFilter);
                                                                                break nextPropertyFilter;
                                                                            } catch (SQLiteException ex) {
                                                                                readError = ex;
                                                                                break propertyReadFailed;
                                                                            } catch (Throwable ex) {
                                                                                failure = ex;
                                                                                break;
                                                                            }
                                                                        }
                                                                        try {
                                                                            propertyFilterOwner.getLogger().error()
                                                                                    .log(ScreenLogger.safeAppId(propertyFilterAppId), mergeError,
                                                                                    "Failed to merge filter");
                                                                        } catch (SQLiteException ex) {
                                                                            readError = ex;
                                                                            break propertyReadFailed;
                                                                        } catch (Throwable ex) {
                                                                            failure = ex;
                                                                            break;
                                                                        }
                                                                    }
                                                                    try {
                                                                        // After the last row the cursor is closed and the
                                                                        // grouped map is used for this property.
                                                                        if (propertyCursor.moveToNext()) {
                                                                            continue;
                                                                        }
                                                                    } catch (SQLiteException ex) {
                                                                        readError = ex;
                                                                        break propertyReadFailed;
                                                                    } catch (Throwable ex) {
                                                                        failure = ex;
                                                                        break;
                                                                    }
                                                                    try {
                                                                        propertyCursor.close();
                                                                        propertyFilters = loadedPropertyFilters;
                                                                        break propertyFiltersRead;
                                                                    } catch (Throwable ex) {
                                                                        error = ex;
                                                                        break processLoop;
                                                                    }
                                                                }
                                                            }
                                                            break propertyReadThrew;
                                                        }
                                                        sqlError = readError;
                                                    }
                                                    try {
                                                        propertyFilterOwner.getLogger().error()
                                                                .log(ScreenLogger.safeAppId(propertyFilterAppId), sqlError,
                                                                "Database error querying filters. appId");
                                                        propertyFilters = Collections.emptyMap();
                                                    } catch (Throwable ex) {
                                                        failure = ex;
                                                        break propertyReadThrew;
                                                    }
                                                    if (propertyCursor != null) {
                                                        break closePropertyCursor;
                                                    }
                                                    break propertyFiltersDone;
                                                }
                                            }
                                            if (propertyCursor != null) {
                                                try {
                                                    propertyCursor.close();
                                                } catch (Throwable ex) {
                                                    error = ex;
                                                    break processLoop;
                                                }
                                            }
                                            try {
                                                throw failure;
                                            } catch (Throwable ex) {
                                                error = ex;
                                                break processLoop;
                                            }
                                        }
                                        try {
                                            propertyCursor.close();
                                        } catch (Throwable ex) {
                                            error = ex;
                                            break processLoop;
                                        }
                                    }
                                }
                                try {
                                    filtersByPropertyName.put(propertyName, propertyFilters);
                                } catch (Throwable ex) {
                                    error = ex;
                                    break processLoop;
                                }
                            }
                            try {
                                // Skipping works as in the event pass. In addition, a filter
                                // without an id (meihaku() false) or with an id above 256 ends
                                // that audience's loop, and the audience is then marked failed
                                // after the loop.
                                audienceLoop: for (Integer audienceId : (Set<Integer>) propertyFilters.keySet()) {
                                    int audienceIdValue = audienceId;
                                    if (filters.failedAudienceIds.contains(audienceId)) {
                                        filterOwner.getLogger().verbose().log(audienceId, "Skipping failed audience ID");
                                        continue;
                                    }
                                    Iterator filterIter = ((List) propertyFilters.get(audienceId)).iterator();
                                    boolean passed = true;
                                    while (true) {
                                        boolean hasNext = filterIter.hasNext();
                                        if (hasNext) {
                                            com.google.android.gms.internal.measurement.I_2 propertyFilter = (com.google.android.gms.internal.measurement.I_2) filterIter.next();
                                            // Level 2 is Log.VERBOSE. The check keeps the
                                            // formatted filter descriptions, including
                                            // describePropertyFilter, from being built when
                                            // verbose logging is off for the logger's tag.
                                            if (Log.isLoggable(filterOwner.getLogger().getTag(), 2)) {
                                                filterOwner.getLogger().verbose()
                                                        .log("Evaluating filter. audience, filter, property",
                                                        audienceId, propertyFilter.meihaku() ? Integer.valueOf(propertyFilter.misuzu()) : null,
                                                        filterOwner.getNameFormatter().formatPropertyName(propertyFilter.tazusawaru()));
                                                filterOwner.getLogger().verbose()
                                                        .log(filterController.getHashEngine().describePropertyFilter(propertyFilter), "Filter definition");
                                            }
                                            // Example: an id of 256 is accepted and 257 is
                                            // rejected; a filter with no id is rejected too.
                                            if (!propertyFilter.meihaku() || propertyFilter.misuzu() > 256) {
                                                filterOwner.getLogger().warn()
                                                        .log(ScreenLogger.safeAppId(filters.appId),
                                                        String.valueOf(propertyFilter.meihaku() ? Integer.valueOf(propertyFilter.misuzu())
                                                        : null), "Invalid property filter ID. appId, id");
                                                break;
                                            }
                                            String evalAppId = filters.appId;
                                            FilterEvaluator evaluator = new FilterEvaluator(filters, evalAppId, audienceIdValue, propertyFilter, 1);
                                            Long startTime = filters.bundleStartTime;
                                            Long endTime = filters.bundleEndTime;
                                            int filterId = propertyFilter.misuzu();
                                            AudienceResults existingResults = (AudienceResults) filters.audienceResults.getOrDefault(audienceId, null);
                                            boolean alreadyEvaluated;
                                            if (existingResults == null) {
                                                alreadyEvaluated = false;
                                            } else {
                                                alreadyEvaluated = existingResults.evaluatedFilters.get(filterId);
                                            }
                                            // A true result records the evaluator and moves to the
                                            // next filter. A false result marks the audience
                                            // failed; the add after the loop then repeats it with
                                            // no effect on the HashSet.
                                            passed = evaluator.evaluateProperty(startTime, endTime, property, alreadyEvaluated);
                                            if (passed) {
                                                filters.getAudienceResults(audienceId).add(evaluator);
                                                continue;
                                            }
                                            filters.failedAudienceIds.add(audienceId);
                                        }
                                        if (passed) {
                                            continue audienceLoop;
                                        }
                                        break;
                                    }
                                    // Reached after an invalid filter id or a failed filter. An
                                    // audience whose filters all pass continues audienceLoop and
                                    // is not added here.
                                    filters.failedAudienceIds.add(audienceId);
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                        }
                    }
                    ArrayList audienceResultList;
                    Iterator resultIter;
                    try {
                        audienceResultList = new ArrayList<>();
                        // Failed audience ids are removed through the key set before iterating, so
                        // a failed audience gets no entry in audienceResultList and no row written
                        // below.
                        Set resultKeys = filters.audienceResults.keySet();
                        HashSet failedIds = filters.failedAudienceIds;
                        CompactKeySet keySet = (CompactKeySet) resultKeys;
                        keySet.removeAll(failedIds);
                        resultIter = keySet.iterator();
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    while (true) {
                        HashMap aggregates;
                        Random random;
                        int sampleIndex;
                        ArrayList sampledEvents;
                        startSampling: {
                            AnalyticsContext storeOwner;
                            String storeAppId;
                            SQLiteException storeError;
                            try {
                                CompactIterator keyIter = (CompactIterator) resultIter;
                                // After the last audience, the result list goes into the bundle
                                // through g0.y. Sampling runs only when isSamplingEnabled is true
                                // for the app; otherwise the break leaves this loop and continues
                                // with the AppInfo update.
                                if (!keyIter.hasNext()) {
                                    bundle.midori();
                                    com.google.android.gms.internal.measurement.g0.y((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                            audienceResultList);
                                    if (getConfig().isSamplingEnabled(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0())) {
                                        aggregates = new HashMap<>();
                                        sampledEvents = new ArrayList<>();
                                        random = getUtils().getRandom();
                                        sampleIndex = 0;
                                        break startSampling;
                                    }
                                    break;
                                }
                                Integer audienceId = (Integer) keyIter.next();
                                int audienceIdValue = audienceId;
                                AudienceResults results = (AudienceResults) filters.audienceResults.get(audienceId);
                                Guard.notNull(results);
                                // Each remaining audience's AudienceResults is built into a U_2.
                                // It is added to the bundle's result list, and its lemon() message
                                // is stored, serialized with kazuya(), in audience_filter_values.
                                com.google.android.gms.internal.measurement.U_2 audienceResult = results.build(audienceIdValue);
                                audienceResultList.add(audienceResult);
                                EventDatabase storeDb = filterController.getDatabase();
                                storeOwner = (AnalyticsContext) storeDb.owner;
                                storeAppId = filters.appId;
                                Y0_2 resultMessage = audienceResult.lemon();
                                storeDb.checkInitialized();
                                storeDb.checkOnWorkerThread();
                                Guard.notEmpty(storeAppId);
                                Guard.notNull(resultMessage);
                                byte[] serialized = resultMessage.kazuya();
                                ContentValues values = new ContentValues();
                                values.put("app_id", storeAppId);
                                values.put("audience_id", audienceId);
                                values.put("current_results", serialized);
                                try {
                                    // 5 = SQLiteDatabase.CONFLICT_REPLACE
                                    if (storeDb.getWritableDatabase().insertWithOnConflict("audience_filter_values", null, values, 5) == -1L) {
                                        storeOwner.getLogger().error()
                                                .log(ScreenLogger.safeAppId(storeAppId),
                                                "Failed to insert filter results (got -1). appId");
                                    }
                                    // Insert failures, whether a -1 return or an SQLiteException,
                                    // are logged and the loop moves to the next audience without
                                    // aborting the batch.
                                    continue;
                                } catch (SQLiteException ex) {
                                    storeError = ex;
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                            try {
                                storeOwner.getLogger().error()
                                        .log(ScreenLogger.safeAppId(storeAppId), storeError, "Error storing filter results. appId");
                                continue;
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                        }
                        // Sampling walks the bundle's events by sampleIndex, writes each edited
                        // builder back with shiori, and collects the kept events in sampledEvents.
                        // aggregates caches SessionRecords by event name and is saved to the
                        // database after the walk.
                        while (true) {
                            nextSample: {
                                String sampleAppId;
                                String offsetSetting;
                                boolean noOffset;
                                com.google.android.gms.internal.measurement.X_2 eventBuilder;
                                computeSampling: {
                                    Iterator aggregateIter;
                                    try {
                                        if (sampleIndex < ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).D0()) {
                                            eventBuilder = (com.google.android.gms.internal.measurement.X_2) ((com.google.android.gms.internal.measurement.g0) bundle.misuzu)
                                                    .T0(sampleIndex).kana();
                                            // An _ep event gets its sampling decision from the
                                            // aggregate named by its _en parameter. It is kept
                                            // only when that aggregate exists and has no
                                            // lastSampledEventId. When kept, _sr is copied if the
                                            // stored rate is above 1, and _efs=1 is set if the
                                            // aggregate is exempt.
                                            if (eventBuilder.yuu().equals("_ep")) {
                                                ensureInitialized(engine);
                                                String ephemeralName = (String) HashEngine.getParamValue((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou(),
                                                        "_en");
                                                SessionRecord aggregate = (SessionRecord) aggregates.get(ephemeralName);
                                                if (aggregate == null) {
                                                    EventDatabase lookupDb = database;
                                                    ensureInitialized(lookupDb);
                                                    String lookupAppId = ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                            .X0();
                                                    Guard.notNull(ephemeralName);
                                                    aggregate = lookupDb.getEventAggregate(lookupAppId, ephemeralName);
                                                    // Only non-null aggregates are cached, so a missing
                                                    // one is looked up in the database again for the
                                                    // next _ep with the same _en.
                                                    if (aggregate != null) {
                                                        aggregates.put(ephemeralName, aggregate);
                                                    }
                                                }
                                                if (aggregate != null && aggregate.lastSampledEventId == null) {
                                                    Long samplingRate = aggregate.lastSamplingRate;
                                                    if (samplingRate != null && samplingRate > 1L) {
                                                        ensureInitialized(engine);
                                                        HashEngine.putParam(eventBuilder, "_sr", aggregate.lastSamplingRate);
                                                    }
                                                    Boolean exempt = aggregate.lastExemptFromSampling;
                                                    if (exempt != null && exempt) {
                                                        ensureInitialized(engine);
                                                        HashEngine.putParam(eventBuilder, "_efs", 1L);
                                                    }
                                                    sampledEvents.add((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                                                }
                                                bundle.shiori(sampleIndex, eventBuilder);
                                                break nextSample;
                                            }
                                            ensureInitialized(configStore);
                                            sampleAppId = ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0();
                                            // The offset setting is read per non-_ep event. An
                                            // empty value or text that fails to parse falls back
                                            // to 0 minutes.
                                            offsetSetting = configStore.getSetting(sampleAppId, "measurement.account.time_zone_offset_minutes");
                                            noOffset = TextUtils.isEmpty(offsetSetting);
                                            break computeSampling;
                                        }
                                        // When sampling left out at least one event, g0.L and
                                        // yukari are applied with sampledEvents. When every event
                                        // was kept, the bundle stays as built with the shiori
                                        // write-backs.
                                        if (sampledEvents.size()
                                                < ((com.google.android.gms.internal.measurement.g0) bundle.misuzu).D0()) {
                                            bundle.midori();
                                            com.google.android.gms.internal.measurement.g0.L((com.google.android.gms.internal.measurement.g0) bundle.misuzu);
                                            bundle.yukari(sampledEvents);
                                        }
                                        aggregateIter = aggregates.entrySet().iterator();
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break processLoop;
                                    }
                                    try {
                                        // Cached aggregates, including the sampling state set
                                        // below, are saved after the walk and before AppInfo is
                                        // updated.
                                        while (aggregateIter.hasNext()) {
                                            Map.Entry entry = (Map.Entry) aggregateIter.next();
                                            EventDatabase saveDb = database;
                                            ensureInitialized(saveDb);
                                            saveDb.saveEventAggregate((SessionRecord) entry.getValue());
                                        }
                                        break;
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break processLoop;
                                    }
                                }
                                long offsetMinutes;
                                parseOffset: {
                                    if (!noOffset) {
                                        NumberFormatException parseError;
                                        try {
                                            try {
                                                offsetMinutes = Long.parseLong(offsetSetting);
                                                break parseOffset;
                                            } catch (NumberFormatException ex) {
                                                parseError = ex;
                                            }
                                        } catch (Throwable ex) {
                                            error = ex;
                                            break processLoop;
                                        }
                                        try {
                                            ((AnalyticsContext) configStore.owner).getLogger().warn()
                                                    .log(ScreenLogger.safeAppId(sampleAppId), parseError, "Unable to parse timezone offset. appId");
                                        } catch (Throwable ex) {
                                            error = ex;
                                            break processLoop;
                                        }
                                    }
                                    // Both an empty setting and a parse failure end here with an
                                    // offset of 0.
                                    offsetMinutes = 0L;
                                }
                                try {
                                    getUtils();
                                    long eventTimestamp = eventBuilder.weldenor();
                                    long offsetMillis = offsetMinutes * 60000L;
                                    // eventDay is the number of whole days in the configured
                                    // offset. Example: offset 60 minutes and timestamp 86,000,000
                                    // ms give (3,600,000 + 86,000,000) / 86,400,000 = 1.
                                    long eventDay = (offsetMillis + eventTimestamp) / 86400000L;
                                    com.google.android.gms.internal.measurement.Y_2 builtEvent = (com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou();
                                    Long debugOn = 1L;
                                    // _dbg is a non-empty literal, so the parameter scan below
                                    // runs. It stops at the first _dbg parameter, and rate 1 is
                                    // forced only when that value equals 1; other values fall back
                                    // to the configured rate.
                                    boolean noDebugName = TextUtils.isEmpty("_dbg");
                                    int sampleRate;
                                    rateKnown: {
                                        lookupRate: {
                                            if (!noDebugName) {
                                                Iterator paramIter = builtEvent.kakusu().iterator();
                                                com.google.android.gms.internal.measurement.b0_2 param;
                                                boolean isDebug;
                                                do {
                                                    if (!paramIter.hasNext()) {
                                                        break lookupRate;
                                                    }
                                                    param = (com.google.android.gms.internal.measurement.b0_2) paramIter.next();
                                                    isDebug = "_dbg".equals(param.tsuusetsu());
                                                } while (!isDebug);
                                                // Debug events are never sampled.
                                                if (debugOn.equals(param.tazusawaru())) {
                                                    sampleRate = 1;
                                                    break rateKnown;
                                                }
                                            }
                                        }
                                        ensureInitialized(configStore);
                                        // The configured rate is looked up per app and event name.
                                        sampleRate = configStore.getSampleRate(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(),
                                                eventBuilder.yuu());
                                    }
                                    // A rate of zero or below is logged and the event is kept
                                    // unsampled and written back.
                                    if (sampleRate <= 0) {
                                        getLogger().warn()
                                                .log(eventBuilder.yuu(), sampleRate, "Sample rate must be positive. event, rate");
                                        sampledEvents.add((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                                        bundle.shiori(sampleIndex, eventBuilder);
                                    } else {
                                        // The aggregate comes from the cache, then from the
                                        // database, and otherwise is a fresh record with counts of
                                        // 1 and this event's timestamp. Whether _eid is present
                                        // decides if sampling state is stored on it.
                                        SessionRecord aggregate = (SessionRecord) aggregates.get(eventBuilder.yuu());
                                        if (aggregate == null) {
                                            EventDatabase aggregateDb = database;
                                            ensureInitialized(aggregateDb);
                                            aggregate = aggregateDb.getEventAggregate(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                    .X0(), eventBuilder.yuu());
                                            if (aggregate == null) {
                                                getLogger().warn()
                                                        .log(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                        .X0(), eventBuilder.yuu(),
                                                        "Event being bundled has no eventAggregate. appId, eventName");
                                                String aggregateAppId = ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                        .X0();
                                                String aggregateName = eventBuilder.yuu();
                                                long firstTimestamp = eventBuilder.weldenor();
                                                aggregate = new SessionRecord(aggregateAppId, aggregateName, 1L, 1L, 1L, firstTimestamp, 0L, null, null, null,
                                                        null);
                                            }
                                        }
                                        ensureInitialized(engine);
                                        Long eventId = (Long) HashEngine.getParamValue((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou(),
                                                "_eid");
                                        int hasEventId;
                                        if (eventId != null) {
                                            hasEventId = 1;
                                        } else {
                                            hasEventId = 0;
                                        }
                                        // Rate 1 keeps the event. If the event has _eid and the
                                        // aggregate holds a sampled id, rate or exemption, the
                                        // cached record is replaced with withSamplingState(null,
                                        // null, null).
                                        if (sampleRate == 1) {
                                            sampledEvents.add((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                                            if (hasEventId != 0 && (aggregate.lastSampledEventId != null
                                                    || (aggregate.lastSamplingRate != null || aggregate.lastExemptFromSampling != null))) {
                                                SessionRecord updated = aggregate.withSamplingState(null, null, null);
                                                aggregates.put(eventBuilder.yuu(), updated);
                                            }
                                            bundle.shiori(sampleIndex, eventBuilder);
                                        } else {
                                            // nextInt(sampleRate) == 0 keeps about one event in
                                            // sampleRate; rate 4 keeps roughly a quarter. A kept
                                            // event gets _sr, and its record gets this event's
                                            // timestamp and eventDay as the last bundled values.
                                            if (random.nextInt(sampleRate) == 0) {
                                                ensureInitialized(engine);
                                                Long rateValue = (long) sampleRate;
                                                HashEngine.putParam(eventBuilder, "_sr", rateValue);
                                                sampledEvents.add((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                                                if (hasEventId != 0) {
                                                    // With _eid, the rate is stored through
                                                    // withSamplingState before the record is rebuilt, so
                                                    // the rebuilt record's lastSamplingRate comes from
                                                    // that call.
                                                    aggregate = aggregate.withSamplingState(null, rateValue, null);
                                                }
                                                String name = eventBuilder.yuu();
                                                long bundledTimestamp = eventBuilder.weldenor();
                                                Long day = eventDay;
                                                Long samplingRate = aggregate.lastSamplingRate;
                                                Boolean exempt = aggregate.lastExemptFromSampling;
                                                String recordAppId = aggregate.appId;
                                                String recordName = aggregate.eventName;
                                                long lifetimeCount = aggregate.lifetimeCount;
                                                long bundleCount = aggregate.currentBundleCount;
                                                long sessionCount = aggregate.currentSessionCount;
                                                long lastFireTimestamp = aggregate.lastFireTimestamp;
                                                Long lastSampledEventId = aggregate.lastSampledEventId;
                                                aggregates.put(name,
                                                        new SessionRecord(recordAppId, recordName, lifetimeCount, bundleCount, sessionCount,
                                                        lastFireTimestamp, bundledTimestamp, day, lastSampledEventId, samplingRate, exempt));
                                            } else {
                                                // For an event not picked by the random draw, the
                                                // comparison day is the stored lastBundledDay, or
                                                // when none is stored, the day computed from kana()
                                                // with the same offset.
                                                Long previousDay = aggregate.lastBundledDay;
                                                long lastDay;
                                                if (previousDay != null) {
                                                    lastDay = previousDay;
                                                } else {
                                                    getUtils();
                                                    lastDay = (offsetMillis + eventBuilder.kana()) / 86400000L;
                                                }
                                                // The first occurrence of an event on a new day is exempt from sampling.
                                                if (lastDay != eventDay) {
                                                    // An event on a new day is kept with _efs=1 and _sr.
                                                    // With _eid, the record also takes the rate and TRUE
                                                    // through withSamplingState before it is rebuilt
                                                    // with this event's timestamp and day.
                                                    ensureInitialized(engine);
                                                    HashEngine.putParam(eventBuilder, "_efs", 1L);
                                                    ensureInitialized(engine);
                                                    Long rateValue = (long) sampleRate;
                                                    HashEngine.putParam(eventBuilder, "_sr", rateValue);
                                                    sampledEvents.add((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                                                    if (hasEventId != 0) {
                                                        aggregate = aggregate.withSamplingState(null, rateValue, Boolean.TRUE);
                                                    }
                                                    String name = eventBuilder.yuu();
                                                    long bundledTimestamp = eventBuilder.weldenor();
                                                    Long day = eventDay;
                                                    Long samplingRate = aggregate.lastSamplingRate;
                                                    Boolean exempt = aggregate.lastExemptFromSampling;
                                                    String recordAppId = aggregate.appId;
                                                    String recordName = aggregate.eventName;
                                                    long lifetimeCount = aggregate.lifetimeCount;
                                                    long bundleCount = aggregate.currentBundleCount;
                                                    long sessionCount = aggregate.currentSessionCount;
                                                    long lastFireTimestamp = aggregate.lastFireTimestamp;
                                                    Long lastSampledEventId = aggregate.lastSampledEventId;
                                                    aggregates.put(name,
                                                            new SessionRecord(recordAppId, recordName, lifetimeCount, bundleCount, sessionCount,
                                                            lastFireTimestamp, bundledTimestamp, day, lastSampledEventId, samplingRate, exempt));
                                                } else if (hasEventId != 0) {
                                                    aggregates.put(eventBuilder.yuu(), aggregate.withSamplingState(eventId, null, null));
                                                }
                                            }
                                            // The builder, with any _sr or _efs added, is written
                                            // back at sampleIndex whether the event was kept or
                                            // dropped.
                                            bundle.shiori(sampleIndex, eventBuilder);
                                        }
                                    }
                                } catch (Throwable ex) {
                                    error = ex;
                                    break processLoop;
                                }
                            }
                            try {
                                sampleIndex++;
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                        }
                        break;
                    }
                    String bundleAppId;
                    updateAppInfo: {
                        AppInfo appInfo;
                        try {
                            // AppInfo bookkeeping runs after sampling. A missing AppInfo is logged
                            // and the bundle is stored without the index and range updates.
                            bundleAppId = ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0();
                            EventDatabase appDb = database;
                            ensureInitialized(appDb);
                            appInfo = appDb.getAppInfo(bundleAppId);
                            if (appInfo == null) {
                                getLogger().error()
                                        .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0()),
                                        "Bundling raw events w/o app info. appId");
                                break updateAppInfo;
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        AnalyticsContext appOwner = appInfo.owner;
                        try {
                            // The updates run only when the bundle still has events, so an empty
                            // bundle leaves AppInfo's index and ranges unchanged.
                            if (((com.google.android.gms.internal.measurement.g0) bundle.misuzu).D0() > 0) {
                                WorkerThread worker = appOwner.worker;
                                AnalyticsContext.checkComponent(worker);
                                worker.checkOnWorkerThread();
                                // The bundle receives the previous bundle's range from AppInfo
                                // before AppInfo takes this bundle's P0 and L0. When the stored
                                // end is 0, the stored start is reused; for example, start 5,000
                                // and end 0 pass 5,000 to g0.V. When both are 0, tsuusetsu() and
                                // miwatasu() are called instead.
                                long bundleTimestamp = appInfo.lastBundleStartTimestamp;
                                if (bundleTimestamp != 0L) {
                                    bundle.midori();
                                    com.google.android.gms.internal.measurement.g0.X((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                            bundleTimestamp);
                                } else {
                                    bundle.tsuusetsu();
                                }
                                WorkerThread endWorker = appOwner.worker;
                                AnalyticsContext.checkComponent(endWorker);
                                endWorker.checkOnWorkerThread();
                                long lastEnd = appInfo.lastBundleEndTimestamp;
                                if (lastEnd != 0L) {
                                    bundleTimestamp = lastEnd;
                                }
                                if (bundleTimestamp != 0L) {
                                    bundle.midori();
                                    com.google.android.gms.internal.measurement.g0.V((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                            bundleTimestamp);
                                } else {
                                    bundle.miwatasu();
                                }
                                WorkerThread indexWorker = appOwner.worker;
                                AnalyticsContext.checkComponent(indexWorker);
                                indexWorker.checkOnWorkerThread();
                                // bundleIndex grows by one per stored bundle. Above 2,147,483,647
                                // (Integer.MAX_VALUE) it wraps to 0 with an internal error, so the
                                // int cast below stays in range.
                                long nextIndex = appInfo.bundleIndex + 1L;
                                if (nextIndex > 2147483647L) {
                                    ScreenLogger overflowLogger = appOwner.logger;
                                    AnalyticsContext.checkComponent(overflowLogger);
                                    LoggableId loggableId = ScreenLogger.safeAppId(appInfo.appId);
                                    overflowLogger.internalErrorChannel.log(loggableId, "Bundle index overflow. appId");
                                    nextIndex = 0L;
                                }
                                // dirty marks the record changed before saveAppInfo writes it at
                                // the end of this block.
                                appInfo.dirty = true;
                                appInfo.bundleIndex = nextIndex;
                                WorkerThread readWorker = appOwner.worker;
                                AnalyticsContext.checkComponent(readWorker);
                                readWorker.checkOnWorkerThread();
                                int bundleIndex = (int) appInfo.bundleIndex;
                                bundle.midori();
                                com.google.android.gms.internal.measurement.g0.t((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                        bundleIndex);
                                // This bundle's bounds become the previous range that the next
                                // bundle will carry.
                                appInfo.setLastBundleStartTimestamp(((com.google.android.gms.internal.measurement.g0) bundle.misuzu).P0());
                                appInfo.setLastBundleEndTimestamp(((com.google.android.gms.internal.measurement.g0) bundle.misuzu).L0());
                                // A non-null instance id goes to bundle.mio; a null one takes the
                                // bundle.lemon() branch.
                                String instanceId = appInfo.getInstanceId();
                                if (instanceId != null) {
                                    bundle.mio(instanceId);
                                } else {
                                    bundle.lemon();
                                }
                                EventDatabase saveDb = database;
                                ensureInitialized(saveDb);
                                saveDb.saveAppInfo(appInfo);
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    storeBundle: {
                        EventDatabase queueDb;
                        try {
                            // An empty bundle, for example when every raw event was blocked, skips
                            // the queue insert. The raw rows are still deleted and the transaction
                            // still commits.
                            if (((com.google.android.gms.internal.measurement.g0) bundle.misuzu).D0() <= 0) {
                                break storeBundle;
                            }
                            ensureInitialized(configStore);
                            com.google.android.gms.internal.measurement.O_2 measurementConfig = configStore.getConfig(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                    .X0());
                            // The bundle takes the config version when the config exists and
                            // realize() is true. Otherwise it takes -1 when
                            // rawBatch.bundle.miwatasu() is empty. In the remaining case a warning
                            // is logged and no version is set.
                            if (measurementConfig != null && measurementConfig.realize()) {
                                long configVersion = measurementConfig.lemon();
                                bundle.midori();
                                com.google.android.gms.internal.measurement.g0.E((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                        configVersion);
                            } else if (((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).miwatasu().isEmpty()) {
                                bundle.midori();
                                com.google.android.gms.internal.measurement.g0.E((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                        -1L);
                            } else {
                                getLogger().warn()
                                        .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0()),
                                        "Did not find measurement config or missing version info. appId");
                            }
                            queueDb = database;
                            ensureInitialized(queueDb);
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        AnalyticsContext queueOwner = (AnalyticsContext) queueDb.owner;
                        Exception storeError;
                        LogChannel logChannel;
                        String message;
                        LoggableId loggableId;
                        reportFailure: {
                            com.google.android.gms.internal.measurement.g0 builtBundle;
                            serializationFailed: {
                                try {
                                    // The built bundle must have a non-empty app id and p0() true.
                                    // A false p0() throws IllegalStateException, which leaves
                                    // processLoop and ends the transaction without marking it
                                    // successful.
                                    builtBundle = (com.google.android.gms.internal.measurement.g0) bundle.mochizou();
                                    queueDb.checkOnWorkerThread();
                                    queueDb.checkInitialized();
                                    Guard.notEmpty(builtBundle.X0());
                                    if (!builtBundle.p0()) {
                                        throw new IllegalStateException();
                                    }
                                    queueDb.prepareQueueInsert();
                                    long now = System.currentTimeMillis();
                                    long bundleEnd = builtBundle.L0();
                                    Flag uploadSpan = Flags.MAX_UPLOAD_TIME_SPAN;
                                    // A bundle end outside now plus or minus MAX_UPLOAD_TIME_SPAN
                                    // is still stored; only a warning with both times is logged.
                                    if (bundleEnd < now - (Long) uploadSpan.get(null)
                                            || builtBundle.L0() > (Long) uploadSpan.get(null) + now) {
                                        queueOwner.getLogger().warn()
                                                .log("Storing bundle outside of the max uploading time span. appId, now, timestamp",
                                                ScreenLogger.safeAppId(builtBundle.X0()), now, builtBundle.L0());
                                    }
                                    // The bundle is serialized with kazuya() and compressed with
                                    // gzip by the HashEngine of the database's controller. An
                                    // IOException is logged as data loss, and no queue row is
                                    // written.
                                    byte[] serialized = builtBundle.kazuya();
                                    byte[] compressed;
                                    try {
                                        HashEngine compressor = queueDb.controller.hashEngine;
                                        ensureInitialized(compressor);
                                        compressed = compressor.gzip(serialized);
                                    } catch (IOException ex) {
                                        storeError = ex;
                                        break serializationFailed;
                                    }
                                    queueOwner.getLogger().verbose().log(compressed.length, "Saving bundle, size");
                                    ContentValues values = new ContentValues();
                                    values.put("app_id", builtBundle.X0());
                                    values.put("bundle_end_timestamp", Long.valueOf(builtBundle.L0()));
                                    values.put("data", compressed);
                                    // has_realtime records whether some event in this batch kept
                                    // _r. retry_count is written only when v0() is true.
                                    values.put("has_realtime", Integer.valueOf(hasRealtime));
                                    if (builtBundle.v0()) {
                                        values.put("retry_count", Integer.valueOf(builtBundle.F0()));
                                    }
                                    try {
                                        // A -1 insert or an SQLiteException is logged and
                                        // processing continues to raw row deletion, so the raw
                                        // events are deleted even when queueing did not succeed.
                                        if (queueDb.getWritableDatabase().insert("queue", null, values) == -1L) {
                                            queueOwner.getLogger().error()
                                                    .log(ScreenLogger.safeAppId(builtBundle.X0()), "Failed to insert bundle (got -1). appId");
                                        }
                                        break storeBundle;
                                    } catch (SQLiteException ex) {
                                        storeError = ex;
                                    }
                                } catch (Throwable ex) {
                                    error = ex;
                                    break;
                                }
                                try {
                                    logChannel = queueOwner.getLogger().error();
                                    message = "Error storing bundle. appId";
                                    loggableId = ScreenLogger.safeAppId(builtBundle.X0());
                                    break reportFailure;
                                } catch (Throwable ex) {
                                    error = ex;
                                    break;
                                }
                            }
                            try {
                                logChannel = queueOwner.getLogger().error();
                                message = "Data loss. Failed to serialize bundle. appId";
                                loggableId = ScreenLogger.safeAppId(builtBundle.X0());
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                        }
                        // Both failure paths end in this single log call, each with its own
                        // message and exception.
                        try {
                            logChannel.log(loggableId, storeError, message);
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    deleteRawEvents: {
                        EventDatabase metadataDb;
                        SQLiteException cleanupError;
                        try {
                            EventDatabase deleteDb = database;
                            ensureInitialized(deleteDb);
                            // Raw rows are deleted by id; for example, ids 7, 9 and 12 give rowid
                            // in (7,9,12). A count mismatch is logged, not treated as a failure.
                            ArrayList rowIds = (ArrayList) rawBatch.rowIds;
                            Guard.notNull(rowIds);
                            deleteDb.checkOnWorkerThread();
                            deleteDb.checkInitialized();
                            StringBuilder builder = new StringBuilder("rowid in (");
                            for (int rowPos = 0; rowPos < rowIds.size(); rowPos++) {
                                if (rowPos != 0) {
                                    builder.append(",");
                                }
                                builder.append(((Long) rowIds.get(rowPos)).longValue());
                            }
                            StringBuilder whereClause = builder.append(")");
                            int deleted = deleteDb.getWritableDatabase().delete("raw_events", whereClause.toString(), null);
                            if (deleted != rowIds.size()) {
                                ((AnalyticsContext) deleteDb.owner).getLogger().error()
                                        .log(deleted, rowIds.size(),
                                        "Deleted fewer rows from raw events table than expected");
                            }
                            // Metadata rows whose fingerprint no remaining raw event of the app
                            // references are deleted. An SQLiteException there is logged and the
                            // batch still commits.
                            metadataDb = database;
                            ensureInitialized(metadataDb);
                            SQLiteDatabase sqlDb = metadataDb.getWritableDatabase();
                            try {
                                sqlDb.execSQL("delete from raw_events_metadata where app_id=? and metadata_fingerprint not in (select distinct metadata_fingerprint from raw_events where app_id=?)",
                                        new String[]{bundleAppId, bundleAppId});
                                break deleteRawEvents;
                            } catch (SQLiteException ex) {
                                cleanupError = ex;
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                        try {
                            ((AnalyticsContext) metadataDb.owner).getLogger().error()
                                    .log(ScreenLogger.safeAppId(bundleAppId), cleanupError, "Failed to remove unused event metadata. appId");
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    // Marks the transaction successful. It is then ended and the method returns
                    // true.
                    try {
                        EventDatabase commitDb = database;
                        ensureInitialized(commitDb);
                        commitDb.setTransactionSuccessful();
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                    EventDatabase closeDb = database;
                    ensureInitialized(closeDb);
                    closeDb.endTransaction();
                    return true;
                }
                // Per-event pass. nextEvent handles the raw event at eventIndex; a break out of
                // nextEvent skips appending that event to the bundle.
                nextEvent: {
                    com.google.android.gms.internal.measurement.X_2 eventBuilder;
                    boolean isConversion;
                    afterMarking: {
                        markEvent: {
                            String eventName;
                            int hashCode;
                            try {
                                eventBuilder = (com.google.android.gms.internal.measurement.X_2) ((com.google.android.gms.internal.measurement.Y_2) ((ArrayList) rawBatch.rawEvents)
                                        .get(eventIndex)).kana();
                                ensureInitialized(configStore);
                                // Blocked events are dropped with a warning. Unless
                                // blacklist_internal is "1", an error with code 11 naming the
                                // event is reported through listener, except when blacklist_public
                                // is "1" or the event is _err.
                                if (configStore.isBlocked(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(),
                                        eventBuilder.yuu())) {
                                    getLogger().warn()
                                            .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                            .X0()), appContext.getNameFormatter().formatEventName(eventBuilder.yuu()),
                                            "Dropping blocked raw event. appId");
                                    ensureInitialized(configStore);
                                    if (!"1".equals(configStore.getSetting(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                            .X0(), "measurement.upload.blacklist_internal"))) {
                                        ensureInitialized(configStore);
                                        if (!"1".equals(configStore.getSetting(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                .X0(), "measurement.upload.blacklist_public"))
                                                && !"_err".equals(eventBuilder.yuu())) {
                                            getUtils();
                                            AnalyticsUtils.logError(listener,
                                                    ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(),
                                                    11, "_ev", eventBuilder.yuu(), 0);
                                        }
                                    }
                                    break nextEvent;
                                }
                                // An event whose name equals the lookup result for _ai is renamed
                                // to _ai through Y_2.nihonn.
                                if (eventBuilder.yuu().equals(EventNames.lookup("_ai", EventNames.INTERNAL_NAMES, EventNames.PUBLIC_NAMES))) {
                                    eventBuilder.midori();
                                    com.google.android.gms.internal.measurement.Y_2.nihonn((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                            "_ai");
                                    getLogger().verbose().log("Renaming ad_impression to _ai");
                                    // Level 5 is Log.WARN. Only at that level does the parameter
                                    // scan run, warning when an ad_platform parameter's value
                                    // matches the checked string, ignoring case.
                                    if (Log.isLoggable(getLogger().getTag(), 5)) {
                                        for (int paramIndex = 0; paramIndex
                                                < ((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu)
                                                .mitsuki(); paramIndex++) {
                                            if ("ad_platform".equals(eventBuilder.mio(paramIndex).tsuusetsu()) && (!eventBuilder.mio(paramIndex)
                                                    .miwatasu().isEmpty()
                                                    && "admob".equalsIgnoreCase(eventBuilder.mio(paramIndex).miwatasu()))) {
                                                getLogger().developerChannel
                                                        .log("AdMob ad impression logged from app. Potentially duplicative.");
                                            }
                                        }
                                    }
                                }
                                ensureInitialized(configStore);
                                // Conversion events and _ui events go through the _c/_r parameter
                                // pass below; other events skip it. For _ui, isConversion stays
                                // false, so _ui gets _r but not _c.
                                isConversion = configStore.isConversion(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(),
                                        eventBuilder.yuu());
                                if (isConversion) {
                                    break markEvent;
                                }
                                ensureInitialized(engine);
                                eventName = eventBuilder.yuu();
                                Guard.notEmpty(eventName);
                                hashCode = eventName.hashCode();
                            } catch (Throwable ex) {
                                error = ex;
                                break;
                            }
                            // 95027 is the hash code of "_ui".
                            if (hashCode != 95027 || !eventName.equals("_ui")) {
                                isConversion = false;
                                break afterMarking;
                            }
                        }
                        int paramIndex = 0;
                        int hasConversionParam = 0;
                        int hasRealtimeParam = 0;
                        // Existing _c and _r parameters are rewritten with value 1 and remembered.
                        // After the scan, a conversion without _c gets _c=1, and an event here
                        // without _r gets _r=1.
                        while (true) {
                            try {
                                if (paramIndex >= ((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu).mitsuki()) {
                                    if (hasConversionParam == 0 && isConversion) {
                                        getLogger().verbose()
                                                .log(appContext.getNameFormatter().formatEventName(eventBuilder.yuu()),
                                                "Marking event as conversion");
                                        com.google.android.gms.internal.measurement.a0_2 paramBuilder = com.google.android.gms.internal.measurement.b0_2.tsugeru();
                                        paramBuilder.weldenor("_c");
                                        paramBuilder.kana(1L);
                                        eventBuilder.shiori(paramBuilder);
                                    }
                                    if (hasRealtimeParam == 0) {
                                        getLogger().verbose()
                                                .log(appContext.getNameFormatter().formatEventName(eventBuilder.yuu()),
                                                "Marking event as real-time");
                                        com.google.android.gms.internal.measurement.a0_2 paramBuilder = com.google.android.gms.internal.measurement.b0_2.tsugeru();
                                        paramBuilder.weldenor("_r");
                                        paramBuilder.kana(1L);
                                        eventBuilder.shiori(paramBuilder);
                                    }
                                    EventDatabase realtimeDb = database;
                                    ensureInitialized(realtimeDb);
                                    // After _r is ensured, the daily real-time count is compared
                                    // with MAX_REALTIME_EVENTS_PER_DAY. Above the cap, _r is
                                    // removed; otherwise hasRealtime is set for the queue row.
                                    if (realtimeDb.getDailyCounts(currentTimeMillis(),
                                            ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(), 1L,
                                            false, false, false, false, true).realtimeCount > getConfig()
                                            .getInt(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(),
                                            Flags.MAX_REALTIME_EVENTS_PER_DAY)) {
                                        removeParam(eventBuilder, "_r");
                                    } else {
                                        hasRealtime = 1;
                                    }
                                    // Counted conversions above MAX_CONVERSIONS_PER_DAY are
                                    // handled in three ways. With an _err parameter present, the
                                    // _c index goes to Y_2.yurupa. With no _err, a clone of _c
                                    // renamed _err with value 10 is passed to Y_2.meihaku at the
                                    // _c index. If no _c is found, an error is logged.
                                    if (AnalyticsUtils.isCountedConversion(eventBuilder.yuu()) && isConversion) {
                                        EventDatabase conversionDb = database;
                                        ensureInitialized(conversionDb);
                                        if (conversionDb.getDailyCounts(currentTimeMillis(),
                                                ((com.google.android.gms.internal.measurement.g0) rawBatch.bundle).X0(), 1L,
                                                false, false, true, false, false).conversionCount > getConfig()
                                                .getInt(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                .X0(), Flags.MAX_CONVERSIONS_PER_DAY)) {
                                            getLogger().warn()
                                                    .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                    .X0()), "Too many conversions. Not logging as conversion. appId");
                                            m1_2 conversionParam = null;
                                            int hasErrorParam = 0;
                                            int conversionIndex = -1;
                                            // The scan keeps the index of the last _c parameter
                                            // and notes whether an _err parameter exists.
                                            for (int paramPos = 0; paramPos
                                                    < ((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu)
                                                    .mitsuki(); paramPos++) {
                                                com.google.android.gms.internal.measurement.b0_2 param = eventBuilder.mio(paramPos);
                                                if ("_c".equals(param.tsuusetsu())) {
                                                    conversionParam = (com.google.android.gms.internal.measurement.a0_2) param.kana();
                                                    conversionIndex = paramPos;
                                                } else if ("_err".equals(param.tsuusetsu())) {
                                                    hasErrorParam = 1;
                                                }
                                            }
                                            if (hasErrorParam != 0) {
                                                if (conversionParam != null) {
                                                    eventBuilder.midori();
                                                    com.google.android.gms.internal.measurement.Y_2.yurupa((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                                            conversionIndex);
                                                    break;
                                                }
                                                conversionParam = null;
                                            }
                                            if (conversionParam != null) {
                                                com.google.android.gms.internal.measurement.a0_2 paramBuilder = (com.google.android.gms.internal.measurement.a0_2) conversionParam.clone();
                                                paramBuilder.weldenor("_err");
                                                paramBuilder.kana(10L);
                                                com.google.android.gms.internal.measurement.b0_2 param = (com.google.android.gms.internal.measurement.b0_2) paramBuilder.mochizou();
                                                eventBuilder.midori();
                                                com.google.android.gms.internal.measurement.Y_2.meihaku((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                                        conversionIndex, param);
                                                break;
                                            }
                                            getLogger().error()
                                                    .log(ScreenLogger.safeAppId(((com.google.android.gms.internal.measurement.g0) rawBatch.bundle)
                                                    .X0()), "Did not find conversion parameter. appId");
                                        }
                                    }
                                    // Ends the parameter loop once the scan and the added
                                    // parameters are done.
                                    break;
                                }
                                if ("_c".equals(eventBuilder.mio(paramIndex).tsuusetsu())) {
                                    com.google.android.gms.internal.measurement.a0_2 paramBuilder = (com.google.android.gms.internal.measurement.a0_2) eventBuilder.mio(paramIndex)
                                            .kana();
                                    paramBuilder.kana(1L);
                                    com.google.android.gms.internal.measurement.b0_2 param = (com.google.android.gms.internal.measurement.b0_2) paramBuilder.mochizou();
                                    eventBuilder.midori();
                                    com.google.android.gms.internal.measurement.Y_2.meihaku((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                            paramIndex, param);
                                    hasConversionParam = 1;
                                } else if ("_r".equals(eventBuilder.mio(paramIndex).tsuusetsu())) {
                                    com.google.android.gms.internal.measurement.a0_2 paramBuilder = (com.google.android.gms.internal.measurement.a0_2) eventBuilder.mio(paramIndex)
                                            .kana();
                                    paramBuilder.kana(1L);
                                    com.google.android.gms.internal.measurement.b0_2 param = (com.google.android.gms.internal.measurement.b0_2) paramBuilder.mochizou();
                                    eventBuilder.midori();
                                    com.google.android.gms.internal.measurement.Y_2.meihaku((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                            paramIndex, param);
                                    hasRealtimeParam = 1;
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break processLoop;
                            }
                            paramIndex++;
                        }
                    }
                    // Conversion value check. A value parameter that passes neither b() nor
                    // realize() goes to yurupa, _c is removed, and error 18 is added. Otherwise
                    // the value needs a three-letter currency, or it is discarded and error 19 is
                    // added.
                    if (isConversion) {
                        try {
                            List params = Collections.unmodifiableList(((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu)
                                    .kakusu());
                            ArrayList paramList = new ArrayList<>(params);
                            int valueIndex = -1;
                            int currencyIndex = -1;
                            // The indices come from a copy of the parameter list and point at the
                            // last value and the last currency parameter.
                            for (int pos = 0; pos < paramList.size(); pos++) {
                                if ("value"
                                        .equals(((com.google.android.gms.internal.measurement.b0_2) paramList.get(pos))
                                        .tsuusetsu())) {
                                    valueIndex = pos;
                                } else if ("currency"
                                        .equals(((com.google.android.gms.internal.measurement.b0_2) paramList.get(pos))
                                        .tsuusetsu())) {
                                    currencyIndex = pos;
                                }
                            }
                            validCurrency: {
                                if (valueIndex != -1) {
                                    if (!((com.google.android.gms.internal.measurement.b0_2) paramList.get(valueIndex)).b()
                                            && !((com.google.android.gms.internal.measurement.b0_2) paramList.get(valueIndex))
                                            .realize()) {
                                        getLogger().developerChannel.log("Value must be specified with a numeric type.");
                                        eventBuilder.midori();
                                        com.google.android.gms.internal.measurement.Y_2.yurupa((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                                valueIndex);
                                        removeParam(eventBuilder, "_c");
                                        addErrorParam(eventBuilder, 18, "value");
                                    } else {
                                        if (currencyIndex != -1) {
                                            String currency = ((com.google.android.gms.internal.measurement.b0_2) paramList.get(currencyIndex))
                                                    .miwatasu();
                                            // The currency must be three chars, each a letter by
                                            // Character.isLetter. For example, USD and usd pass,
                                            // US1 stops at the 1, and EURO fails the length test.
                                            if (currency.length() == 3) {
                                                int pos = 0;
                                                while (true) {
                                                    if (pos < currency.length()) {
                                                        int codePointAt = currency.codePointAt(pos);
                                                        if (Character.isLetter(codePointAt)) {
                                                            pos += Character.charCount(codePointAt);
                                                            continue;
                                                        }
                                                        break;
                                                    }
                                                    break validCurrency;
                                                }
                                            }
                                        }
                                        getLogger().developerChannel
                                                .log("Value parameter discarded. You must also supply a 3-letter ISO_4217 currency code in the currency parameter.");
                                        eventBuilder.midori();
                                        com.google.android.gms.internal.measurement.Y_2.yurupa((com.google.android.gms.internal.measurement.Y_2) eventBuilder.misuzu,
                                                valueIndex);
                                        removeParam(eventBuilder, "_c");
                                        addErrorParam(eventBuilder, 19, "currency");
                                    }
                                }
                            }
                        } catch (Throwable ex) {
                            error = ex;
                            break;
                        }
                    }
                    try {
                        // Engagement (_e) and screen view (_vs) events logged within a second are merged.
                        boolean isEngagement = "_e".equals(eventBuilder.yuu());
                        // An _e without _fr pairs with a pending _vs whose timestamp is within
                        // 1000. If tryMergeEngagementTime succeeds on a clone of that _vs, the
                        // clone overwrites the _vs bundle position and both pending slots clear.
                        // Otherwise the _e becomes pending at position eventCount.
                        if (isEngagement) {
                            ensureInitialized(engine);
                            if (HashEngine.findParam((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou(), "_fr")
                                    == null) {
                                if (pendingScreenView != null && Math.abs(pendingScreenView.weldenor() - eventBuilder.weldenor()) <= 1000L) {
                                    com.google.android.gms.internal.measurement.X_2 merged = (com.google.android.gms.internal.measurement.X_2) pendingScreenView.clone();
                                    if (tryMergeEngagementTime(eventBuilder, merged)) {
                                        bundle.shiori(screenViewIndex, merged);
                                        pendingEngagement = null;
                                        pendingScreenView = null;
                                    } else {
                                        pendingEngagement = eventBuilder;
                                        engagementIndex = eventCount;
                                    }
                                } else {
                                    pendingEngagement = eventBuilder;
                                    engagementIndex = eventCount;
                                }
                            }
                        } else if ("_vs".equals(eventBuilder.yuu())) {
                            ensureInitialized(engine);
                            if (HashEngine.findParam((com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou(), "_et")
                                    == null) {
                                if (pendingEngagement != null && Math.abs(pendingEngagement.weldenor() - eventBuilder.weldenor()) <= 1000L) {
                                    com.google.android.gms.internal.measurement.X_2 merged = (com.google.android.gms.internal.measurement.X_2) pendingEngagement.clone();
                                    if (tryMergeEngagementTime(merged, eventBuilder)) {
                                        bundle.shiori(engagementIndex, merged);
                                        pendingEngagement = null;
                                        pendingScreenView = null;
                                    } else {
                                        pendingScreenView = eventBuilder;
                                        screenViewIndex = eventCount;
                                    }
                                } else {
                                    pendingScreenView = eventBuilder;
                                    screenViewIndex = eventCount;
                                }
                            }
                        }
                        ((ArrayList) rawBatch.rawEvents)
                                .set(eventIndex, (com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                        eventCount++;
                        bundle.midori();
                        com.google.android.gms.internal.measurement.g0.c((com.google.android.gms.internal.measurement.g0) bundle.misuzu,
                                (com.google.android.gms.internal.measurement.Y_2) eventBuilder.mochizou());
                    } catch (Throwable ex) {
                        error = ex;
                        break;
                    }
                }
                try {
                    // eventIndex advances for blocked and appended events alike.
                    eventIndex++;
                } catch (Throwable ex) {
                    error = ex;
                    break;
                }
            }
            // Abort path, reached when a catch stored a throwable in error and left processLoop.
            // The transaction ends without being marked successful, and the error goes on to the
            // outermost catch.
            EventDatabase abortDb = database;
            ensureInitialized(abortDb);
            abortDb.endTransaction();
            throw error;
        } catch (Throwable undeclared) {
            // What rethrowUnchecked returns is thrown, so checked exceptions leave processBatch
            // without a throws clause.
            throw rethrowUnchecked(undeclared);
        }
    }
}
