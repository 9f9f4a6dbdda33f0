/*
 * Keeps per-app measurement records in step with incoming app metadata, handles the outcome of a
 * remote config fetch, and guards the shared storage file with a lock plus a 4-byte version
 * header. getOrCreateAppRecord merges event fields and consent into a stored AppRecord and writes
 * it back only when something changed. onConfigFetched updates the config cache, fetch timestamps
 * and backoff values inside one database transaction, then either flushes pending work or
 * schedules an upload. checkStorageVersion runs at most once per controller and must run on the
 * executor, like most methods here.
 */
package app.measurement;

import android.text.TextUtils;
import android.util.Pair;
import com.google.android.gms.internal.measurement.I3;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.u2_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.z3_2;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import listeners.CacheStore;
import timing.TimeSource;
import util.Checks;

/**
 * Central controller for measurement: keeps app records, handles remote config responses and
 * guards the local storage file.
 */
public final class AnalyticsEventController implements AppHost {

  /**
   * Declared volatile so that a write from one thread is seen by readers on other threads.
   */
  public static volatile AnalyticsEventController instance;

  public EventDatabase database;

  /**
   * Cleared in the outer finally of onConfigFetched, so it ends up false even when handling the
   * response throws.
   */
  public boolean busy;

  // Storage lock file channel.
  public FileChannel lockChannel;

  public long lastCheck;

  public String packageName;

  public AdIdProvider adIdProvider;

  public BatchQueue batchQueue;

  public boolean fetchScheduled;

  public boolean uploading;

  // Storage lock held on the database file.
  public FileLock fileLock;

  // Set once the storage lock and version have been checked.
  public boolean cleanupNeeded;

  public FetchState fetchState;

  public boolean initialized = false;

  public final CacheStore listener = new CacheStore(this);

  public final AnalyticsContext analyticsContext;

  public long lastUpdateTime;

  public final ServiceHolder serviceHolder;

  public final ReadRepository readRepository;

  public final ReadRepository writeRepository;

  public final RemoteConfigStore remoteConfigStore;

  public final HashMap pendingStates;

  /**
   * Keyed by app id; getOrCreateAppRecord replaces the entry whenever an event carries a non-empty
   * trigger event.
   */
  public final HashMap timedSessions;

  /**
   * Loads the stored record for the event's app, or builds one, then copies the event's metadata
   * onto it. Consent, merged from stored state and the event payload, decides whether ad and
   * random ids may be set. The record is saved only if its dirty flag ended up true, and the
   * record is returned either way.
   */
  public final AppRecord getOrCreateAppRecord(EventRecord event) {
    // Like the other entry points, this fails fast when called off the executor or before
    // initialization.
    getExecutor().assertOnExecutor();
    checkInitialized();
    Checks.checkNotNull(event);
    String appId = event.appId;
    Checks.checkNotEmpty(appId);
    String triggerEvent = event.triggerEvent;
    // An empty trigger event leaves any existing timed session for this app in place.
    if (!triggerEvent.isEmpty()) {
      timedSessions.put(appId, new TimedSession(this, triggerEvent));
    }
    EventDatabase store = database;
    ensureInitialized(store);
    AppRecord appRecord = store.getApp(appId);
    // Stored consent for the app is merged with settings parsed from the event payload using the
    // value 100, and the result governs every consent check below.
    ConsentSettings consentSettings =
        getConsentState(appId).merge(ConsentSettings.parse(100, event.eventPayload));
    ConsentType adStorage = ConsentType.AD_STORAGE;
    boolean adStorageConsentGranted = consentSettings.isGranted(adStorage);
    boolean appInstall = event.isNew;
    String adId;
    // Without ad-storage consent the provider is never queried and the ad id stays empty.
    if (adStorageConsentGranted) {
      adId = adIdProvider.getAdIdentifier(appId, appInstall);
    } else {
      adId = "";
    }
    ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
    if (appRecord == null) {
      // No stored record yet, so a new one is created.
      appRecord = new AppRecord(analyticsContext, appId);
      if (consentSettings.isGranted(analyticsStorage)) {
        appRecord.setRandomId(generateRandomId(consentSettings));
      }
      if (consentSettings.isGranted(adStorage)) {
        appRecord.setAdId(adId);
      }
    } else {
      // The ad id counts as changed only with ad-storage consent and a non-null id that differs
      // from the stored one; otherwise the random-id branch below may run.
      boolean adIdChanged = false;
      if (consentSettings.isGranted(adStorage) && adId != null) {
        TaskExecutor executor = appRecord.context.executor;
        AnalyticsContext.verifyInitialized(executor);
        executor.assertOnExecutor();
        adIdChanged = !adId.equals(appRecord.adId);
      }
      if (adIdChanged) {
        appRecord.setAdId(adId);
        // The random id is reset only for events flagged as new, and only when the provider's
        // first value differs from the fixed constant.
        if (appInstall) {
          AdIdProvider provider = this.adIdProvider;
          provider.getClass();
          Pair info;
          if (consentSettings.isGranted(adStorage)) {
            info = provider.getAdIdInfo(appId);
          } else {
            info = new Pair<>("", Boolean.FALSE);
          }
          if (!"00000000-0000-0000-0000-000000000000".equals(info.first)) {
            appRecord.setRandomId(generateRandomId(consentSettings));
            EventDatabase store2 = database;
            ensureInitialized(store2);
            // The "_lair" user property is written once, with value 1 and the current time, and
            // only for apps that already have an "_id" property.
            if (store2.getUserProperty(appId, "_id") != null) {
              EventDatabase store3 = database;
              ensureInitialized(store3);
              if (store3.getUserProperty(appId, "_lair") == null) {
                // Calling getClass() on the clock only forces a NullPointerException if it is
                // null; the time itself comes from System.currentTimeMillis().
                getClock().getClass();
                long startTimeMillis = System.currentTimeMillis();
                UserPropertyRecord property =
                    new UserPropertyRecord(event.appId, "auto", "_lair", startTimeMillis, 1L);
                EventDatabase store4 = database;
                ensureInitialized(store4);
                store4.saveUserProperty(property);
              }
            }
          }
        }
      } else if (TextUtils.isEmpty(appRecord.getRandomId())
          && consentSettings.isGranted(analyticsStorage)) {
        appRecord.setRandomId(generateRandomId(consentSettings));
      }
    }
    // Set or reset various properties of the app metadata that may have changed.
    appRecord.setAppInstanceId(event.appInstanceId);
    appRecord.setParametersJson(event.parametersJson);
    String firebaseId = event.firebaseId;
    if (!TextUtils.isEmpty(firebaseId)) {
      appRecord.setFirebaseId(firebaseId);
    }
    long sessionTime = event.sessionTime;
    if (sessionTime != 0L) {
      appRecord.setSessionTime(sessionTime);
    }
    String appVersion = event.appVersion;
    if (!TextUtils.isEmpty(appVersion)) {
      appRecord.setAppVersion(appVersion);
    }
    appRecord.setCreationTimestamp(event.creationTimestamp);
    String appName = event.appName;
    if (appName != null) {
      appRecord.setAppName(appName);
    }
    appRecord.setDefaultApp(event.isDefaultApp);
    appRecord.setTrackingEnabled(event.trackingEnabled);
    String appVersionCode = event.appVersionCode;
    if (!TextUtils.isEmpty(appVersionCode)) {
      appRecord.setAppVersionCode(appVersionCode);
    }
    AnalyticsContext recordContext = appRecord.context;
    TaskExecutor executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    // The dirty flag accumulates with |=, so a single changed field keeps it true for the rest of
    // the method. For example, a stored isNewInstall of false with a new event sets it.
    appRecord.dirty |= appRecord.isNewInstall != appInstall;
    appRecord.isNewInstall = appInstall;
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    Boolean analyticsEnabled = event.analyticsEnabled;
    // Equality.isEqual is used because both Boolean values may be null.
    appRecord.dirty |= !Equality.isEqual(appRecord.analyticsEnabled, analyticsEnabled);
    appRecord.analyticsEnabled = analyticsEnabled;
    appRecord.setInstallTime(event.installTime);
    z3_2.kazuya();
    // The secondary id is copied only when the global flag or the per-app flag is on.
    if (getConfig().isEnabled(null, Flags.storeSecondaryId)
        || getConfig().isEnabled(appId, Flags.storeSecondaryIdForApp)) {
      executor = recordContext.executor;
      AnalyticsContext.verifyInitialized(executor);
      executor.assertOnExecutor();
      String secondaryId = event.secondaryId;
      appRecord.dirty |= !Equality.isEqual(appRecord.secondaryId, secondaryId);
      appRecord.secondaryId = secondaryId;
    }
    u2_2 consentFlags = u2_2.misuzu;
    ((v2_2) consentFlags.kaori.liyuu()).getClass();
    // With storeConsentMode off, clearConsentMode can still null out any stored consent mode; with
    // both flags off the stored value is left untouched.
    if (getConfig().isEnabled(null, Flags.storeConsentMode)) {
      appRecord.setConsentMode(event.consentMode);
    } else {
      ((v2_2) consentFlags.kaori.liyuu()).getClass();
      if (getConfig().isEnabled(null, Flags.clearConsentMode)) {
        appRecord.setConsentMode(null);
      }
    }
    ((J3_2) I3.misuzu.kaori.liyuu()).getClass();
    // The realtime flag is compared before assignment so that an unchanged value does not mark the
    // record dirty.
    if (getConfig().isEnabled(null, Flags.storeRealtime)) {
      executor = recordContext.executor;
      AnalyticsContext.verifyInitialized(executor);
      executor.assertOnExecutor();
      appRecord.dirty |= appRecord.realtime != event.isRealtime;
      appRecord.realtime = event.isRealtime;
    }
    ((f3_2) e3_2.misuzu.kaori.liyuu()).getClass();
    if (getConfig().isEnabled(null, Flags.storeSequence)) {
      appRecord.setSequence(event.sequence);
    }
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    if (appRecord.dirty) {
      // Only persist the record when something changed.
      EventDatabase store2 = database;
      ensureInitialized(store2);
      store2.saveApp(appRecord);
    }
    return appRecord;
  }

  /**
   * Applies only to "_e" events and is checked with checkArgument. If the current event's "_sc"
   * value equals the previous event's "_pc" value, the current positive "_et" time is added into
   * the previous event and the current event gets "_fr" set to 1. For example, 1500 and 2000 leave
   * 3500 on the previous event.
   */
  public final boolean tryMergeEngagementTime(X_2 currentEvent, X_2 previousEvent) {
    Checks.checkArgument("_e".equals(currentEvent.yuu()));
    ReadRepository repository = readRepository;
    ensureInitialized(repository);
    b0_2 screenParam = ReadRepository.findParam((Y_2) currentEvent.mochizou(), "_sc");
    String previousScreen = null;
    String currentScreen = screenParam == null ? null : screenParam.miwatasu();
    ensureInitialized(repository);
    b0_2 previousScreenParam = ReadRepository.findParam((Y_2) previousEvent.mochizou(), "_pc");
    if (previousScreenParam != null) {
      previousScreen = previousScreenParam.miwatasu();
    }
    // A missing "_pc" makes previousScreen null, so the method returns false and nothing is
    // merged.
    if (previousScreen != null && previousScreen.equals(currentScreen)) {
      Checks.checkArgument("_e".equals(currentEvent.yuu()));
      ensureInitialized(repository);
      b0_2 engagementTimeParam = ReadRepository.findParam((Y_2) currentEvent.mochizou(), "_et");
      // The current engagement time must be present, must pass b() and must be positive; otherwise
      // no parameter changes, yet the method still returns true.
      if (engagementTimeParam != null
          && engagementTimeParam.b()
          && engagementTimeParam.tazusawaru() > 0L) {
        long engagementTimeMillis = engagementTimeParam.tazusawaru();
        ensureInitialized(repository);
        b0_2 previousEngagementTimeParam =
            ReadRepository.findParam((Y_2) previousEvent.mochizou(), "_et");
        // A missing or non-positive previous "_et" is not added, so the previous event simply
        // receives the current time.
        long totalEngagementTimeMillis =
            previousEngagementTimeParam != null && previousEngagementTimeParam.tazusawaru() > 0L
                ? engagementTimeMillis + previousEngagementTimeParam.tazusawaru()
                : engagementTimeMillis;
        ensureInitialized(repository);
        ReadRepository.setParam(previousEvent, "_et", totalEngagementTimeMillis);
        ensureInitialized(repository);
        ReadRepository.setParam(currentEvent, "_fr", 1L);
      }
      return true;
    }
    return false;
  }

  /** Called when a remote config request has received a response. */
  public final void onConfigFetched(
      String appId, int code, Throwable error,
      byte[] responseBody, Map<String, List<String>> headers) {
    // Handles one config fetch result for appId. A null body is treated as empty. All database
    // changes happen in one transaction, and busy and releaseResources are reset in the outer
    // finally whatever happens.
    getExecutor().assertOnExecutor();
    checkInitialized();
    Checks.checkNotEmpty(appId);

    try {
      if (responseBody == null) {
        responseBody = new byte[0];
      }
      Integer size = responseBody.length;
      getLogger().verboseGate.logValue(size, "onConfigFetched. Response size");

      EventDatabase store = database;
      ensureInitialized(store);
      // The transaction is committed only if setTransactionSuccessful below is reached; any
      // exception skips it, and the finally still ends the transaction.
      store.beginTransaction();
      try {
        EventDatabase store2 = database;
        ensureInitialized(store2);
        AppRecord appRecord = store2.getApp(appId);
        // A 304 (not modified) response also counts as success.
        boolean success = (code == 200 || code == 204 || code == 304) && error == null;
        // An unknown app is only logged; the transaction is still marked successful.
        if (appRecord == null) {
          getLogger().warnGate.logValue(
              ScreenLogger.forAppId(appId), "App does not exist in onConfigFetched. appId");
        } else {
          RemoteConfigStore remoteConfigStore2 = remoteConfigStore;
          // A 404 never takes the failure path, even when an error is present. For example, code
          // 500 lands here and code 404 goes to the else branch.
          if (!success && code != 404) {
            getClock().getClass();
            appRecord.setConfigFetchFailedTime(System.currentTimeMillis());
            EventDatabase store4 = database;
            ensureInitialized(store4);
            store4.saveApp(appRecord);
            getLogger().verboseGate.logValues(code, error, "Fetching config failed. code, error");
            ensureInitialized(remoteConfigStore2);
            remoteConfigStore2.assertOnWorkerThread();
            // Putting null drops any cached config for the app after a failed fetch.
            remoteConfigStore2.cachedConfigs.put(appId, null);
            LongPreference failedFetchTime = adIdProvider.lastFailedFetchTime;
            getClock().getClass();
            failedFetchTime.set(System.currentTimeMillis());
            // Only 503 and 429 also record a backoff time; other failure codes just record the
            // failed-fetch time.
            if (code == 503 || code == 429) {
              LongPreference backoffTime = adIdProvider.lastBackoffTime;
              getClock().getClass();
              backoffTime.set(System.currentTimeMillis());
            }
            scheduleUpload();
          } else {
            // Only the first value of each header is used, and missing headers give null.
            List<String> lastModifiedList = headers != null ? headers.get("Last-Modified") : null;
            String lastModified =
                lastModifiedList != null && !lastModifiedList.isEmpty()
                    ? lastModifiedList.get(0) : null;
            List<String> etagList = headers != null ? headers.get("ETag") : null;
            String eTag = etagList != null && !etagList.isEmpty() ? etagList.get(0) : null;

            // Only a real body response is stored with its Last-Modified and ETag. For 404 and
            // 304, an empty entry is stored only when the app has no config yet, so an existing
            // config survives a 304.
            if (code != 404 && code != 304) {
              ensureInitialized(remoteConfigStore2);
              remoteConfigStore2.storeRemoteConfig(appId, lastModified, eTag, responseBody);
            } else {
              ensureInitialized(remoteConfigStore2);
              if (remoteConfigStore2.getRemoteConfig(appId) == null) {
                ensureInitialized(remoteConfigStore2);
                remoteConfigStore2.storeRemoteConfig(appId, null, null, null);
              }
            }
            getClock().getClass();
            appRecord.setConfigFetchedTime(System.currentTimeMillis());
            EventDatabase store4 = database;
            ensureInitialized(store4);
            store4.saveApp(appRecord);

            if (code == 404) {
              getLogger().noticeGate.logValue(appId, "Config not found. Using empty config. appId");
            } else {
              getLogger().verboseGate.logValues(code, size,
                  "Successfully fetched config. Got network response. code, size");
            }
            ReadRepository store3 = writeRepository;
            ensureInitialized(store3);
            // Pending work is flushed right away only when the write repository is ready and
            // events are stored; otherwise an upload is scheduled.
            if (store3.isUploadReady() && hasStoredEvents()) {
              flushPending();
            } else {
              scheduleUpload();
            }
          }
        }
        EventDatabase store5 = database;
        ensureInitialized(store5);
        store5.setTransactionSuccessful();
      } finally {
        EventDatabase store6 = database;
        ensureInitialized(store6);
        store6.endTransaction();
      }
    } finally {
      busy = false;
      releaseResources();
    }
  }

  /**
   * Dispatches an {@link Event} with a given {@code packageName}.
   *
   * @param event       the event to be logged.
   * @param packageName its source package.
   */
  public final void dispatchEvent(Event event, String packageName) {
    // Drops the event when the app has no stored record or an empty version name. A version check
    // that returns false also drops it, while a null result only logs a warning and goes on. The
    // stored metadata is then copied into an EventRecord and handed to attachDefaultEventParams.
    EventDatabase store = database;
    ensureInitialized(store);
    AppRecord appRecord = store.getApp(packageName);
    if (appRecord == null || TextUtils.isEmpty(appRecord.getAppVersionName())) {
      getLogger().cleanupGate.logValue(packageName, "No app data available; dropping event");
      return;
    }
    Boolean appVersionMatches = checkAppVersion(appRecord);
    // This may be null if the package couldn't be found.
    if (appVersionMatches == null) {
      // A null version check still lets the event through; the warning is skipped for "_ui"
      // events.
      if (!"_ui".equals(event.name)) {
        ScreenLogger logger = getLogger();
        LogValue logValue = ScreenLogger.forAppId(packageName);
        logger.warnGate.logValue(logValue, "Could not find package. appId");
      }
    } else if (!appVersionMatches) {
      ScreenLogger logger = getLogger();
      LogValue logValue = ScreenLogger.forAppId(packageName);
      logger.errorGate.logValue(logValue, "App version does not match; dropping event. appId");
      return;
    }
    // Collect the stored app metadata and pass it along with the event.
    String gmpAppId = appRecord.getGmpAppId();
    String appVersionName = appRecord.getAppVersionName();
    long appVersionNumber = appRecord.getAppVersionNumber();
    AnalyticsContext recordContext = appRecord.context;
    TaskExecutor executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    String installerPackage = appRecord.installerPackage;
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    long sdkVersion = appRecord.sdkVersion;
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    long signatureHash = appRecord.signatureHash;
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    boolean measurementEnabled = appRecord.measurementEnabled;
    String firebaseAppId = appRecord.getFirebaseAppId();
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    boolean personalizationEnabled = appRecord.isPersonalizationEnabled();
    String scopedId = appRecord.getScopedId();
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    Boolean analyticsEnabled = appRecord.analyticsEnabled;
    long moduleVersion = appRecord.getModuleVersion();
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    ArrayList eventList = appRecord.eventList;
    String consentString = getConsentState(packageName).toConsentString();
    boolean testMode = appRecord.isTestMode();
    executor = recordContext.executor;
    AnalyticsContext.verifyInitialized(executor);
    executor.assertOnExecutor();
    long lastSyncTime = appRecord.lastSyncTime;
    // Fields with no stored counterpart are passed as fixed null, false, 0 or "" values, and
    // consent comes from getConsentState for the package.
    EventRecord metaData =
        new EventRecord(
            packageName,
            gmpAppId,
            appVersionName,
            appVersionNumber,
            installerPackage,
            sdkVersion,
            signatureHash,
            null,
            measurementEnabled,
            false,
            firebaseAppId,
            0L,
            0,
            personalizationEnabled,
            false,
            scopedId,
            analyticsEnabled,
            moduleVersion,
            eventList,
            consentString,
            "",
            null,
            testMode,
            lastSyncTime);
    attachDefaultEventParams(event, metaData);
  }

  /**
   * Takes the storage lock once and upgrades the stored storage version if it is older than the
   * current one.
   */
  public final void checkStorageVersion() {
    // The flag is set before any work, so a lock or write failure is not retried by later calls on
    // this controller.
    getExecutor().assertOnExecutor();
    checkInitialized();
    if (cleanupNeeded) {
      return;
    }

    cleanupNeeded = true;
    getExecutor().assertOnExecutor();
    FileLock currentLock = fileLock;
    AnalyticsContext context = analyticsContext;
    // The lock is reused while it is still valid; otherwise the database file is opened read-write
    // and a non-blocking tryLock is attempted.
    if (currentLock == null || !currentLock.isValid()) {
      ((AnalyticsContext) database.host).getClass();
      File filesDir = context.appContext.getFilesDir();
      File file = new File(filesDir, "google_app_measurement.db");
      try {
        lockChannel = new RandomAccessFile(file, "rw").getChannel();
        // tryLock returns null when another process holds the lock, and the method then stops
        // without touching the version.
        fileLock = lockChannel.tryLock();
        if (fileLock != null) {
          getLogger().verboseGate.logMessage("Storage concurrent access okay");
        } else {
          getLogger().errorGate.logMessage("Storage concurrent data access panic");
          return;
        }
      } catch (FileNotFoundException e) {
        getLogger().errorGate.logValue(e, "Failed to acquire storage lock");
        return;
      } catch (IOException e) {
        getLogger().errorGate.logValue(e, "Failed to access storage lock file");
        return;
      } catch (OverlappingFileLockException e) {
        getLogger().warnGate.logValue(e, "Storage lock already acquired");
        return;
      }
    } else {
      getLogger().verboseGate.logMessage("Storage concurrent access okay");
    }
    FileChannel channel = lockChannel;
    getExecutor().assertOnExecutor();
    int currentVersion = 0;
    // The stored version stays 0 when the channel is unusable, when reading fails, or when the
    // file is empty (read returns -1); a short read is logged and also counts as 0.
    if (channel == null || !channel.isOpen()) {
      getLogger().errorGate.logMessage("Bad channel to read from");
    } else {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      try {
        channel.position(0L);
        int bytesRead = channel.read(buffer);
        if (bytesRead == 4) {
          buffer.flip();
          currentVersion = buffer.getInt();
        } else if (bytesRead != -1) {
          getLogger().warnGate.logValue(bytesRead, "Unexpected data length. Bytes read");
        }
      } catch (IOException e) {
        getLogger().errorGate.logValue(e, "Failed to read from channel");
      }
    }

    VersionInfo versionInfo = context.getVersionInfo();
    versionInfo.ensureLoaded();
    int version = versionInfo.storageVersion;
    getExecutor().assertOnExecutor();
    // The stored version is compared with the app's storage version. With 5 stored and 3 current
    // it logs a panic and returns; when they are equal it returns silently; with 0 stored and 3
    // current it writes 3.
    if (currentVersion > version) {
      getLogger().errorGate.logValues(currentVersion, version,
          "Panic: can't downgrade version. Previous, current version");
      return;
    } else if (currentVersion >= version) {
      return;
    }

    boolean success = false;
    FileChannel channel2 = lockChannel;
    getExecutor().assertOnExecutor();
    if (channel2 == null || !channel2.isOpen()) {
      getLogger().errorGate.logMessage("Bad channel to read from");
    } else {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.putInt(version);
      buffer.flip();
      try {
        // Truncating first means the file ends up holding exactly the 4-byte int; force(true)
        // flushes content and metadata to disk.
        channel2.truncate(0L);
        channel2.write(buffer);
        channel2.force(true);
        // A size other than 4 is logged, but success is still set, so the upgrade is reported as
        // done.
        if (channel2.size() != 4L) {
          getLogger().errorGate.logValue(channel2.size(), "Error writing to channel. Bytes written");
        }
        success = true;
      } catch (IOException e) {
        getLogger().errorGate.logValue(e, "Failed to write to channel");
      }
    }

    if (success) {
      getLogger().verboseGate.logValues(currentVersion, version,
          "Storage version upgraded. Previous, current version");
      return;
    }
    getLogger().errorGate.logValues(currentVersion, version,
        "Storage version upgrade failed. Previous, current version");
  }

  @Override
  public final TimeSource getClock() {
    AnalyticsContext context = analyticsContext;
    Checks.checkNotNull(context);
    return context.clock;
  }
}
