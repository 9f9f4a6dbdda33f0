/*
 * Packs many small background and UI jobs into one Runnable: a constructor records an integer kind
 * plus up to three untyped slots, and run() switches on kind to cast those slots and perform one
 * job. The jobs include measurement work (storing default event parameters, routing events through
 * an optional per-app configuration step, saving or deleting user and conditional properties,
 * looking up the app instance id), an HTTP download, a report send followed by a backoff sleep, a
 * scroll-settling animation loop, and wrappers around other runnables or callables. Which object
 * sits in first, second and third differs per kind, so the constructor and kind a caller picks
 * must match the casts in the matching case. The download path hands its outcome to
 * dispatchResult, which submits it to the task executor. The scroll path reposts this same
 * instance on each animation frame until the scroller stops.
 */
package app.worker;

import listeners.CacheStore;

import app.webview.WebViewDelegate;

import jobs.JobDefaults;
import jobs.JobHost;
import jobs.JobInfo;
import jobs.JobRunnable;
import jobs.JobState;

import app.measurement.UserAttribute;
import app.measurement.ConsentType;
import app.measurement.EventLogger;
import app.measurement.Strings;
import app.measurement.EventRecord;
import app.measurement.AnalyticsLogger;
import app.measurement.FetchResultRunnable;
import app.measurement.NetworkFetcher;
import app.measurement.HashEngine;
import app.measurement.ActionQueue;
import app.measurement.AppPreferences;
import app.measurement.EventParams;
import app.measurement.JobCallback;
import app.measurement.JobServiceHelper;
import app.measurement.EventDatabase;
import app.measurement.Event;
import app.measurement.RemoteConfigStore;
import app.measurement.TaskExecutor;
import app.measurement.AnalyticsContext;
import app.measurement.MeasurementService;
import app.measurement.MeasurementServiceImpl;
import app.measurement.AnalyticsEventController;
import app.measurement.ScreenLogger;
import app.measurement.ConditionalProperty;

import logging.Logger2;
import logging.LoggerImpl;

import tasks.CompletionSource;

import behavior.HeaderScrollBehavior;

import app.downgrade.AppUtilsKt;

import callbacks.CallbackRunnable;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.OverScroller;

import androidx.activity.tanaka_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.gitah_2;
import androidx.fragment.app.m_2;

import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.material.appbar.AppBarLayout;

import queue.PostQueue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.insets.ViewPoster;

import messages.Messages;

import crash.CrashGuard;

import M6.MainActivityRef;

import reports.CrashReport;

import send.ReportQueue;

import listener.StateListener;

import consumers.ResultConsumer;

import fetch.FetchCallback;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Instances only carry data: apart from the download constructor's app id check, nothing is
 * validated when a task is built, so a wrong or missing object in a slot only fails as a
 * ClassCastException or NullPointerException when run() reaches the matching case.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The slot types depend on kind. For example, kind 9 expects the URL in first, the
     * NetworkFetcher in second and the FetchCallback in third, while kind 16 expects the
     * CoordinatorLayout, the view and the scroll behavior in that order.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Kind 19 has no case of its own, so run() takes the default branch, which casts first to a
     * Callable, second to a ResultConsumer and third to a Handler; this constructor leaves all
     * three null.
     */
    public TaskRunnable() {
        this.kind = 19;
    }

    /**
     * Kind 17 wrapper: the stack trace of a throwaway exception is captured here, on the creating
     * thread, so a later failure of the wrapped task can be logged together with the thread name
     * and the place where the task was built.
     */
    public TaskRunnable(JobRunnable task, String threadName) {
        this.kind = 17;
        this.first = task;
        this.second = threadName;
        this.third = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    /**
     * Takes the slots in the order first, second, third. The kind must match the casts run()
     * applies; for example, kind 2 expects a header Map, a URL string and a WebViewDelegate.
     */
    public TaskRunnable(Object firstValue, Object secondValue, Object thirdValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
    }

    /**
     * Takes the slots in reverse order, third then second then first. Overload resolution picks
     * this form over the general one whenever the second argument is statically a String, so the
     * argument order here differs from the general constructor.
     */
    public TaskRunnable(Object thirdValue, String secondValue, Object firstValue, int kind) {
        this.kind = kind;
        this.third = thirdValue;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Takes the slots in the order third, first, second; the trailing boolean is what tells this
     * overload apart from the others.
     */
    public TaskRunnable(Object thirdValue, Object firstValue, Object secondValue, int kind, boolean flag) {
        this.kind = kind;
        this.third = thirdValue;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Each branch casts only the slots it needs and then returns. Only kinds 0 and 17 catch and
     * swallow every throwable; kinds 9 and 10 report or notify and then rethrow unexpected ones.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // When the crash guard already reports this runnable as crashing, the launch is
                // skipped. Any throwable from the launch goes back to the guard together with this
                // instance instead of propagating.
                if (CrashGuard.isCrashing(this)) {
                    return;
                }
                try {
                    WorkerLauncher.launch((Context) this.first, (String) this.second, (MainActivityRef) this.third);
                    return;
                } catch (Throwable error) {
                    CrashGuard.handleThrowable(error, this);
                    return;
                }
            // Kinds 1 and 2 only unpack the slots: first holds the callback or header map, second
            // the string, and third the receiver.
            case 1:
                ((com.google.android.gms.internal.measurement.y0_2) this.third).mio((String) this.second, (ValueCallback) this.first);
                return;
            case 2:
                WebViewDelegate webViewDelegate = (WebViewDelegate) this.third;
                webViewDelegate.loadUrl((String) this.second, (Map) this.first);
                return;
            // The message built from the default job state is queued on the host's queue first,
            // and then the listener receives that same state object along with the job's name.
            case 3: {
                PostQueue postQueue = ((JobHost) this.first).queue;
                JobState jobState = JobDefaults.state;
                postQueue.enqueue(Messages.obtain(24, 4, jobState));
                ((StateListener) this.second).onStateChanged(jobState, ((JobInfo) this.third).name);
                return;
            }
            // Saves default event parameters for the app id in second. The bundle in third is
            // copied and filtered, each surviving parameter is added to the builder and
            // serialized, and the bytes are written as one row together with the app id.
            case 4: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.first;
                EventDatabase eventDatabase = measurementServiceImpl.serviceContext.database;
                AnalyticsEventController.checkReady(eventDatabase);
                eventDatabase.checkOnWorkerThread();
                eventDatabase.checkInitialized();
                String appId = (String) this.second;
                // A null or empty app id makes checkNotEmpty throw, which ends the task before
                // anything is logged or stored.
                Preconditions.checkNotEmpty(appId);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle = (Bundle) this.third;
                AnalyticsContext analyticsContext = (AnalyticsContext) eventDatabase.context;
                EventParams eventParams;
                // A null or empty bundle skips filtering and still produces a stored row, one with
                // an empty parameter set.
                if (bundle != null && !bundle.isEmpty()) {
                    // Filtering works on a copy, so the caller's bundle keeps its entries even
                    // when some are dropped here.
                    Bundle copy = new Bundle(bundle);
                    Iterator<String> it = copy.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Entries can only be dropped through the iterator while walking the key
                        // set. A null key, or a value that normalizes to null, falls through to
                        // it.remove(); an accepted value is written back and skips the removal via
                        // continue. For example, if b's value normalizes to null in {a, b}, only a
                        // is stored and a warning names b.
                        if (key == null) {
                            ScreenLogger logger = analyticsContext.logger;
                            AnalyticsContext.ensureComponent(logger);
                            logger.error.log("Param name can't be null");
                        } else {
                            EventLogger eventLogger = analyticsContext.eventLogger;
                            AnalyticsContext.ensureInitialized(eventLogger);
                            Object value = eventLogger.normalizeParamValue(copy.get(key), key);
                            if (value != null) {
                                EventLogger valueLogger = analyticsContext.eventLogger;
                                AnalyticsContext.ensureInitialized(valueLogger);
                                valueLogger.putParam(copy, key, value);
                                continue;
                            }
                            ScreenLogger logger = analyticsContext.logger;
                            AnalyticsContext.ensureComponent(logger);
                            logger.warning.logValue(analyticsContext.formatter.formatParamName(key), "Param value can't be null");
                        }
                        it.remove();
                    }
                    eventParams = new EventParams(copy);
                } else {
                    eventParams = new EventParams(new Bundle());
                }
                // Each remaining key becomes one builder entry whose value is set by the hash
                // engine. The built message is serialized to the byte array stored below, and the
                // verbose log reports that array's length.
                HashEngine hashEngine = eventDatabase.controller.hashEngine;
                AnalyticsEventController.checkReady(hashEngine);
                X_2 builder = Y_2.tsugeru();
                builder.midori();
                Y_2.rushiya(0L, (Y_2) builder.misuzu);
                BaseBundle values = eventParams.bundle;
                for (String key : values.keySet()) {
                    a0_2 param = b0_2.tsugeru();
                    param.weldenor(key);
                    Object value = values.get(key);
                    // checkNotNull throws on a null value, so the filtering above has to keep null
                    // values out of the copy.
                    Preconditions.checkNotNull(value);
                    hashEngine.setParamValue(param, value);
                    builder.shiori(param);
                }
                byte[] data = ((Y_2) builder.mochizou()).kazuya();
                ScreenLogger logger = analyticsContext.logger;
                AnalyticsContext.ensureComponent(logger);
                logger.verbose.logValues(analyticsContext.formatter.formatValue(appId), Integer.valueOf(data.length), "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing
                    // on a unique constraint is replaced. A -1 result means the insert failed;
                    // that case and a thrown SQLiteException are only logged, so the caller never
                    // sees the failure.
                    if (eventDatabase.getWritableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        AnalyticsContext.ensureComponent(logger);
                        logger.error.logValue(ScreenLogger.wrapLogValue(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                    return;
                } catch (SQLiteException e) {
                    AnalyticsContext.ensureComponent(logger);
                    logger.error.logValues(ScreenLogger.wrapLogValue(appId), e, "Error storing default event parameters. appId");
                    return;
                }
            }
            // A conditional property whose attribute value is null is removed; any other value is
            // saved. In both cases the service context is prepared first.
            case 5: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.third;
                measurementServiceImpl.serviceContext.prepare();
                ConditionalProperty conditionalProperty = (ConditionalProperty) this.first;
                if (conditionalProperty.attribute.getValue() == null) {
                    measurementServiceImpl.serviceContext.removeConditionalProperty(conditionalProperty, (EventRecord) this.second);
                    return;
                } else {
                    measurementServiceImpl.serviceContext.saveConditionalProperty(conditionalProperty, (EventRecord) this.second);
                    return;
                }
            }
            // Routes one event through an optional per-app configuration step before passing it to
            // handleEvent. Every path that returns normally makes at least one handleEvent call
            // with the record in second.
            case 6: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.third;
                measurementServiceImpl.getClass();
                Event event = (Event) this.first;
                final AnalyticsEventController analyticsEventController = measurementServiceImpl.serviceContext;
                // A campaign event tagged as coming from the referrer broadcast or the referrer
                // API is logged and rebuilt as _cmpx, keeping its params, origin and timestamp, so
                // it is no longer processed as _cmp. Other _cmp events, and those with empty
                // params, pass through unchanged.
                if ("_cmp".equals(event.name)) {
                    EventParams campaignParams = event.params;
                    if (campaignParams != null && campaignParams.bundle.size() != 0) {
                        String source = campaignParams.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            analyticsEventController.getLogger().infoGate.logValue(event.toString(), "Event has been filtered ");
                            event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                String eventName = event.name;
                RemoteConfigStore remoteConfigStore = analyticsEventController.configStore;
                HashEngine hashEngine = analyticsEventController.hashEngine;
                AnalyticsEventController.checkReady(remoteConfigStore);
                final EventRecord eventRecord = (EventRecord) this.second;
                String appId = eventRecord.appId;
                // With no app id, no stored config, or a config whose misuzu() is zero, the event
                // goes straight to handleEvent without any further processing.
                if (TextUtils.isEmpty(appId)) {
                    measurementServiceImpl.handleEvent(event, eventRecord);
                    return;
                }
                O_2 config = (O_2) remoteConfigStore.configs.getOrDefault(appId, null);
                if (config == null || config.misuzu() == 0) {
                    measurementServiceImpl.handleEvent(event, eventRecord);
                    return;
                }
                analyticsEventController.getLogger().verbose.logValue(eventRecord.appId, "EES config found for");
                RemoteConfigStore eesConfigStore = analyticsEventController.configStore;
                AnalyticsEventController.checkReady(eesConfigStore);
                // The per-app object is looked up by app id. If none is loaded, the event is
                // handled unchanged.
                com.google.android.gms.internal.measurement.rushiya_2 ees = TextUtils.isEmpty(appId) ? null : (com.google.android.gms.internal.measurement.rushiya_2) eesConfigStore.eesManager.get(appId);
                if (ees == null) {
                    analyticsEventController.getLogger().verbose.logValue(appId, "EES not loaded for");
                    measurementServiceImpl.handleEvent(event, eventRecord);
                } else {
                    com.google.android.gms.internal.measurement.kazuya_2 eesResult = null;
                    try {
                        // candidate is read before tamako runs and becomes the result only when
                        // tamako returns true. A false return, or an m_2 exception (which is
                        // logged with the record's googleAppId), leaves eesResult null, and the
                        // original event is then handled.
                        com.google.android.gms.internal.measurement.kazuya_2 candidate = ees.kazuya;
                        AnalyticsEventController.checkReady(hashEngine);
                        HashMap params = HashEngine.toMap(event.params.toBundle(), true);
                        // The translated name is used only for this call, and a null from
                        // translate falls back to the original name. handleEvent still receives
                        // the untranslated event unless the event is edited below.
                        String mappedName = Strings.translate(eventName, Strings.sourceNames, Strings.targetNames);
                        if (mappedName == null) {
                            mappedName = eventName;
                        }
                        eesResult = ees.tamako(new com.google.android.gms.internal.measurement.tamako_2(mappedName, event.timestamp, params)) ? candidate : null;
                    } catch (com.google.android.gms.internal.measurement.m_2 e) {
                        analyticsEventController.getLogger().error.logValues(eventRecord.googleAppId, eventName, "EES error. appId, eventName");
                    }
                    if (eesResult == null) {
                        analyticsEventController.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                        measurementServiceImpl.handleEvent(event, eventRecord);
                    } else {
                        // When tamako and liyuu on the result differ, the event is rebuilt from
                        // tamako and that edited version is handled. Each entry of the result's
                        // kazuya list is then converted and handled as an extra event under the
                        // same record, in list order.
                        if (!eesResult.tamako.equals(eesResult.liyuu)) {
                            analyticsEventController.getLogger().verbose.logValue(eventName, "EES edited event");
                            AnalyticsEventController.checkReady(hashEngine);
                            event = HashEngine.toEvent(eesResult.tamako);
                        }
                        measurementServiceImpl.handleEvent(event, eventRecord);
                        Iterator created = eesResult.kazuya.iterator();
                        while (created.hasNext()) {
                            com.google.android.gms.internal.measurement.tamako_2 createdEvent = (com.google.android.gms.internal.measurement.tamako_2) created.next();
                            analyticsEventController.getLogger().verbose.logValue(createdEvent.liyuu, "EES logging created event");
                            AnalyticsEventController.checkReady(hashEngine);
                            measurementServiceImpl.handleEvent(HashEngine.toEvent(createdEvent), eventRecord);
                        }
                    }
                }
                return;
            }
            // Prepares the service context, then processes the event for the app id string held in
            // second.
            case 7: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.third;
                measurementServiceImpl.serviceContext.prepare();
                measurementServiceImpl.serviceContext.processEvent((Event) this.first, (String) this.second);
                return;
            }
            // A null attribute value deletes the user property by name; any other value sets it.
            // As with kinds 5 and 7, the service context is prepared first.
            case 8: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.third;
                measurementServiceImpl.serviceContext.prepare();
                UserAttribute userAttribute = (UserAttribute) this.first;
                if (userAttribute.getValue() == null) {
                    measurementServiceImpl.serviceContext.deleteUserProperty(userAttribute.name, (EventRecord) this.second);
                    return;
                } else {
                    measurementServiceImpl.serviceContext.setUserProperty(userAttribute, (EventRecord) this.second);
                    return;
                }
            }
            case 9: {
                // Downloads the URL on the worker thread and hands the outcome to dispatchResult.
                NetworkFetcher networkFetcher = (NetworkFetcher) this.second;
                AnalyticsContext analyticsContext = (AnalyticsContext) networkFetcher.context;
                AnalyticsContext timeoutContext = (AnalyticsContext) networkFetcher.context;
                TaskExecutor taskExecutor = analyticsContext.executor;
                AnalyticsContext.ensureComponent(taskExecutor);
                // Blocking network I/O follows, so the executor's worker-thread assertion is
                // checked before any connection is opened.
                taskExecutor.assertOnWorkerThread();
                // These variables start empty so the catch blocks can report whatever was known
                // when the failure happened. A failure before getResponseCode reports code 0 and
                // null headers.
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headerFields = null;
                int responseCode = 0;
                byte[] body;
                try {
                    URLConnection openConnection = ((URL) this.first).openConnection();
                    // URLs whose connection is not an HttpURLConnection, such as file URLs, raise
                    // an IOException here. That exception goes through the same handler as network
                    // errors and reports code 0.
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    httpURLConnection = (HttpURLConnection) openConnection;
                    httpURLConnection.setDefaultUseCaches(false);
                    timeoutContext.getClass();
                    // The connect timeout is 60000 ms and the read timeout 61000 ms, that is one
                    // minute and one minute plus one second. Redirects are not followed, so a 3xx
                    // status code reaches dispatchResult instead of being resolved here.
                    httpURLConnection.setConnectTimeout(60000);
                    timeoutContext.getClass();
                    httpURLConnection.setReadTimeout(61000);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setDoInput(true);
                    // For an error status, HttpURLConnection.getInputStream throws, so the real
                    // status code and headers are already captured when the catch block reports
                    // the exception without a body.
                    responseCode = httpURLConnection.getResponseCode();
                    headerFields = httpURLConnection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = httpURLConnection.getInputStream();
                        byte[] buffer = new byte[1024];
                        // Reads in chunks of at most 1024 bytes until read returns 0 or less. For
                        // example, a 2500-byte body needs at least three reads, and their bytes
                        // are appended in order.
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        body = byteArrayOutputStream.toByteArray();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                } catch (IOException e) {
                    // Each path disconnects when a connection exists and calls dispatchResult
                    // exactly once. I/O failures pass the exception; other throwables pass neither
                    // an exception nor a body and are then rethrown; success passes the body with
                    // a null exception.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResult(responseCode, e, null, headerFields);
                    return;
                } catch (Throwable error) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResult(responseCode, null, null, headerFields);
                    throw error;
                }
                // This line is reached only after the body was fully read, so httpURLConnection is
                // non-null here.
                httpURLConnection.disconnect();
                dispatchResult(responseCode, null, body, headerFields);
                return;
            }
            // Looks up the app instance id into the AtomicReference in first while holding that
            // reference's monitor. notify is called on both normal and exceptional exit, so a
            // thread waiting on that monitor is woken however the lookup ends; notify must run
            // inside the synchronized block because it needs the monitor.
            case 10:
                synchronized (((AtomicReference) this.first)) {
                    try {
                        try {
                            AppPreferences appPreferences = ((AnalyticsContext) ((ActionQueue) this.third).context).preferences;
                            AnalyticsContext.ensureInitialized(appPreferences);
                            // Without analytics storage consent, the cached id is cleared in the
                            // analytics logger and in stored preferences, and the reference is set
                            // to null. With consent but no bound service, only an error is logged
                            // and the reference keeps its earlier value.
                            if (appPreferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                MeasurementService measurementService = ((ActionQueue) this.third).service;
                                if (measurementService == null) {
                                    ScreenLogger logger = ((AnalyticsContext) ((ActionQueue) this.third).context).logger;
                                    AnalyticsContext.ensureComponent(logger);
                                    logger.error.log("Failed to get app instance id");
                                } else {
                                    Preconditions.checkNotNull((EventRecord) this.second);
                                    ((AtomicReference) this.first).set(measurementService.getToken((EventRecord) this.second));
                                    String appInstanceId = (String) ((AtomicReference) this.first).get();
                                    if (appInstanceId != null) {
                                        AnalyticsLogger analyticsLogger = ((AnalyticsContext) ((ActionQueue) this.third).context).analyticsLogger;
                                        AnalyticsContext.ensureCreated(analyticsLogger);
                                        analyticsLogger.appInstanceId.set(appInstanceId);
                                        AppPreferences storedPreferences = ((AnalyticsContext) ((ActionQueue) this.third).context).preferences;
                                        AnalyticsContext.ensureInitialized(storedPreferences);
                                        storedPreferences.instanceIdStore.save(appInstanceId);
                                    }
                                    ((ActionQueue) this.third).markActive();
                                }
                            } else {
                                ScreenLogger logger = ((AnalyticsContext) ((ActionQueue) this.third).context).logger;
                                AnalyticsContext.ensureComponent(logger);
                                logger.notice.log("Analytics storage consent denied; will not get app instance id");
                                AnalyticsLogger analyticsLogger = ((AnalyticsContext) ((ActionQueue) this.third).context).analyticsLogger;
                                AnalyticsContext.ensureCreated(analyticsLogger);
                                analyticsLogger.appInstanceId.set(null);
                                AppPreferences storedPreferences = ((AnalyticsContext) ((ActionQueue) this.third).context).preferences;
                                AnalyticsContext.ensureInitialized(storedPreferences);
                                storedPreferences.instanceIdStore.save(null);
                                ((AtomicReference) this.first).set(null);
                            }
                        } catch (RemoteException e) {
                            // A remote failure is logged and leaves the reference unchanged; the
                            // notify below still runs.
                            ScreenLogger logger = ((AnalyticsContext) ((ActionQueue) this.third).context).logger;
                            AnalyticsContext.ensureComponent(logger);
                            logger.error.logValue(e, "Failed to get app instance id");
                        }
                        ((AtomicReference) this.first).notify();
                    } catch (Throwable error) {
                        ((AtomicReference) this.first).notify();
                        throw error;
                    }
                }
                return;
            // Performs the same lookup as kind 10 but delivers the result through a callback
            // instead of a shared reference. The finally block passes appInstanceId to sendResult,
            // so the callback receives null when consent is denied, no service is bound, the
            // remote call fails or the token is null.
            case 11: {
                ActionQueue actionQueue = (ActionQueue) this.third;
                EventRecord eventRecord = (EventRecord) this.first;
                b_2 callback = (b_2) this.second;
                String appInstanceId = null;
                try {
                    try {
                        AppPreferences appPreferences = ((AnalyticsContext) actionQueue.context).preferences;
                        AnalyticsContext.ensureInitialized(appPreferences);
                        boolean granted = appPreferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE);
                        AnalyticsContext analyticsContext = (AnalyticsContext) actionQueue.context;
                        if (granted) {
                            MeasurementService measurementService = actionQueue.service;
                            if (measurementService == null) {
                                ScreenLogger logger = analyticsContext.logger;
                                AnalyticsContext.ensureComponent(logger);
                                logger.error.log("Failed to get app instance id");
                            } else {
                                Preconditions.checkNotNull(eventRecord);
                                appInstanceId = measurementService.getToken(eventRecord);
                                if (appInstanceId != null) {
                                    AnalyticsLogger analyticsLogger = analyticsContext.analyticsLogger;
                                    AnalyticsContext.ensureCreated(analyticsLogger);
                                    analyticsLogger.appInstanceId.set(appInstanceId);
                                    AppPreferences storedPreferences = analyticsContext.preferences;
                                    AnalyticsContext.ensureInitialized(storedPreferences);
                                    storedPreferences.instanceIdStore.save(appInstanceId);
                                }
                                actionQueue.markActive();
                            }
                        } else {
                            ScreenLogger logger = analyticsContext.logger;
                            AnalyticsContext.ensureComponent(logger);
                            logger.notice.log("Analytics storage consent denied; will not get app instance id");
                            AnalyticsLogger analyticsLogger = analyticsContext.analyticsLogger;
                            AnalyticsContext.ensureCreated(analyticsLogger);
                            analyticsLogger.appInstanceId.set(null);
                            AppPreferences storedPreferences = analyticsContext.preferences;
                            AnalyticsContext.ensureInitialized(storedPreferences);
                            storedPreferences.instanceIdStore.save(null);
                        }
                    } catch (RemoteException e) {
                        ScreenLogger logger = ((AnalyticsContext) actionQueue.context).logger;
                        AnalyticsContext.ensureComponent(logger);
                        logger.error.logValue(e, "Failed to get app instance id");
                    }
                } finally {
                    EventLogger eventLogger = ((AnalyticsContext) actionQueue.context).eventLogger;
                    AnalyticsContext.ensureInitialized(eventLogger);
                    eventLogger.sendResult(appInstanceId, callback);
                }
                return;
            }
            // Forwards the bundle in second to the bound service as default event parameters. With
            // no service, or on a RemoteException, the failure is only logged and nothing is
            // retried.
            case 12: {
                EventRecord eventRecord = (EventRecord) this.first;
                ActionQueue actionQueue = (ActionQueue) this.third;
                MeasurementService measurementService = actionQueue.service;
                AnalyticsContext analyticsContext = (AnalyticsContext) actionQueue.context;
                if (measurementService == null) {
                    ScreenLogger logger = analyticsContext.logger;
                    AnalyticsContext.ensureComponent(logger);
                    logger.error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull(eventRecord);
                    measurementService.setDefaultEventParameters((Bundle) this.second, eventRecord);
                    return;
                } catch (RemoteException e) {
                    ScreenLogger logger = analyticsContext.logger;
                    AnalyticsContext.ensureComponent(logger);
                    logger.error.logValue(e, "Failed to send default event parameters to service");
                    return;
                }
            }
            // Logs that the last upload request was processed, then finishes the job using the
            // JobParameters in third.
            case 13: {
                JobServiceHelper jobServiceHelper = (JobServiceHelper) this.first;
                jobServiceHelper.getClass();
                ((ScreenLogger) this.second).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) jobServiceHelper.service).finishJob((JobParameters) this.third);
                return;
            }
            // Builds an _err event from the bundle in first with origin auto and the current
            // wall-clock time, then processes it for the app id string in second.
            case 14: {
                CacheStore cacheStore = (CacheStore) this.third;
                EventLogger metadataStore = ((AnalyticsEventController) cacheStore.target).getMetadataStore();
                AnalyticsEventController analyticsEventController = (AnalyticsEventController) cacheStore.target;
                analyticsEventController.getClock().getClass();
                Event errorEvent = metadataStore.createEvent("_err", (Bundle) this.first, "auto", System.currentTimeMillis(), false);
                Preconditions.checkNotNull(errorEvent);
                analyticsEventController.processEvent(errorEvent, (String) this.second);
                return;
            }
            // Sends the report and resets the pending counter, then sleeps the current thread for
            // a backoff delay before returning. An interrupt only ends the wait early.
            case 15: {
                Object[] formatArgs = new Object[1];
                ReportQueue reportQueue = (ReportQueue) this.third;
                CrashReport crashReport = (CrashReport) this.first;
                reportQueue.sendReport(crashReport, (CompletionSource) this.second);
                ((AtomicInteger) reportQueue.stats.pending).set(0);
                // The delay is base raised to the backoff exponent, times the interval of 60000 /
                // ratePerMinute ms, capped at 3600000 ms (one hour). For example, ratePerMinute
                // 60, base 2 and exponent 3 give 1000 ms × 8 = 8000 ms, logged as Delay for: 8.00
                // s.
                double interval = 60000.0d / reportQueue.ratePerMinute;
                double exponent = reportQueue.backoffExponent();
                double delay = Math.min(3600000.0d, Math.pow(reportQueue.base, exponent) * interval);
                StringBuilder message = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                formatArgs[0] = delay / 1000.0d;
                String text = message.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ").append(crashReport.reportId).toString();
                // The delay message is written only when debug logging (level 3) is enabled for
                // that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", text, null);
                }
                try {
                    Thread.sleep((long) delay);
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            }
            case 16:
                settleScroll();
                return;
            // Any throwable from the wrapped task is logged at level 1 with the thread name and
            // the creation stack trace captured in the constructor. It is not rethrown, so run()
            // returns normally.
            case 17:
                try {
                    ((Runnable) this.first).run();
                    return;
                } catch (Throwable error) {
                    Logger2 logger = LoggerImpl.getInstance();
                    String message = AppUtilsKt.newBuilder("Thread:").append((String) this.second).append(" exception\n").append((String) this.third).toString();
                    ((LoggerImpl) logger).log(1, message, error, new Object[0]);
                    return;
                }
            // The operation is acted on only while it is still in the pending list. Because it is
            // removed first, a second run, or a run after it was removed elsewhere, does nothing.
            case 18: {
                List pendingOperations = (List) this.first;
                m_2 operation = (m_2) this.second;
                if (pendingOperations.contains(operation)) {
                    pendingOperations.remove(operation);
                    ((gitah_2) this.third).getClass();
                    tanaka_2.liyuu(operation.kazuya.l, operation.liyuu);
                    return;
                }
                return;
            }
            // Handles kind 19 and any kind that has no case above. It calls the Callable in first,
            // falling back to null if that throws an Exception, so a failure looks the same as a
            // null return. It then posts a CallbackRunnable built with 16, the consumer and the
            // result to the Handler in third, so the consumer runs on that handler's thread.
            default: {
                Object result = null;
                try {
                    result = ((Callable) this.first).call();
                } catch (Exception e) {
                }
                ResultConsumer resultConsumer = (ResultConsumer) this.second;
                CallbackRunnable callbackRunnable = new CallbackRunnable(16, resultConsumer, result, false);
                ((Handler) this.third).post(callbackRunnable);
                return;
            }
        }
    }

    /**
     * Does not invoke the fetch callback directly: it wraps this task and the outcome in a
     * FetchResultRunnable and submits that to the fetcher's task executor, which processes it as a
     * separate task. The body is null on every failure path.
     */
    public void dispatchResult(int responseCode, IOException error, byte[] body, Map headers) {
        NetworkFetcher networkFetcher = (NetworkFetcher) this.second;
        TaskExecutor taskExecutor = ((AnalyticsContext) networkFetcher.context).executor;
        AnalyticsContext.ensureComponent(taskExecutor);
        taskExecutor.execute(new FetchResultRunnable(this, responseCode, error, body, headers));
    }

    /**
     * Per-frame step of a fling: while the scroller still reports movement, it scrolls to the
     * current Y and reposts this same runnable for the next animation frame. Once
     * computeScrollOffset returns false, it calls falling on the behavior and, if the app bar then
     * reports falling, applies midori with the computed value. A null view or scroller stops
     * without those final steps, and those steps require third to be an AppBarLayout.BaseBehavior
     * and second an AppBarLayout.
     */
    private final void settleScroll() {
        View view = (View) this.second;
        if (view != null) {
            HeaderScrollBehavior behavior = (HeaderScrollBehavior) this.third;
            OverScroller overScroller = behavior.scroller;
            if (overScroller != null) {
                boolean scrolling = overScroller.computeScrollOffset();
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.first;
                if (scrolling) {
                    behavior.scrollTo(coordinatorLayout, view, behavior.scroller.getCurrY());
                    ViewPoster.postOnAnimation(view, this);
                    return;
                }
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                AppBarLayout appBarLayout = (AppBarLayout) view;
                baseBehavior.falling(coordinatorLayout, appBarLayout);
                if (appBarLayout.falling) {
                    appBarLayout.midori(appBarLayout.kana(AppBarLayout.BaseBehavior.meihaku(coordinatorLayout)));
                }
            }
        }
    }

    /**
     * Download constructor for kind 9: checkNotEmpty throws for a null or empty app id before the
     * URL and the FetchCallback are stored, and the callback goes in third.
     */
    public TaskRunnable(NetworkFetcher networkFetcher, String appId, URL url, FetchCallback callback) {
        this.kind = 9;
        this.second = networkFetcher;
        Preconditions.checkNotEmpty(appId);
        this.first = url;
        this.third = callback;
    }
}
