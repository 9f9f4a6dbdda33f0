/*
 * Runs one of several start-up jobs of an analytics SDK, chosen by the integer passed to the
 * constructor, so each job can be handed to a thread, executor or timer as a plain Runnable. Tasks
 * 0 to 3 each do one small job: watch network changes, schedule an install check, start a timer
 * scheduler, or mark pending event rows in the se_track_event table. Task 4 is the main bootstrap.
 * It decides whether this launch starts a new session, gathers device identifiers, caches each one
 * in PrefsStore, and checks how much room the event database has left. It then restores or creates
 * the distinct id, sets up the first-day window, and finally starts the reporting and background
 * jobs. All results go into the shared SdkHolder.state, so later code relies on task 4 having
 * finished its writes.
 */
package W5;

import A3.DeviceIdHelper;
import B5.ObjectUtils;
import K1.SeDbHelper;
import T1.SdCardCache;
import U1.LoginDialogBinding;
import a6.DeviceAdInfo;
import a6.SessionConfig;
import d6.TimerScheduler;
import g6.CacheHolder;
import g6.CloseUtils;
import h0.BuildInfo;
import h0.TraceSection;
import h6.CryptoUtils;
import h6.DeviceInfoUtils;
import h6.DeviceUtils;
import h6.PrefsStore;
import app.headers.SessionCacheStore;
import m3.SeDbManager;
import q2.AmazonIdCache;
import q2.BaseTracker;
import q2.UserIdManager;
import s2.ErrorReporter;
import w4.RemoteConfigLoader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.measurement.z0_2;

import f6.TrackEvent;
import f6.TrackEventType;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the task number, so one instance can run more than once, and each run
 * repeats the same job.
 */
public final class BootstrapTask implements Runnable {

    /**
     * Selects the branch in run(): 0 to 4 pick a bootstrap job, and any other value falls through
     * to the emoji font load.
     */
    public final int taskId;

    public BootstrapTask(int taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                try {
                    // Does nothing when the SDK has no context yet, so no callback is registered
                    // and network changes go unobserved.
                    Context context = SdkHolder.state.context;
                    if (ObjectUtils.isNotNull(context)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        NetworkRequest build = new NetworkRequest.Builder().build();
                        NetworkChangeListener networkChangeListener = new NetworkChangeListener();
                        // The listener starts at -1 before any callback arrives, so its first
                        // report is compared against a state that matches no real value.
                        networkChangeListener.networkState = -1;
                        if (ObjectUtils.isNotNull(connectivityManager) && ObjectUtils.isNotNull(build)) {
                            connectivityManager.registerNetworkCallback(build, networkChangeListener);
                        }
                    }
                } catch (Exception e) {
                    // network monitoring is best-effort
                }
                return;
            case 1:
                try {
                    // The new Timer runs InstallTask once, 2000 ms from now, on the timer's own
                    // thread.
                    new Timer().schedule(new InstallTask(), 2000L);
                } catch (Exception e) {
                    // Only scheduling failures are reported here, with code 20005; exceptions
                    // thrown later inside InstallTask do not reach this catch.
                    ErrorReporter.report(20005, e.toString(), null, "TorleLiaSDK.DataCollationManager", "getAttribution()", 0);
                    SdkHolder.state.getLogger().logException(e);
                }
                return;
            case 2: {
                TimerScheduler scheduler = new TimerScheduler();
                // The scheduler gets a weak reference to itself and its own Timer before start()
                // is called, so both fields are set when start() runs.
                scheduler.selfReference = new WeakReference<>(scheduler);
                scheduler.timer = new Timer();
                scheduler.start();
                return;
            }
            case 3: {
                SeDbManager dbManager = z0_2.tanaka;
                SQLiteDatabase database = null;
                try {
                    try {
                        database = ((SeDbHelper) dbManager.delegate).getReadableDatabase();
                        if (database != null && database.isOpen()) {
                            // The transaction makes the bulk update all or nothing; only
                            // setTransactionSuccessful marks it for commit, and the finally block
                            // ends it.
                            database.beginTransaction();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("state", 3);
                            // Moves every row whose state is 1 to state 3 in one statement; for
                            // example, five rows at state 1 become five rows at state 3, and rows
                            // in any other state are untouched.
                            database.update("se_track_event", contentValues, "state = ?", new String[]{String.valueOf(1)});
                            database.setTransactionSuccessful();
                        }
                    } catch (Exception e2) {
                        ErrorReporter.report(20002, e2.toString(), null, "TorleLiaSDK.SeDbManager", "updateAll(int state)", 0);
                        SdkHolder.state.getLogger().logError("TorleLiaSDK.SeDbManager", "update event db failed", e2);
                    }
                } finally {
                    // Runs even when opening the database threw, so database may still be null
                    // here.
                    SeDbManager.finishTransaction(database);
                }
                return;
            }
            case 4: {
                // Remote settings are loaded before the session timeout, retry interval and retry
                // count below are read from the session store.
                RemoteConfigLoader.loadRemoteSettings();
                Executors.newSingleThreadExecutor().submit(new BootstrapTask(2));
                SdkState sdkState = SdkHolder.state;
                SessionConfig sessionStore = sdkState.getSessionStore();
                // The stored timeout is in seconds: a value of 60 gives 60000 ms, and with no
                // session store the default is 30000 ms.
                long sessionTimeout = ObjectUtils.isNotNull(sessionStore) ? sessionStore.sessionTimeout * 1000L : 30000L;
                SessionCacheStore cacheStore = CacheHolder.config;
                // a new session starts once the timeout has passed since the last activity
                boolean newSession = SystemClock.elapsedRealtime() - cacheStore.getLastActiveTime() > sessionTimeout;
                // Within the timeout the launch continues the old session, so its id is restored
                // from the last cached event. A new session keeps whatever sessionId the state
                // already holds.
                if (!newSession) {
                    String sessionId = "";
                    String lastEvent = cacheStore.getLastEvent();
                    if (ObjectUtils.isNotEmpty(lastEvent)) {
                        try {
                            JSONObject eventData = new JSONObject(lastEvent).optJSONObject("trackEventData");
                            if (eventData != null) {
                                // Falls back to an empty id when the cached event has no
                                // trackEventData or no _session_id, and also when its JSON fails
                                // to parse.
                                sessionId = eventData.optString("_session_id", "");
                            }
                        } catch (JSONException e3) {
                            SdkHolder.state.getLogger().logException(e3);
                        }
                    }
                    sdkState.sessionId = sessionId;
                }
                SdkState sdkState2 = SdkHolder.state;
                sdkState2.isNewSession = newSession;
                Context context = sdkState2.context;
                Executors.newSingleThreadExecutor().submit(new AttributionTask(context));
                Context context4 = sdkState2.context;
                // Device id collection is skipped entirely when there is no context or the init
                // parameters disable it.
                if (context4 != null && !sdkState2.initParams.disableDeviceId) {
                    if (DeviceIdHelper.isSupported()) {
                        new Thread(new LoginDialogBinding(context4, 1)).start();
                        SessionConfig sessionStore2 = sdkState2.getSessionStore();
                        long retryInterval = sessionStore2 != null ? sessionStore2.retryInterval : 0L;
                        // Both session-store values fall back when they are missing, zero or
                        // negative. With the defaults, waitMillis is 3000 and attempts is 3.
                        long waitMillis = retryInterval <= 0L ? 3000L : retryInterval * 1000L;
                        int retryCount = sessionStore2 != null ? sessionStore2.retryCount : 0;
                        int attempts = retryCount <= 0 ? 3 : retryCount;
                        // The loop stops as soon as DeviceIdHelper.idReceived turns true. Each
                        // await is longer than the last: with the defaults it waits 3000, 6000 and
                        // 9000 ms, at most 18 s in all.
                        for (int attempt = 1; attempt <= attempts && !DeviceIdHelper.idReceived; attempt++) {
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            try {
                                DeviceIdHelper.requestId(context4, countDownLatch);
                                countDownLatch.await(attempt * waitMillis, TimeUnit.MILLISECONDS);
                            } catch (Throwable th2) {
                                // A failed attempt is only logged, and the loop goes on to the
                                // next, longer wait.
                                SdkHolder.state.getLogger().logThrowable(th2);
                            }
                        }
                    } else {
                        CloseUtils.loadDeviceId(context4);
                    }
                }
                SdkState sdkState3 = SdkHolder.state;
                Context context8 = sdkState3.context;
                String amazonId = PrefsStore.getString("amazonId");
                // The advertising id is looked up only when PrefsStore has no stored value, so a
                // non-empty id found once is reused on later launches.
                if (TextUtils.isEmpty(amazonId) && ObjectUtils.isNotNull(context8)) {
                    // AmazonIdCache keeps the value in memory, so Settings.Secure is queried at
                    // most once while that cache holds a non-empty id.
                    if (context8 != null && !ObjectUtils.isNotEmpty(AmazonIdCache.advertisingId)) {
                        try {
                            AmazonIdCache.advertisingId = Settings.Secure.getString(sdkState3.context.getContentResolver(), "advertising_id");
                        } catch (Exception e4) {
                            SdkHolder.state.getLogger().logException(e4);
                        }
                    }
                    amazonId = AmazonIdCache.advertisingId;
                    if (ObjectUtils.isNotEmpty(amazonId)) {
                        BaseTracker.setPresetProperty("_amazon_id", amazonId);
                    }
                    // Stored even when empty, but an empty stored value fails the isEmpty test on
                    // the next run, so the lookup is tried again.
                    PrefsStore.putString("amazonId", amazonId);
                }
                SdkState sdkState4 = SdkHolder.state;
                sdkState4.getEventStore().amazonId = amazonId;
                PrefsStore.getString("UUID");
                sdkState4.getEventStore().getClass();
                String androidId = PrefsStore.getString("android_id");
                // Each device field below follows the same pattern: read it from PrefsStore,
                // compute and store it only when empty, then copy it into the event store.
                if (TextUtils.isEmpty(androidId) && ObjectUtils.isNotNull(context8)) {
                    androidId = DeviceUtils.getAndroidId(context8);
                    PrefsStore.putString("android_id", androidId);
                }
                sdkState4.getEventStore().androidId = androidId;
                String userAgent = PrefsStore.getString("ua");
                if (TextUtils.isEmpty(userAgent)) {
                    // WebView must be created on the main thread, so off the main thread the
                    // system http.agent property is used instead. Only the WebView path replaces
                    // an empty result with "".
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        userAgent = System.getProperty("http.agent");
                    } else {
                        userAgent = new WebView(sdkState4.context).getSettings().getUserAgentString();
                        if (TextUtils.isEmpty(userAgent)) {
                            userAgent = "";
                        }
                    }
                    PrefsStore.putString("ua", userAgent);
                }
                sdkState4.getEventStore().userAgent = userAgent;
                String manufacturer = PrefsStore.getString("manufacturer");
                if (TextUtils.isEmpty(manufacturer)) {
                    String str2 = Build.MANUFACTURER;
                    // A null manufacturer becomes "", and surrounding spaces are trimmed before
                    // the value is cached.
                    manufacturer = str2 == null ? "" : str2.trim();
                    PrefsStore.putString("manufacturer", manufacturer);
                }
                sdkState4.getEventStore().manufacturer = manufacturer;
                String osVersion = PrefsStore.getString("os_version");
                if (TextUtils.isEmpty(osVersion)) {
                    osVersion = Build.VERSION.RELEASE;
                    PrefsStore.putString("os_version", osVersion);
                }
                sdkState4.getEventStore().osVersion = osVersion;
                String deviceModel = PrefsStore.getString("device_modle");
                if (TextUtils.isEmpty(deviceModel)) {
                    deviceModel = DeviceInfoUtils.getDeviceModel();
                    PrefsStore.putString("device_modle", deviceModel);
                }
                sdkState4.getEventStore().deviceModel = deviceModel;
                SeDbManager dbManager = z0_2.tanaka;
                long tableBytes = 0;
                if (!TextUtils.isEmpty("se_track_event")) {
                    SQLiteDatabase database = null;
                    Cursor cursor = null;
                    Cursor cursor2 = null;
                    try {
                        try {
                            database = ((SeDbHelper) dbManager.delegate).getReadableDatabase();
                            if (database != null && database.isOpen()) {
                                database.beginTransaction();
                                // Table size in bytes is page_count times page_size. For example,
                                // 100 pages of 4096 bytes give 409600.
                                cursor = database.rawQuery("PRAGMA page_count('se_track_event')", null);
                                cursor2 = database.rawQuery("PRAGMA page_size", null);
                                if (ObjectUtils.isNotNull(cursor2) && ObjectUtils.isNotNull(cursor2) && cursor.moveToFirst() && cursor2.moveToFirst()) {
                                    // tableBytes stays 0 when either query fails or returns no
                                    // row, and then only the row-count limit below can block
                                    // storage.
                                    tableBytes = cursor.getLong(0) * cursor2.getLong(0);
                                }
                            }
                        } catch (Exception e5) {
                            SdkHolder.state.getLogger().logException(e5);
                        }
                    } finally {
                        if (ObjectUtils.isNotNull(database)) {
                            try {
                                // Ending the transaction without marking it successful is harmless
                                // here, because the block only reads.
                                database.endTransaction();
                            } catch (Exception e6) {
                                SdkHolder.state.getLogger().logException(e6);
                            }
                        }
                        if (ObjectUtils.isNotNull(cursor)) {
                            cursor.close();
                        }
                        if (ObjectUtils.isNotNull(cursor2)) {
                            cursor2.close();
                        }
                    }
                }
                // events are stored only while the table stays below 32 MB and 10000 entries
                boolean canStoreEvents = tableBytes < 33554432L && dbManager.countEvents() < 10000;
                SdkState sdkState5 = SdkHolder.state;
                sdkState5.canStoreEvents = canStoreEvents;
                UserIdManager userIdManager = sdkState5.userIdManager;
                // A stored distinct_id wins. Otherwise the SD-card cache is tried, and a new id is
                // created when that cache is empty, cannot be decrypted or is not valid JSON.
                if (TextUtils.isEmpty(PrefsStore.readString("distinct_id"))) {
                    String cachedJson = SdCardCache.getInstance(sdkState5.context).read();
                    if (!TextUtils.isEmpty(cachedJson)) {
                        try {
                            JSONObject cacheObject = new JSONObject(cachedJson);
                            String decrypt = CryptoUtils.decrypt(cacheObject.optString("distinctId"));
                            if (TextUtils.isEmpty(decrypt)) {
                                DeviceInfoUtils.createDistinctId();
                            } else {
                                if (ObjectUtils.isNotNull(userIdManager)) {
                                    userIdManager.getClass();
                                    UserIdManager.setIdType(0);
                                }
                                int optInt = cacheObject.optInt("distinctIdType");
                                DeviceAdInfo eventStore2 = sdkState5.getEventStore();
                                if (ObjectUtils.isNotNull(eventStore2)) {
                                    eventStore2.getClass();
                                }
                                String optString = cacheObject.optString("firstActivationTime");
                                // A recovered id is copied into PrefsStore together with its type
                                // and first activation time, so the first-day logic below can use
                                // the original activation time.
                                PrefsStore.putString("distinct_id", decrypt);
                                PrefsStore.putInt(optInt, "distinct_id_type");
                                PrefsStore.putString("first_activation_time", optString);
                            }
                        } catch (JSONException e8) {
                            DeviceInfoUtils.createDistinctId();
                            SdkHolder.state.getLogger().logWarning("TorleLiaSDK.DataCollationManager", "get SDCardCache failed : " + e8.toString());
                        }
                    } else {
                        DeviceInfoUtils.createDistinctId();
                    }
                } else {
                    if (ObjectUtils.isNotNull(userIdManager)) {
                        userIdManager.getClass();
                        UserIdManager.setIdType(0);
                    }
                    PrefsStore.readString("distinct_id");
                    PrefsStore.preferences.getInt("distinct_id_type", -1);
                    DeviceAdInfo eventStore3 = sdkState5.getEventStore();
                    if (ObjectUtils.isNotNull(eventStore3)) {
                        eventStore3.getClass();
                    }
                }
                // The stored window bounds are loaded first, with 0 as the default. They are
                // recomputed only on the first run below.
                long firstDayStart = PrefsStore.preferences.getLong("first_day_start_time_interval", 0L);
                long firstDayEnd = PrefsStore.preferences.getLong("first_day_end_time_interval", 0L);
                SdkState sdkState6 = SdkHolder.state;
                sdkState6.getFirstDayRange().start = firstDayStart;
                sdkState6.getFirstDayRange().end = firstDayEnd;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // is_frist_day defaults to true, so a fresh install counts as the first day.
                boolean isFirstDay = PrefsStore.preferences.getBoolean("is_frist_day", true);
                String firstDayDate = PrefsStore.getString("frist_day_start_time");
                // Runs only on the very first launch, when no first-day date has been stored yet.
                // It sets the window, date, log count and UUID, and queues the install event.
                if (isFirstDay && TextUtils.isEmpty(firstDayDate)) {
                    PrefsStore.putBoolean("is_frist_day", true);
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        String activationTime = PrefsStore.getString("first_activation_time");
                        long activationMillis;
                        // Uses the stored activation time only when it has 13 digits and is
                        // positive; otherwise the current time is used.
                        if (!ObjectUtils.isNotEmpty(activationTime) || activationTime.length() != 13 || (activationMillis = Long.parseLong(activationTime)) <= 0L) {
                            activationMillis = currentTimeMillis;
                        }
                        // first-day window: one day before the activation hour until 25 hours after it
                        long hourStart = activationMillis - activationMillis % 3600000L;
                        // Example: activationMillis 100000000 gives hourStart 97200000, since
                        // 100000000 % 3600000 is 2800000. That gives rangeStart 10800000 and
                        // rangeEnd 187200000.
                        long rangeStart = hourStart - 86400000L;
                        long rangeEnd = hourStart + 90000000L;
                        sdkState6.getFirstDayRange().start = rangeStart;
                        sdkState6.getFirstDayRange().end = rangeEnd;
                        PrefsStore.putLong("first_day_start_time_interval", rangeStart);
                        PrefsStore.putLong("first_day_end_time_interval", rangeEnd);
                    } catch (Exception e9) {
                        SdkHolder.state.getLogger().logException(e9);
                    }
                    // The yyyy-MM-dd date uses the device's default time zone, and the check below
                    // compares against it.
                    String format = simpleDateFormat.format(new Date(currentTimeMillis));
                    PrefsStore.putString("frist_day_start_time", format);
                    PrefsStore.putString("current_date", format);
                    PrefsStore.putInt(1, "log_count");
                    String uuid = UUID.randomUUID().toString();
                    SdkHolder.state.getEventStore().getClass();
                    PrefsStore.putString("UUID", uuid);
                    EventQueueHolder.instance.enqueue(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null));
                }
                // Uses firstDayDate as read before the block above, so on the first launch this
                // check is skipped.
                if (isFirstDay && ObjectUtils.isNotEmpty(firstDayDate)) {
                    String storedDate = PrefsStore.getString("frist_day_start_time");
                    // The first-day flag stays true until a launch whose calendar date differs
                    // from the stored date. From then on it is permanently false.
                    if (!simpleDateFormat.format(new Date(System.currentTimeMillis())).equals(storedDate)) {
                        PrefsStore.putBoolean("is_frist_day", false);
                    }
                }
                SdkState sdkState7 = SdkHolder.state;
                // A start event is queued only for a new session, and the queue is flushed right
                // away instead of waiting for a later send.
                if (sdkState7.isNewSession) {
                    EventQueue eventQueue = EventQueueHolder.instance;
                    eventQueue.enqueue(new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null));
                    eventQueue.flush();
                }
                // Reuses the tracker from shared state when there is one; otherwise a new tracker
                // is used just for this run.
                DurationTracker durationTracker = ObjectUtils.isNotNull(sdkState7.durationTracker) ? sdkState7.durationTracker : new DurationTracker();
                durationTracker.getClass();
                String lastEventJson = CacheHolder.config.getLastEvent();
                int duration = 0;
                if (ObjectUtils.isNotEmpty(lastEventJson)) {
                    try {
                        JSONObject trackEventData = new JSONObject(lastEventJson).optJSONObject("trackEventData");
                        if (ObjectUtils.isNotNull(trackEventData)) {
                            JSONObject properties = trackEventData.optJSONObject("properties");
                            if (ObjectUtils.isNotNull(properties)) {
                                duration = properties.optInt("_duration", 0);
                            }
                        }
                    } catch (JSONException e10) {
                        SdkHolder.state.getLogger().logException(e10);
                    }
                }
                // The cached _duration is in milliseconds and integer division drops the
                // remainder. For example, 125999 gives 125 seconds, and a missing value gives 0.
                durationTracker.durationSeconds = duration / 1000;
                // Sends message code 1001 to the tracker's worker with a 0 delay argument.
                durationTracker.sendWorkerMessage(1001, 0L);
                // The install task runs only until install_send has been set to true in
                // PrefsStore.
                if (!PrefsStore.preferences.getBoolean("install_send", false)) {
                    new InstallTask(new Timer());
                }
                Executors.newSingleThreadExecutor().submit(new BackgroundTask(0));
                Timer timer = new Timer();
                ReportTask reportTask = new ReportTask(timer);
                SdkState sdkState8 = SdkHolder.state;
                // The report task and its timer are put into shared state before BackgroundTask(1)
                // is submitted.
                sdkState8.reportTask = reportTask;
                sdkState8.reportTimer = timer;
                Executors.newSingleThreadExecutor().submit(new BackgroundTask(1));
                return;
            }
            default:
                try {
                    int sdkInt = BuildInfo.sdkInt;
                    // The trace section wraps the emoji load, and the finally block closes it even
                    // when load() throws.
                    TraceSection.begin("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is requested only when EmojiCompat has already been configured;
                    // otherwise this branch does nothing.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    TraceSection.end();
                }
                return;
        }
    }
}
