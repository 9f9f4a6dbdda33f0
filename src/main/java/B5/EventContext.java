package B5;

import F1.PurchaseReceiver;
import F1.BillingOutcomes;

import J4.Event;

import L3.AnalyticsComponent;
import L3.ConsentType;
import L3.EventLogger;
import L3.ConsentSettings;
import L3.EventRecord;
import L3.SettingsSnapshot;
import L3.AnalyticsLogger;
import L3.BatchQueue;
import L3.ScreenLogger;
import L3.ManagerHolder;
import L3.ActionQueue;
import L3.LongPreference;
import L3.LogChannel;
import L3.AppPreferences;
import L3.ConfigLoader;
import L3.ConnectivityMonitor;
import L3.BackgroundHandler;
import L3.TaskExecutor;
import L3.AnalyticsContext;
import L3.ThreadUtils;
import L3.MeasurementServiceImpl;
import L3.ValueHolder;

import U1.CustomEvent;
import U1.Analytics;
import U1.EventPack;
import U1.StringPreference;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.download.library.ResourceRequest;
import com.google.android.gms.internal.measurement.amerika_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.gms.internal.measurement.x3;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.internal.play_billing.Y_2;
import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.just.agentweb.AgentActionFragment;

import e9.PostQueue;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.json.JSONObject;

import x8.RequestParams;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * One Runnable that does many unrelated jobs: kind picks the job, and context and payload are cast
 * to whatever that job expects. A mismatched pair fails with ClassCastException only when run()
 * executes, not when the object is built.
 */
public final class EventContext implements Runnable {

    // selects which task run() performs
    public final int kind;
    public final Object context;
    public Object payload;

    public EventContext(int kind, Object context, Object payload) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Sends only the CustomEvent entries of the batch, but the whole list goes to the store on
     * success. On failure it goes back to the handler as message 8. A null or empty list does
     * nothing.
     */
    private final void dispatchBatch() {
        List list = (List) this.payload;
        if (list != null && list.size() > 0) {
            EventPack analytics = new EventPack();
            U1.Uploader field = (U1.Uploader) context;
            U1.Sender field2 = field.sender;
            JSONObject header = Analytics.toJson(field.headerProvider.getHeader());
            field2.client.getClass();
            analytics.header = header;
            analytics.appId = field.config.appId;
            ArrayList a = new ArrayList<>();
            for (U1.BaseEvent event : (List<U1.BaseEvent>) list) {
                if (event instanceof CustomEvent) {
                    a.add((CustomEvent) event);
                }
            }
            analytics.events = a;
            analytics.prepare();
            analytics.pack();
            analytics.body = analytics.toBody();
            if (field.sender.send(analytics)) {
                // 0 marks the last send as successful. A failure records the current time.
                field.lastFailureTime = 0L;
                ((y0_2) field.database().store).tamako(list);
            } else {
                field.lastFailureTime = System.currentTimeMillis();
                field.handler.obtainMessage(8, list).sendToTarget();
            }
        }
    }

    private final void completeResult() {
        P3.ReleaseHolder holder = (P3.ReleaseHolder) context;
        // The listener is read and called under target's lock. A null listener delivers nothing.
        synchronized (holder.target) {
            P3.SuccessListener listener = (P3.SuccessListener) ((P3.ReleaseHolder) context).listener;
            if (listener != null) {
                listener.onSuccess(((P3.TaskImpl) payload).result());
            }
        }
    }

    private final void startAsync() {
        P3.ReleaseHolder holder = (P3.ReleaseHolder) context;
        P3.TaskImpl next;
        try {
            next = ((P3.SuccessContinuation) holder.target).then(((P3.TaskImpl) payload).result());
        } catch (P3.ExecutionFailure failure) {
            if (failure.getCause() instanceof Exception) {
                holder.onFailure((Exception) failure.getCause());
                return;
            }
            holder.onFailure(failure);
            return;
        } catch (CancellationException e) {
            holder.onCanceled();
            return;
        } catch (Exception e) {
            holder.onFailure(e);
            return;
        }
        if (next == null) {
            holder.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        P3.DirectExecutor executor = P3.TaskExecutors.IMMEDIATE;
        next.addSuccessListener(executor, holder);
        P3.ReleaseHolder releaseHolder = new P3.ReleaseHolder(executor, (P3.FailureListener) holder);
        O0.ListenerQueue listeners = next.listeners;
        listeners.add(releaseHolder);
        next.notifyListeners();
        listeners.add(new P3.ReleaseHolder(executor, (P3.CanceledListener) holder));
        next.notifyListeners();
    }

    /**
     * Runs queued tasks one by one on the calling thread until the queue is empty. The executor
     * state is read and written only under the queue lock, so claiming the worker and finding the
     * queue empty are each atomic with respect to the queue.
     */
    public void drainQueue() {
        boolean running = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((C4.SerialExecutor) context).queue) {
                    if (!running) {
                        C4.SerialExecutor executor = (C4.SerialExecutor) context;
                        // State 4 means another worker is already draining, so this one returns
                        // without polling.
                        if (executor.state == 4) {
                            return;
                        }
                        // The run count rises once per claim of the worker, not once per task.
                        executor.workerRunCount += 1L;
                        executor.state = 4;
                        running = true;
                    }
                    // The poll and the switch to state 1 happen in one lock hold, so no task can
                    // be queued between seeing an empty queue and marking the worker idle.
                    if ((payload = (Runnable) ((C4.SerialExecutor) context).queue.poll()) == null) {
                        ((C4.SerialExecutor) context).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // reach the next. The flags are ORed together and restored on the thread when
                // draining ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and draining goes on. An Error
                    // escapes to run().
                    C4.SerialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                } finally {
                    // Cleared so toString reports the executor state, not a finished task.
                    payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Any kind without its own case, not just one reserved value, falls to the default branch
        // and casts context to a WebViewTracker.
        switch (this.kind) {
            case 0: {
                ToastStrategy strategy = (ToastStrategy) this.context;
                // The previous toast is held weakly. If it was collected, nothing is cancelled.
                Reference toastReference = strategy.toastReference;
                C5.ToastView previous;
                if (toastReference != null) {
                    previous = (C5.ToastView) toastReference.get();
                } else {
                    previous = null;
                }
                // Cancels the earlier toast so only one shows at a time.
                if (previous != null) {
                    previous.cancel();
                }
                Activity activity = (Activity) ActivityTracker.getInstance().foregroundActivity;
                int sdk = Build.VERSION.SDK_INT;
                boolean canDrawOverlays = Settings.canDrawOverlays(strategy.application);
                ToastParams params = (ToastParams) payload;
                C5.ToastView toast;
                // With overlay permission, a window toast on the application. Otherwise, a live
                // foreground activity hosts a window toast. Without one: API 25 gets SafeToast,
                // below API 29 with notifications off gets NotificationToast, and anything else
                // gets SystemToast.
                if (canDrawOverlays) {
                    Application application = strategy.application;
                    toast = new WindowToast(application);
                } else {
                    params.getClass();
                    // A finishing or destroyed activity cannot host the window, so the
                    // application-based toasts are used.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        if (sdk == 25) {
                            Application application = strategy.application;
                            toast = new SafeToast(application);
                        } else if (sdk < 29 && !strategy.application.getSystemService(NotificationManager.class)
                                .areNotificationsEnabled()) {
                            Application application = strategy.application;
                            toast = new NotificationToast(application);
                        } else {
                            Application application = strategy.application;
                            toast = new SystemToast(application);
                        }
                    } else {
                        toast = new WindowToast(activity);
                    }
                }
                // The style is skipped only for non-window toasts on API 30+ with target 30+ when
                // the compat change reports enabled. If the reflective check throws, the trace is
                // printed and the style is still applied.
                applyStyle: {
                    checkCompat: {
                        // skip the custom view when compat change 147798919 is enabled
                        if (!(toast instanceof WindowToast) && sdk >= 30
                                && strategy.application.getApplicationInfo().targetSdkVersion >= 30) {
                            if (sdk < 30) {
                                break applyStyle;
                            }
                            Throwable e;
                            try {
                                Method method = Class.forName("android.app.compat.CompatChanges")
                                        .getMethod("isChangeEnabled", long.class);
                                method.setAccessible(true);
                                if (!Boolean.parseBoolean(String.valueOf(method.invoke(null,
                                        Long.valueOf(147798919L))))) {
                                    break checkCompat;
                                }
                                break applyStyle;
                            } catch (ClassNotFoundException e1) {
                                e = e1;
                            } catch (InvocationTargetException e1) {
                                e = e1;
                            } catch (NoSuchMethodException e1) {
                                e = e1;
                            } catch (IllegalAccessException e1) {
                                e = e1;
                            }
                            e.printStackTrace();
                        }
                    }
                    C5.ToastStyle style = (C5.ToastStyle) params.style;
                    toast.setView(style.createView(strategy.application));
                    toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
                    toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
                }
                // Held weakly so the strategy does not keep a finished toast alive.
                strategy.toastReference = new WeakReference<>(toast);
                toast.setDuration(params.duration);
                toast.setText((CharSequence) params.text);
                toast.show();
                return;
            }
            case 1:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((C4.SerialExecutor) context).queue) {
                        ((C4.SerialExecutor) context).state = 1;
                    }
                    throw e;
                }
            case 2: {
                // Runs the first task and then keeps polling the dispatcher on this thread. A
                // throwing task goes to ExceptionHandling.handle, and the loop continues.
                int i = 0;
                C8.LimitedDispatcher limited;
                RequestParams requestParams;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    limited = (C8.LimitedDispatcher) context;
                    Runnable next = limited.pollTask();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                    // after 16 tasks, hand the worker back to the dispatcher if it asks for it
                    if (++i < 16) {
                        continue;
                    }
                    // This is reached once 16 tasks have run here and the 17th is held in payload.
                    // From then on, isDispatchNeeded is asked after every task.
                    requestParams = limited.dispatcher;
                    if (requestParams.isDispatchNeeded()) {
                        break;
                    }
                }
                // Re-dispatches this same object, so the task already held in payload runs first
                // when the worker resumes.
                requestParams.dispatch(limited, this);
                return;
            }
            case 3: {
                E5.DownloadTask task = (E5.DownloadTask) this.context;
                Reference weakReference = task.activityRef;
                // Proceeds only while the activity still exists and is not finishing. Otherwise
                // the URL is dropped.
                if (weakReference.get() != null && !((Activity) weakReference.get()).isFinishing()) {
                    String url = (String) payload;
                    ResourceRequest request = task.createRequest(url);
                    // The request is stored under its URL before the download either starts or
                    // waits on permissions.
                    task.requests.put(url, request);
                    ArrayList missingPermissions = task.missingPermissions();
                    // With every permission held, the download starts now. Otherwise the missing
                    // ones are requested, and the handler keeps the task and URL.
                    if (missingPermissions.isEmpty()) {
                        task.startDownload(url);
                    } else {
                        com.just.agentweb.Action permissionRequest = com.just.agentweb.Action
                                .create((String[]) missingPermissions.toArray(new String[0]));
                        permissionRequest.callback = new A1.PermissionResultHandler(5, task, url, false);
                        AgentActionFragment.p((Activity) weakReference.get(), permissionRequest);
                    }
                }
                return;
            }
            case 4: {
                // Reports a timeout: posts a log entry built from TIMEOUT, then hands TIMEOUT and
                // an empty list to the context.
                PostQueue postQueue = ((F1.BillingConnection) payload).logger;
                F1.BillingOutcome timeout = BillingOutcomes.TIMEOUT;
                postQueue.post(w2.LogEntries.create(24, 7, timeout));
                ArrayList list = new ArrayList<>();
                ((A1.CacheStore) context).onResult(timeout, list);
                return;
            }
            case 5: {
                // Reports a timeout: logs it, then passes TIMEOUT to the context.
                PostQueue postQueue = ((F1.BillingConnection) payload).logger;
                F1.BillingOutcome timeout = BillingOutcomes.TIMEOUT;
                postQueue.post(w2.LogEntries.create(24, 3, timeout));
                ((app.headers.ActivityTask) context).onBillingResult(timeout);
                return;
            }
            case 6: {
                // Reports a timeout: logs it, then passes TIMEOUT and the default response details
                // to the listener.
                PostQueue postQueue = ((F1.BillingConnection) payload).logger;
                F1.BillingOutcome timeout = BillingOutcomes.TIMEOUT;
                postQueue.post(w2.LogEntries.create(24, 9, timeout));
                Y_2 billingDefault = a0_2.misuzu;
                com.google.android.gms.internal.play_billing.tamako_2 responseDetails = com.google.android.gms.internal.play_billing.tamako_2.tazusawaru;
                ((A0.ResponseListener) context).onResponse(timeout, responseDetails);
                return;
            }
            case 7: {
                Future future = (Future) payload;
                // Acts only on a future still running. cancel(true) interrupts it, then the
                // context runnable runs if one was given.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.miyako_2.tanaka("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.context;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            case 8: {
                F1.BillingConnection connection = (F1.BillingConnection) payload;
                F1.BillingOutcome outcome = (F1.BillingOutcome) context;
                C7.PurchaseListener listener = ((PurchaseReceiver) connection.receiverHolder.mitsuki).listener;
                y0_2 receiverHolder = connection.receiverHolder;
                // With no listener set, the outcome is only logged and is not delivered.
                if (listener != null) {
                    ((PurchaseReceiver) receiverHolder.mitsuki).listener.onPurchasesUpdated(outcome, null);
                } else {
                    receiverHolder.getClass();
                    int flags = PurchaseReceiver.flags;
                    ((PurchaseReceiver) receiverHolder.mitsuki).getClass();
                    com.google.android.gms.internal.play_billing.miyako_2.tanaka("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 9:
                H4.EventDispatcher.deliver((H4.EventDispatcher) this.context, (Event) payload);
                return;
            case 10: {
                ((AnalyticsComponent) payload).ensureReady();
                // On the main thread this same runnable is re-posted to the component's scheduler,
                // so fire() always runs off the main thread.
                if (ThreadUtils.isMainThread()) {
                    ((AnalyticsComponent) payload).scheduler().post(this);
                } else {
                    // Reading and then zeroing scheduledAt makes one scheduling fire at most once.
                    // A value of 0 means nothing is pending.
                    boolean due = ((L3.ScheduledTask) this.context).scheduledAt != 0L;
                    ((L3.ScheduledTask) this.context).scheduledAt = 0L;
                    if (due) {
                        ((L3.ScheduledTask) this.context).fire();
                    }
                }
                return;
            }
            case 11: {
                F2.ReferrerServiceConnection connection = (F2.ReferrerServiceConnection) context;
                ConfigLoader configLoader = (ConfigLoader) connection.owner;
                amerika_2 service = (amerika_2) payload;
                AnalyticsContext analyticsContext = configLoader.analytics;
                TaskExecutor taskExecutor = analyticsContext.worker;
                // Must run on the worker thread. A null reply or an exception from the binder call
                // is only logged.
                AnalyticsContext.requireInitialized(taskExecutor);
                taskExecutor.checkOnWorker();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) connection.packageName);
                try {
                    D3.BinderProxy proxy = (com.google.android.gms.internal.measurement.buds_2) service;
                    Parcel request = proxy.obtainParcel();
                    com.google.android.gms.internal.measurement.meihaku_2.kazuya(request, bundle);
                    Parcel reply = proxy.transact(request, 1);
                    Bundle bundle2 = (Bundle) com.google.android.gms.internal.measurement.meihaku_2.liyuu(reply,
                            Bundle.CREATOR);
                    // The reply parcel is recycled once the bundle has been read from it.
                    reply.recycle();
                    if (bundle2 == null) {
                        ScreenLogger screenLogger = analyticsContext.logger;
                        AnalyticsContext.requireInitialized(screenLogger);
                        screenLogger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e2) {
                    ScreenLogger screenLogger2 = analyticsContext.logger;
                    AnalyticsContext.requireInitialized(screenLogger2);
                    String message = e2.getMessage();
                    screenLogger2.error.log(message, "Exception occurred while retrieving the Install Referrer");
                }
                TaskExecutor taskExecutor2 = analyticsContext.worker;
                AnalyticsContext.requireInitialized(taskExecutor2);
                taskExecutor2.checkOnWorker();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 12: {
                // Runs on the worker thread. It creates and initializes the components in a fixed
                // order, then resolves default consent, first-open time, stored ids and session
                // start.
                AnalyticsContext analyticsContext2 = (AnalyticsContext) this.context;
                TaskExecutor taskExecutor3 = analyticsContext2.worker;
                AnalyticsContext.requireInitialized(taskExecutor3);
                taskExecutor3.checkOnWorker();
                L3.MeasurementConfig config = analyticsContext2.config;
                ((AnalyticsContext) config.owner).getClass();
                L3.LifecycleTracker tracker = new L3.LifecycleTracker(analyticsContext2);
                tracker.register();
                analyticsContext2.lifecycleTracker = tracker;
                SettingsSnapshot settingsSnapshot = (SettingsSnapshot) this.payload;
                long createdAt = settingsSnapshot.createdAt;
                L3.AppInfo appInfo = new L3.AppInfo(analyticsContext2, createdAt);
                appInfo.initialize();
                analyticsContext2.appInfo = appInfo;
                ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(analyticsContext2);
                connectivityMonitor.initialize();
                analyticsContext2.connectivity = connectivityMonitor;
                ActionQueue actionQueue = new ActionQueue(analyticsContext2);
                actionQueue.initialize();
                analyticsContext2.actions = actionQueue;
                EventLogger eventLogger = analyticsContext2.eventLogger;
                // Each of these three components may be initialized only once. Running this task a
                // second time throws IllegalStateException here.
                if (eventLogger.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                eventLogger.setUp();
                AnalyticsContext loggerOwner = (AnalyticsContext) eventLogger.owner;
                // Each component reports itself, so the initialized count can be compared with
                // expectedComponents further down.
                loggerOwner.onComponentInitialized();
                eventLogger.initialized = true;
                AppPreferences preferences = analyticsContext2.preferences;
                if (preferences.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferences.openStore();
                ((AnalyticsContext) preferences.owner).onComponentInitialized();
                preferences.initialized = true;
                L3.AppInfo storedInfo = analyticsContext2.appInfo;
                if (storedInfo.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                storedInfo.loadInfo();
                ((AnalyticsContext) storedInfo.owner).onComponentInitialized();
                storedInfo.initialized = true;
                ScreenLogger screenLogger2 = analyticsContext2.logger;
                AnalyticsContext.requireInitialized(screenLogger2);
                config.loadVersion();
                Long version = 79000L;
                LogChannel infoChannel = screenLogger2.info;
                infoChannel.log(version, "App measurement initialized, version");
                AnalyticsContext.requireInitialized(screenLogger2);
                infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String packageName = appInfo.getPackageName();
                if (TextUtils.isEmpty(analyticsContext2.origin)) {
                    String message;
                    if (TextUtils.isEmpty(packageName) || !loggerOwner.config.getSystemProperty("debug.firebase.analytics.app").equals(packageName)) {
                        AnalyticsContext.requireInitialized(screenLogger2);
                        message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(packageName));
                    } else {
                        AnalyticsContext.requireInitialized(screenLogger2);
                        message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    }
                    infoChannel.log(message);
                }
                AnalyticsContext.requireInitialized(screenLogger2);
                screenLogger2.debug.log("Debug-level message logging enabled");
                int expectedComponents = analyticsContext2.expectedComponents;
                AtomicInteger atomicInteger = analyticsContext2.initializedComponents;
                // A mismatch is only logged. fullyInitialized is still set to true.
                if (expectedComponents != atomicInteger.get()) {
                    AnalyticsContext.requireInitialized(screenLogger2);
                    Integer expectedCount = analyticsContext2.expectedComponents;
                    Integer actualCount = atomicInteger.get();
                    screenLogger2.error.log(expectedCount, actualCount, "Not all components initialized");
                }
                analyticsContext2.fullyInitialized = true;
                com.google.android.gms.internal.measurement.g_2 initParams = settingsSnapshot.initParams;
                TaskExecutor taskExecutor4 = analyticsContext2.worker;
                AnalyticsContext.requireInitialized(taskExecutor4);
                taskExecutor4.checkOnWorker();
                AnalyticsContext.requireSetUp(preferences);
                ConsentSettings storedConsent = preferences.getConsent();
                Object configOwner = config.owner;
                Boolean adStorage = config.getBooleanSetting("google_analytics_default_allow_ad_storage");
                Boolean analyticsStorage = config.getBooleanSetting("google_analytics_default_allow_analytics_storage");
                long startTime = analyticsContext2.startTime;
                AnalyticsLogger analyticsLogger = analyticsContext2.analyticsLogger;
                ConsentSettings defaultConsent;
                resolveDefaults: {
                    // If either default-consent setting is present and source -10 is accepted,
                    // those two values become the default. Otherwise, with an app id and a stored
                    // source of 0, 10, 30 or 40, an empty -10 setting is applied at once. Without
                    // an app id, the init bundle is used at source 30. Every other path leaves
                    // defaultConsent null.
                    if (adStorage == null && analyticsStorage == null || !preferences.canApplyConsent(-10)) {
                        fromAppConfig: {
                            if (!TextUtils.isEmpty(analyticsContext2.getAppInfo().getAppId())) {
                                int source = storedConsent.source;
                                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30
                                        || source == 40) {
                                    AnalyticsContext.requireActive(analyticsLogger);
                                    analyticsLogger.setConsent(new ConsentSettings(null, null, -10), startTime);
                                    break fromAppConfig;
                                }
                            }
                            if (TextUtils.isEmpty(analyticsContext2.getAppInfo().getAppId()) && initParams != null) {
                                Bundle consentBundle = initParams.tsuusetsu;
                                if (consentBundle != null && preferences.canApplyConsent(30)) {
                                    defaultConsent = ConsentSettings.fromBundle(30, consentBundle);
                                    Iterator iterator = defaultConsent.values.values().iterator();
                                    // use the bundle only if it sets at least one value
                                    do {
                                        if (!iterator.hasNext()) {
                                            break fromAppConfig;
                                        }
                                    } while ((Boolean) iterator.next() == null);
                                    break resolveDefaults;
                                }
                            }
                        }
                        defaultConsent = null;
                    } else {
                        defaultConsent = new ConsentSettings(adStorage, analyticsStorage, -10);
                    }
                }
                // A resolved default is applied at the start time and replaces the stored consent
                // passed to applyConsent below.
                if (defaultConsent != null) {
                    AnalyticsContext.requireActive(analyticsLogger);
                    analyticsLogger.setConsent(defaultConsent, startTime);
                    storedConsent = defaultConsent;
                }
                AnalyticsContext.requireActive(analyticsLogger);
                analyticsLogger.applyConsent(storedConsent);
                LongPreference longPreference = preferences.firstOpen;
                // First open is written only while it is still 0, so it keeps the earliest start
                // time. An app id change sets it again.
                if (longPreference.get() == 0L) {
                    AnalyticsContext.requireInitialized(screenLogger2);
                    Long firstOpen = startTime;
                    screenLogger2.verbose.log(firstOpen, "Persisting first open");
                    longPreference.set(startTime);
                }
                AnalyticsContext.requireActive(analyticsLogger);
                ConfigLoader configLoader2 = analyticsLogger.configLoader;
                if (configLoader2.hasConfig() && configLoader2.needsRefresh()) {
                    AppPreferences loaderPreferences = configLoader2.analytics.preferences;
                    AnalyticsContext.requireSetUp(loaderPreferences);
                    loaderPreferences.pendingConsent.set(null);
                }
                // When uploading is impossible, no ids are stored. The permission and component
                // checks only log, and only when measurement is enabled.
                if (!analyticsContext2.canUpload()) {
                    if (analyticsContext2.isEnabled()) {
                        AnalyticsContext.requireSetUp(eventLogger);
                        if (!eventLogger.hasPermission("android.permission.INTERNET")) {
                            AnalyticsContext.requireInitialized(screenLogger2);
                            screenLogger2.error.log("App is missing INTERNET permission");
                        }
                        if (!eventLogger.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            AnalyticsContext.requireInitialized(screenLogger2);
                            screenLogger2.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = analyticsContext2.context;
                        if (!y3.PackageChecker.of(appContext).isInstantApp() && !config.isServiceSide()) {
                            if (!EventLogger.isReceiverEnabled(appContext)) {
                                AnalyticsContext.requireInitialized(screenLogger2);
                                screenLogger2.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!EventLogger.isServiceEnabled(appContext)) {
                                AnalyticsContext.requireInitialized(screenLogger2);
                                screenLogger2.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        AnalyticsContext.requireInitialized(screenLogger2);
                        screenLogger2.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noAppId = TextUtils.isEmpty(analyticsContext2.getAppInfo().getAppId());
                    StringPreference stringPreference = preferences.instanceIdPref;
                    // Ids are compared and stored unless both the app id and the admob id are
                    // empty.
                    storeIds: {
                        if (noAppId) {
                            L3.AppInfo currentInfo = analyticsContext2.getAppInfo();
                            currentInfo.checkReady();
                            if (TextUtils.isEmpty(currentInfo.admobAppId)) {
                                break storeIds;
                            }
                        }
                        AnalyticsContext.requireSetUp(eventLogger);
                        String appId = analyticsContext2.getAppInfo().getAppId();
                        preferences.checkOnWorker();
                        String string = preferences.prefs().getString("gmp_app_id", null);
                        L3.AppInfo appInfo3 = analyticsContext2.getAppInfo();
                        appInfo3.checkReady();
                        String admobAppId = appInfo3.admobAppId;
                        preferences.checkOnWorker();
                        String string2 = preferences.prefs().getString("admob_app_id", null);
                        eventLogger.getClass();
                        // On an id change, every preference is cleared. measurement_enabled is
                        // read first and written back, so that on/off choice survives. The data
                        // store and pending actions are also cleared, and first open and the
                        // instance id are reset.
                        if (EventLogger.appIdsChanged(appId, string, admobAppId, string2)) {
                            AnalyticsContext.requireInitialized(screenLogger2);
                            screenLogger2.info.log("Rechecking which service to use due to a GMP App Id change");
                            preferences.checkOnWorker();
                            preferences.checkOnWorker();
                            Boolean bool;
                            // Must be read before the clear below. If the key was never set, it
                            // stays unset afterwards.
                            if (preferences.prefs().contains("measurement_enabled")) {
                                bool = preferences.prefs().getBoolean("measurement_enabled", true);
                            } else {
                                bool = null;
                            }
                            SharedPreferences.Editor clearEditor = preferences.prefs().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (bool != null) {
                                preferences.checkOnWorker();
                                SharedPreferences.Editor restoreEditor = preferences.prefs().edit();
                                restoreEditor.putBoolean("measurement_enabled", bool);
                                restoreEditor.apply();
                            }
                            analyticsContext2.dataStore().clear();
                            analyticsContext2.actions.clearPending();
                            analyticsContext2.actions.reconnect();
                            longPreference.set(startTime);
                            stringPreference.set(null);
                        }
                        // The current ids are written on every pass, so the next start compares
                        // against them.
                        String newAppId = analyticsContext2.getAppInfo().getAppId();
                        preferences.checkOnWorker();
                        SharedPreferences.Editor appIdEditor = preferences.prefs().edit();
                        appIdEditor.putString("gmp_app_id", newAppId);
                        appIdEditor.apply();
                        L3.AppInfo appInfo4 = analyticsContext2.getAppInfo();
                        appInfo4.checkReady();
                        String newAdmobAppId = appInfo4.admobAppId;
                        preferences.checkOnWorker();
                        SharedPreferences.Editor admobEditor = preferences.prefs().edit();
                        admobEditor.putString("admob_app_id", newAdmobAppId);
                        admobEditor.apply();
                    }
                    // Without analytics-storage consent, the stored instance id is erased before
                    // it is handed to the logger.
                    if (!preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        stringPreference.set(null);
                    }
                    AnalyticsContext.requireActive(analyticsLogger);
                    String instanceId = stringPreference.get();
                    analyticsLogger.instanceIdRef.set(instanceId);
                    ((y2_2) x2_2.misuzu.kaori.liyuu()).getClass();
                    if (config.isEnabled(null, L3.Flags.REMOTE_CONFIG_CLEANUP)) {
                        AnalyticsContext.requireSetUp(eventLogger);
                        // The class is loaded only to test whether Remote Config is present. If it
                        // is absent, any stored rollouts are cleared with a warning.
                        try {
                            ((AnalyticsContext) eventLogger.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            StringPreference stringPreference2 = preferences.rolloutsPref;
                            if (!TextUtils.isEmpty(stringPreference2.get())) {
                                AnalyticsContext.requireInitialized(screenLogger2);
                                screenLogger2.warning.log("Remote config removed with active feature rollouts");
                                stringPreference2.set(null);
                            }
                        }
                    }
                    // With neither id there is nothing to start: setupDone is set and the task
                    // returns here.
                    if (TextUtils.isEmpty(analyticsContext2.getAppInfo().getAppId())) {
                        L3.AppInfo currentInfo = analyticsContext2.getAppInfo();
                        currentInfo.checkReady();
                        if (TextUtils.isEmpty(currentInfo.admobAppId)) {
                            preferences.setupDone.set(true);
                            return;
                        }
                    }
                    boolean enabled = analyticsContext2.isEnabled();
                    SharedPreferences defaultPreferences = preferences.defaultPreferences;
                    // The deferred-collection flag is written only if neither the default
                    // preferences nor the config already set it. Its value is the opposite of
                    // enabled.
                    if ((defaultPreferences == null || !defaultPreferences.contains("deferred_analytics_collection"))
                            && !config.hasDeferredCollectionSetting()) {
                        preferences.setDeferredCollection(!enabled);
                    }
                    if (enabled) {
                        AnalyticsContext.requireActive(analyticsLogger);
                        analyticsLogger.startSession();
                    }
                    BackgroundHandler backgroundHandler = analyticsContext2.sessionHandler;
                    AnalyticsContext.requireActive(backgroundHandler);
                    backgroundHandler.timer.start();
                    analyticsContext2.getActions().fetchInstanceId(new AtomicReference<>());
                    ActionQueue actionQueueLemon2 = analyticsContext2.getActions();
                    Bundle bundleK = preferences.consentDiagnostics.toBundle();
                    actionQueueLemon2.checkOnWorker();
                    actionQueueLemon2.checkReady();
                    EventRecord eventRecord = actionQueueLemon2.buildRecord(false);
                    actionQueueLemon2.enqueue(new D2.TaskRunnable(actionQueueLemon2, eventRecord, bundleK, 12, false));
                }
                // Reached on every other path, including when uploading is impossible.
                preferences.setupDone.set(true);
                return;
            }
            case 13: {
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.context;
                measurementServiceImpl.controller.ensureRunning();
                L3.PropertyUpdate update = (L3.PropertyUpdate) this.payload;
                Object value = update.property.getValue();
                L3.AnalyticsEventController analyticsEventController = measurementServiceImpl.controller;
                analyticsEventController.getClass();
                // A null value removes the property, and a non-null one applies it. If no record
                // exists for the app id, nothing changes. appId must not be null.
                if (value == null) {
                    String appId = update.appId;
                    Preconditions.checkNotNull(appId);
                    EventRecord eventRecord = analyticsEventController.loadRecord(appId);
                    if (eventRecord != null) {
                        analyticsEventController.removeProperty(update, eventRecord);
                    }
                } else {
                    String appId = update.appId;
                    Preconditions.checkNotNull(appId);
                    EventRecord eventRecord = analyticsEventController.loadRecord(appId);
                    if (eventRecord != null) {
                        analyticsEventController.applyProperty(update, eventRecord);
                    }
                }
                return;
            }
            case 14: {
                ValueHolder analyticsLogger = (AnalyticsLogger) this.payload;
                L3.AppInfo appInfo = ((AnalyticsContext) analyticsLogger.owner).getAppInfo();
                String previousId = appInfo.instanceId;
                String newId = (String) this.context;
                // The change hook runs only when an earlier id existed and differs. The first
                // assignment over null does not fire it, but replacing an id with null does.
                boolean changed = previousId != null && !previousId.equals(newId);
                appInfo.instanceId = newId;
                if (changed) {
                    ((AnalyticsContext) analyticsLogger.owner).getAppInfo().onInstanceIdChanged();
                }
                return;
            }
            case 15: {
                ValueHolder analyticsLogger2 = (AnalyticsLogger) this.context;
                BackgroundHandler backgroundHandler2 = ((AnalyticsContext) analyticsLogger2.owner).sessionHandler;
                AnalyticsContext.requireActive(backgroundHandler2);
                ((x3) w3_2.misuzu.kaori.liyuu()).getClass();
                AnalyticsContext analyticsContext4 = (AnalyticsContext) backgroundHandler2.owner;
                boolean sessionIdEnabled = analyticsContext4.config.isEnabled(null, L3.Flags.SESSION_ID);
                ScreenLogger screenLogger3 = analyticsContext4.logger;
                String message;
                Long sessionId;
                if (sessionIdEnabled) {
                    AppPreferences preferences = analyticsContext4.preferences;
                    AnalyticsContext.requireSetUp(preferences);
                    if (preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AnalyticsContext.requireSetUp(preferences);
                        analyticsContext4.clock.getClass();
                        // A session id is returned only with the flag on, storage consent granted,
                        // an unexpired session and a non-zero stored id. Every other case answers
                        // the callback with null.
                        if (!preferences.isSessionExpired(System.currentTimeMillis())) {
                            AnalyticsContext.requireSetUp(preferences);
                            // 0 stored means there is no session id.
                            if (preferences.sessionIdPref.get() != 0L) {
                                AnalyticsContext.requireSetUp(preferences);
                                sessionId = preferences.sessionIdPref.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    } else {
                        AnalyticsContext.requireInitialized(screenLogger3);
                        message = "Analytics storage consent denied; will not get session id";
                        screenLogger3.trace.log(message);
                        sessionId = null;
                    }
                } else {
                    AnalyticsContext.requireInitialized(screenLogger3);
                    message = "getSessionId has been disabled.";
                    screenLogger3.trace.log(message);
                    sessionId = null;
                }
                AnalyticsContext analyticsContext5 = (AnalyticsContext) analyticsLogger2.owner;
                b_2 callback = (b_2) this.payload;
                if (sessionId != null) {
                    EventLogger eventLogger2 = analyticsContext5.eventLogger;
                    AnalyticsContext.requireSetUp(eventLogger2);
                    eventLogger2.returnLong(callback, sessionId);
                } else {
                    try {
                        callback.lemon(null);
                    } catch (RemoteException e3) {
                        ScreenLogger screenLogger5 = analyticsContext5.logger;
                        AnalyticsContext.requireInitialized(screenLogger5);
                        screenLogger5.error.log(e3, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 16:
                ((AnalyticsLogger) this.context).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 17: {
                ActionQueue actionQueue = (ActionQueue) this.context;
                L3.MeasurementService service = actionQueue.service;
                AnalyticsContext analyticsContext6 = (AnalyticsContext) actionQueue.owner;
                if (service == null) {
                    ScreenLogger screenLogger6 = analyticsContext6.logger;
                    AnalyticsContext.requireInitialized(screenLogger6);
                    screenLogger6.error.log("Failed to send current screen to service");
                } else {
                    try {
                        BatchQueue screen = (BatchQueue) this.payload;
                        // A null screen is sent as id 0 with null names. Without a service, the
                        // screen is dropped and an error is logged.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, analyticsContext6.context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.id, screen.name, screen.className,
                                    analyticsContext6.context.getPackageName());
                        }
                        actionQueue.onServiceUsed();
                    } catch (RemoteException e4) {
                        ScreenLogger screenLogger7 = ((AnalyticsContext) actionQueue.owner).logger;
                        AnalyticsContext.requireInitialized(screenLogger7);
                        screenLogger7.error.log(e4, "Failed to send current screen to the service");
                    }
                }
                return;
            }
            case 18:
                ActionQueue.handleDisconnect(((ManagerHolder) this.context).queue, (ComponentName) this.payload);
                return;
            case 19: {
                L3.AnalyticsEventController analyticsEventController2 = (L3.AnalyticsEventController) this.payload;
                analyticsEventController2.ensureRunning();
                analyticsEventController2.worker().checkOnWorker();
                // The list is created on first use. The context runnable is appended, and the
                // pending tasks are run on the worker.
                if (analyticsEventController2.pendingTasks == null) {
                    analyticsEventController2.pendingTasks = new ArrayList<>();
                }
                analyticsEventController2.pendingTasks.add((Runnable) this.context);
                analyticsEventController2.runPending();
                return;
            }
            case 20: {
                AnalyticsLogger analyticsLogger3 = ((AppMeasurementDynamiteService) this.context).liyuu.analyticsLogger;
                AnalyticsContext.requireActive(analyticsLogger3);
                analyticsLogger3.checkOnWorker();
                analyticsLogger3.checkReady();
                y0_2 newInterceptor = (y0_2) this.payload;
                // Replacing an existing interceptor with a different non-null one fails
                // checkState. Setting the same one again, or null to clear it, is allowed.
                if (newInterceptor != null) {
                    y0_2 interceptor = analyticsLogger3.eventInterceptor;
                    if (newInterceptor != interceptor) {
                        r3.Checks.checkState("EventInterceptor already set.", interceptor == null);
                    }
                }
                analyticsLogger3.eventInterceptor = newInterceptor;
                return;
            }
            case 21: {
                // A canceled source task cancels the result without calling the continuation.
                if (((P3.TaskImpl) this.payload).canceled) {
                    ((P3.ContinuationEntry) this.context).resultTask.setCanceled();
                } else {
                    Object result;
                    try {
                        result = ((P3.ContinuationEntry) this.context).continuation.then((P3.TaskImpl) this.payload);
                    } catch (P3.ExecutionFailure failure) {
                        if (failure.getCause() instanceof Exception) {
                            P3.TaskImpl resultTask = ((P3.ContinuationEntry) this.context).resultTask;
                            Exception exception = (Exception) failure.getCause();
                            resultTask.setException(exception);
                            return;
                        }
                        ((P3.ContinuationEntry) this.context).resultTask.setException(failure);
                        return;
                    } catch (Exception e5) {
                        ((P3.ContinuationEntry) this.context).resultTask.setException(e5);
                        return;
                    }
                    ((P3.ContinuationEntry) this.context).resultTask.setResult(result);
                }
                return;
            }
            case 22: {
                P3.ContinuationEntry entry = (P3.ContinuationEntry) this.context;
                P3.TaskImpl next;
                try {
                    next = (P3.TaskImpl) entry.continuation.then((P3.TaskImpl) this.payload);
                } catch (P3.ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        P3.TaskImpl resultTask = entry.resultTask;
                        Exception exception2 = (Exception) failure.getCause();
                        resultTask.setException(exception2);
                        return;
                    }
                    entry.resultTask.setException(failure);
                    return;
                } catch (Exception e6) {
                    entry.resultTask.setException(e6);
                    return;
                }
                // A continuation may not return null. That is reported as a NullPointerException
                // failure.
                if (next == null) {
                    entry.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // Success, failure and cancel listeners are attached to the returned task.
                    // Each add is followed by notifyListeners.
                    P3.DirectExecutor executor = P3.TaskExecutors.IMMEDIATE;
                    next.addSuccessListener(executor, entry);
                    P3.ReleaseHolder releaseHolder = new P3.ReleaseHolder(executor, (P3.FailureListener) entry);
                    O0.ListenerQueue listeners = next.listeners;
                    listeners.add(releaseHolder);
                    next.notifyListeners();
                    listeners.add(new P3.ReleaseHolder(executor, (P3.CanceledListener) entry));
                    next.notifyListeners();
                }
                return;
            }
            case 23:
                // The listener is read and called while holding target's lock. A null listener
                // means nothing is delivered.
                synchronized (((P3.ReleaseHolder) this.context).target) {
                    P3.CompleteListener listener = (P3.CompleteListener) ((P3.ReleaseHolder) this.context).listener;
                    if (listener != null) {
                        listener.onComplete((P3.TaskImpl) this.payload);
                    }
                }
                return;
            case 24:
                synchronized (((P3.ReleaseHolder) this.context).target) {
                    P3.FailureListener listener = (P3.FailureListener) ((P3.ReleaseHolder) this.context).listener;
                    if (listener != null) {
                        // A failed task must carry an exception. checkNotNull enforces that before
                        // the listener sees it.
                        Exception exception = ((P3.TaskImpl) this.payload).exception();
                        Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
            case 25:
                completeResult();
                return;
            case 26:
                startAsync();
                return;
            // Completes the task with the callable's result or exception. A Throwable that is not
            // an Exception is wrapped in RuntimeException, so the task always completes.
            case 27:
                try {
                    ((P3.TaskImpl) this.payload).setResult(((Callable) this.context).call());
                    return;
                } catch (Exception e7) {
                    ((P3.TaskImpl) this.payload).setException(e7);
                    return;
                } catch (Throwable th2) {
                    ((P3.TaskImpl) this.payload).setException(new RuntimeException(th2));
                    return;
                }
            case 28:
                dispatchBatch();
                return;
            default: {
                Handler handler = ((U1.WebViewTracker) this.context).handler;
                List views = T1.WebViewRegistry.views;
                String script = U1.AppUtilsKt.builder("javascript:")
                        .append(TextUtils.isEmpty("TEAWebviewInfo();") ? "" : "TEAWebviewInfo();").toString();
                WebView webView = (WebView) this.payload;
                webView.evaluateJavascript(script, new T1.WebInfoCallback(handler, webView));
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 1 has a custom form. It shows the running task, or the executor state when
        // idle.
        if (this.kind != 1) {
            return super.toString();
        }
        Runnable runnable = (Runnable) payload;
        if (runnable != null) {
            return "SequentialExecutorWorker{running=" + runnable + "}";
        }
        int state = ((C4.SerialExecutor) context).state;
        return "SequentialExecutorWorker{state=" + C1.WorkerState.describe(state) + "}";
    }

    /**
     * Argument order is payload, then context. The boolean only picks this overload over the
     * (kind, context, payload) one.
     */
    public EventContext(int kind, Object payload, Object context, boolean reversed) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * A serial-executor worker. payload starts null and holds each task while it runs.
     */
    public EventContext(C4.SerialExecutor executor) {
        this.kind = 1;
        this.context = executor;
    }

    /**
     * Only the task and the URL are kept.
     */
    public EventContext(E5.DownloadTask task, String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        this.kind = 3;
        this.context = task;
        this.payload = url;
    }

    /**
     * Only the connection and the service are kept.
     */
    public EventContext(F2.ReferrerServiceConnection connection, amerika_2 service, ServiceConnection serviceConnection) {
        this.kind = 11;
        this.context = connection;
        this.payload = service;
    }
}
