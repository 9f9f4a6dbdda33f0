/*
 * Receives measurement service calls over Android IPC, unpacks each transaction's arguments from
 * the data parcel, and routes them to methods that check the caller before they use the
 * controller. Most methods first tie the named package to the calling UID through validateAppInfo
 * or checkCallingPackage. Those checks cache the approved package and a privileged-caller flag on
 * this instance, so each later call is judged against that first result. Write-style calls go
 * through dispatch, which runs them inline on the main thread or queues them on the controller's
 * task executor. Read-style calls submit a task to that executor and block on its future, and a
 * failed read is logged and becomes an empty list or null rather than an exception.
 */
package app.measurement;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import app.callables.IndexedCallable;
import app.jobs.BundleCallable;
import app.security.UidChecks;
import app.signature.SignatureState;
import app.signature.SignatureVerifier;
import B5.DispatchTask;
import app.worker.TaskRunnable;

import com.google.android.gms.internal.measurement.kakusu_2;
import com.google.android.gms.internal.measurement.meihaku_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements MeasurementService; its transaction method turns parcel codes into calls on the
 * methods below, and the two mutable fields hold the caller cache for the life of the instance.
 */
public final class MeasurementServiceImpl extends kakusu_2 implements MeasurementService {
    public final AnalyticsEventController controller;
    /**
     * Null until the first check that allows the privileged bypass, then fixed for this instance.
     * It is true when the cached package equals "com.google.android.gms", the calling UID passes
     * UidChecks.isPlatformUid, or SignatureVerifier accepts that UID.
     */
    public Boolean trustedCaller;
    /**
     * Package first proven to belong to the calling UID. Once set it is never reset here, so each
     * later check requires the same package name, and a call naming any other package throws.
     */
    public String callingPackage;

    /**
     * Passes the service interface name to the base class and starts with no approved package. The
     * controller must be non-null, and it supplies the executor, logger, context and metadata
     * store for every call.
     */
    public MeasurementServiceImpl(AnalyticsEventController analyticsEventController) {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
        util.Checks.checkNotNull(analyticsEventController);
        this.controller = analyticsEventController;
        this.callingPackage = null;
    }

    /**
     * Throws SecurityException unless the current caller may use packageName; z2 allows the cached
     * privileged-caller bypass. Example: a first call naming "com.example.app" from a UID that
     * owns it caches that name, and a later call naming "other.pkg" then fails with "Unknown
     * calling package name 'other.pkg'." It reads Binder.getCallingUid, so it must be called while
     * the incoming transaction is being handled.
     */
    public final void checkCallingPackage(String packageName, boolean z2) {
        boolean isEmpty = TextUtils.isEmpty(packageName);
        AnalyticsEventController analyticsEventController = this.controller;
        // The empty-name case throws before the try, so it is logged once with its own message and
        // not again by the catch below.
        if (isEmpty) {
            analyticsEventController.getLogger().errorGate.log("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }
        try {
            if (z2) {
                // Evaluated once per instance. On the very first call callingPackage is still
                // null, so only the two UID tests can make it true then.
                if (this.trustedCaller == null) {
                    this.trustedCaller = "com.google.android.gms".equals(this.callingPackage) || UidChecks.isPlatformUid(analyticsEventController.analyticsContext.appContext, Binder.getCallingUid()) || SignatureVerifier.getInstance(analyticsEventController.analyticsContext.appContext).isTrustedUid(Binder.getCallingUid());
                }
                if (this.trustedCaller.booleanValue()) {
                    return;
                }
            }
            // Only the first successful ownership check stores a package. If the UID doesn't own
            // packageName, callingPackage stays null and the equality test below throws.
            if (this.callingPackage == null) {
                Context appContext = analyticsEventController.analyticsContext.appContext;
                int callingUid = Binder.getCallingUid();
                AtomicBoolean atomicBoolean = SignatureState.checked;
                if (UidChecks.uidOwnsPackage(callingUid, appContext, packageName)) {
                    this.callingPackage = packageName;
                }
            }
            if (!packageName.equals(this.callingPackage)) {
                throw new SecurityException("Unknown calling package name '" + packageName + "'.");
            }
        } catch (SecurityException e4) {
            ScreenLogger logger = analyticsEventController.getLogger();
            LogValue wrapLogValue = ScreenLogger.wrapLogValue(packageName);
            logger.errorGate.logWithDetail(wrapLogValue, "Measurement Service called with invalid calling package. appId");
            throw e4;
        }
    }

    @Override // app.measurement.MeasurementService
    public final void scheduleAppTask(EventRecord eventRecord) {
        util.Checks.checkNotEmpty(eventRecord.packageName);
        util.Checks.checkNotNull(eventRecord.eventPayload);
        LocalProvider localProvider = new LocalProvider(this, eventRecord, 2);
        AnalyticsEventController analyticsEventController = this.controller;
        if (analyticsEventController.getTaskExecutor().isMainThread()) {
            localProvider.run();
        } else {
            analyticsEventController.getTaskExecutor().execute(localProvider);
        }
    }

    @Override // app.measurement.MeasurementService
    public final void unregisterCallback(EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        dispatch(new LocalProvider(this, eventRecord, 1));
    }

    @Override // app.measurement.MeasurementService
    public final List getConditionalUserPropertiesAs(String str, String str2, String str3) {
        checkCallingPackage(str, true);
        AnalyticsEventController analyticsEventController = this.controller;
        FutureTask submit = analyticsEventController.getTaskExecutor().submit(new QueryTask(this, str, str2, str3, 3));
        try {
            return (List) submit.get();
        } catch (InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithDetail(e2, "Failed to get conditional user properties as");
            return Collections.emptyList();
        }
    }

    @Override // com.google.android.gms.internal.measurement.kakusu_2
    public final boolean liyuu(int code, Parcel data, Parcel reply) {
        List list;
        boolean z2 = false;
        switch (code) {
            case 1:
                Event event = (Event) meihaku_2.liyuu(data, Event.CREATOR);
                EventRecord eventRecord = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                writeData(event, eventRecord);
                break;
            case 2:
                UserAttribute userAttribute = (UserAttribute) meihaku_2.liyuu(data, UserAttribute.CREATOR);
                EventRecord eventRecord2 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                setUserAttribute(userAttribute, eventRecord2);
                break;
            case 4:
                EventRecord eventRecord3 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                queueAppTask(eventRecord3);
                break;
            case 5:
                Event event2 = (Event) meihaku_2.liyuu(data, Event.CREATOR);
                // Only the first string is used as the package name; the second is read and
                // ignored.
                String readString = data.readString();
                data.readString();
                meihaku_2.tamako(data);
                util.Checks.checkNotNull(event2);
                util.Checks.checkNotEmpty(readString);
                // Checks the caller with the privileged bypass before the event is dispatched as
                // TaskRunnable variant 7.
                checkCallingPackage(readString, true);
                dispatch(new TaskRunnable(this, event2, readString, 7, false));
                break;
            case 6:
                EventRecord eventRecord4 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                unregisterCallback(eventRecord4);
                break;
            case 7:
                EventRecord eventRecord5 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                // A nonzero int means reserved user properties are included in the reply.
                if (data.readInt() != 0) {
                    z2 = true;
                }
                meihaku_2.tamako(data);
                validateAppInfo(eventRecord5);
                String str = eventRecord5.packageName;
                util.Checks.checkNotNull(str);
                AnalyticsEventController analyticsEventController = this.controller;
                // Submits IndexedCallable variant 4 for the validated package and blocks without a
                // timeout for the list of stored records.
                FutureTask submit = analyticsEventController.getTaskExecutor().submit(new IndexedCallable(4, this, str));
                List list2 = null;
                try {
                    List<UserAttributeRecord> list3 = (List) submit.get();
                    ArrayList arrayList = new ArrayList(list3.size());
                    for (UserAttributeRecord userAttributeRecord : list3) {
                        // Keeps every record when the flag is set; otherwise it drops names that
                        // EventLogger.isReservedUserProperty marks as reserved.
                        if (z2 || !EventLogger.isReservedUserProperty(userAttributeRecord.name)) {
                            arrayList.add(new UserAttribute(userAttributeRecord));
                        }
                    }
                    list2 = arrayList;
                } catch (InterruptedException | ExecutionException e2) {
                    ScreenLogger logger = analyticsEventController.getLogger();
                    LogValue wrapLogValue = ScreenLogger.wrapLogValue(str);
                    logger.errorGate.logWithException(wrapLogValue, e2, "Failed to get user properties. appId");
                }
                reply.writeNoException();
                reply.writeTypedList(list2);
                return true;
            case 9:
                Event event3 = (Event) meihaku_2.liyuu(data, Event.CREATOR);
                String readString2 = data.readString();
                meihaku_2.tamako(data);
                // fetchData returns null when its task fails, and writeByteArray then writes a
                // null array.
                byte[] fetchData = fetchData(event3, readString2);
                reply.writeNoException();
                reply.writeByteArray(fetchData);
                return true;
            case 10:
                long readLong = data.readLong();
                String readString3 = data.readString();
                String readString4 = data.readString();
                String readString5 = data.readString();
                meihaku_2.tamako(data);
                postTimedEvent(readLong, readString3, readString4, readString5);
                break;
            case 11:
                EventRecord eventRecord6 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                String token = getToken(eventRecord6);
                reply.writeNoException();
                reply.writeString(token);
                return true;
            case 12:
                ConditionalProperty conditionalProperty = (ConditionalProperty) meihaku_2.liyuu(data, ConditionalProperty.CREATOR);
                EventRecord eventRecord7 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                bindDevice(conditionalProperty, eventRecord7);
                break;
            case 13:
                ConditionalProperty conditionalProperty2 = (ConditionalProperty) meihaku_2.liyuu(data, ConditionalProperty.CREATOR);
                meihaku_2.tamako(data);
                util.Checks.checkNotNull(conditionalProperty2);
                util.Checks.checkNotNull(conditionalProperty2.triggerEvent);
                util.Checks.checkNotEmpty(conditionalProperty2.packageName);
                // Unlike bindDevice, this path allows the privileged bypass, saves no app info,
                // and keeps the package name from the property instead of taking it from a record.
                checkCallingPackage(conditionalProperty2.packageName, true);
                ConditionalProperty conditionalProperty3 = new ConditionalProperty(conditionalProperty2);
                dispatch(new DispatchTask(13, this, conditionalProperty3));
                break;
            case 14:
                String readString6 = data.readString();
                String readString7 = data.readString();
                ClassLoader classLoader = meihaku_2.liyuu;
                // Here the flag comes before the EventRecord, whereas code 7 reads the record
                // first.
                if (data.readInt() != 0) {
                    z2 = true;
                }
                EventRecord eventRecord8 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                list = queryUserProperties(readString6, readString7, z2, eventRecord8);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 15:
                String readString8 = data.readString();
                String readString9 = data.readString();
                String readString10 = data.readString();
                ClassLoader classLoader2 = meihaku_2.liyuu;
                if (data.readInt() != 0) {
                    z2 = true;
                }
                meihaku_2.tamako(data);
                list = getUserPropertiesAs(readString8, readString9, readString10, z2);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 16:
                String readString11 = data.readString();
                String readString12 = data.readString();
                EventRecord eventRecord9 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                list = getConditionalUserProperties(readString11, readString12, eventRecord9);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 17:
                String readString13 = data.readString();
                String readString14 = data.readString();
                String readString15 = data.readString();
                meihaku_2.tamako(data);
                list = getConditionalUserPropertiesAs(readString13, readString14, readString15);
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            case 18:
                EventRecord eventRecord10 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                dispatchAppTask(eventRecord10);
                break;
            case 19:
                Bundle bundle = (Bundle) meihaku_2.liyuu(data, Bundle.CREATOR);
                EventRecord eventRecord11 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                applyBundle(bundle, eventRecord11);
                break;
            case 20:
                EventRecord eventRecord12 = (EventRecord) meihaku_2.liyuu(data, EventRecord.CREATOR);
                meihaku_2.tamako(data);
                scheduleAppTask(eventRecord12);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override // app.measurement.MeasurementService
    public final void applyBundle(Bundle bundle, EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        String str = eventRecord.packageName;
        util.Checks.checkNotNull(str);
        dispatch(new TaskRunnable(this, str, bundle, 4));
    }

    @Override // app.measurement.MeasurementService
    public final List getUserPropertiesAs(String str, String str2, String str3, boolean z2) {
        checkCallingPackage(str, true);
        AnalyticsEventController analyticsEventController = this.controller;
        FutureTask submit = analyticsEventController.getTaskExecutor().submit(new QueryTask(this, str, str2, str3, 1));
        try {
            List<UserAttributeRecord> list2 = (List) submit.get();
            ArrayList arrayList = new ArrayList(list2.size());
            for (UserAttributeRecord userAttributeRecord : list2) {
                if (z2 || !EventLogger.isReservedUserProperty(userAttributeRecord.name)) {
                    arrayList.add(new UserAttribute(userAttributeRecord));
                }
            }
            return arrayList;
        } catch (InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithException(ScreenLogger.wrapLogValue(str), e2, "Failed to get user properties as. appId");
            return Collections.emptyList();
        }
    }

    @Override // app.measurement.MeasurementService
    public final byte[] fetchData(Event event, String str) {
        util.Checks.checkNotEmpty(str);
        util.Checks.checkNotNull(event);
        checkCallingPackage(str, true);
        AnalyticsEventController analyticsEventController = this.controller;
        ScreenLogger logger = analyticsEventController.getLogger();
        AnalyticsContext analyticsContext = analyticsEventController.analyticsContext;
        NameSanitizer nameSanitizer = analyticsContext.nameSanitizer;
        String str2 = event.name;
        String sanitize = nameSanitizer.sanitize(str2);
        logger.debugGate.logWithDetail(sanitize, "Log and bundle. event");
        analyticsEventController.getClock().getClass();
        long nanoTime = System.nanoTime() / 1000000;
        TaskExecutor taskExecutor = analyticsEventController.getTaskExecutor();
        BundleCallable bundleCallable = new BundleCallable(this, event, str);
        // The executor is checked before the future is built around it.
        taskExecutor.checkInitialized();
        QueuedFuture queuedFuture = new QueuedFuture(taskExecutor, bundleCallable, true);
        // Run inline when already on the executor thread to avoid waiting on itself
        if (Thread.currentThread() == taskExecutor.executorThread) {
            queuedFuture.run();
        } else {
            taskExecutor.submitTask(queuedFuture);
        }
        try {
            byte[] bArr = (byte[]) queuedFuture.get();
            // A null result is not treated as failure; it is logged and replaced with an empty
            // array, so the size logged below is 0.
            if (bArr == null) {
                analyticsEventController.getLogger().errorGate.logWithDetail(ScreenLogger.wrapLogValue(str), "Log and bundle returned null. appId");
                bArr = new byte[0];
            }
            analyticsEventController.getClock().getClass();
            long nanoTime2 = System.nanoTime() / 1000000;
            analyticsEventController.getLogger().debugGate.logWithArgs("Log and bundle processed. event, size, time_ms", analyticsContext.nameSanitizer.sanitize(str2), bArr.length, nanoTime2 - nanoTime);
            return bArr;
        } catch (InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithArgs("Failed to log and bundle. appId, event, error", ScreenLogger.wrapLogValue(str), analyticsContext.nameSanitizer.sanitize(str2), e2);
            return null;
        }
    }

    @Override // app.measurement.MeasurementService
    public final void dispatchAppTask(EventRecord eventRecord) {
        util.Checks.checkNotEmpty(eventRecord.packageName);
        checkCallingPackage(eventRecord.packageName, false);
        dispatch(new LocalProvider(this, eventRecord, 0));
    }

    @Override // app.measurement.MeasurementService
    public final void writeData(Event event, EventRecord eventRecord) {
        util.Checks.checkNotNull(event);
        validateAppInfo(eventRecord);
        dispatch(new TaskRunnable(this, event, eventRecord, 6, false));
    }

    /**
     * Runs the task synchronously when the executor reports the main thread, so it has finished
     * before this returns. Otherwise the task is enqueued and runs later.
     */
    public final void dispatch(Runnable runnable) {
        AnalyticsEventController analyticsEventController = this.controller;
        if (analyticsEventController.getTaskExecutor().isMainThread()) {
            runnable.run();
        } else {
            analyticsEventController.getTaskExecutor().enqueue(runnable);
        }
    }

    @Override // app.measurement.MeasurementService
    public final List queryUserProperties(String str, String str2, boolean z2, EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        String str3 = eventRecord.packageName;
        util.Checks.checkNotNull(str3);
        AnalyticsEventController analyticsEventController = this.controller;
        FutureTask submit = analyticsEventController.getTaskExecutor().submit(new QueryTask(this, str3, str, str2, 0));
        try {
            List<UserAttributeRecord> list2 = (List) submit.get();
            ArrayList arrayList = new ArrayList(list2.size());
            for (UserAttributeRecord userAttributeRecord : list2) {
                if (z2 || !EventLogger.isReservedUserProperty(userAttributeRecord.name)) {
                    arrayList.add(new UserAttribute(userAttributeRecord));
                }
            }
            return arrayList;
        } catch (InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithException(ScreenLogger.wrapLogValue(str3), e2, "Failed to query user properties. appId");
            return Collections.emptyList();
        }
    }

    @Override // app.measurement.MeasurementService
    public final void setUserAttribute(UserAttribute userAttribute, EventRecord eventRecord) {
        util.Checks.checkNotNull(userAttribute);
        validateAppInfo(eventRecord);
        dispatch(new TaskRunnable(this, userAttribute, eventRecord, 8, false));
    }

    /**
     * prepare is called on the controller before processEvent.
     */
    public final void handleEvent(Event event, EventRecord eventRecord) {
        AnalyticsEventController analyticsEventController = this.controller;
        analyticsEventController.prepare();
        analyticsEventController.processEvent(event, eventRecord);
    }

    @Override // app.measurement.MeasurementService
    public final void postTimedEvent(long j2, String str, String str2, String str3) {
        dispatch(new EventRunnable(this, str2, str3, str, j2, 0));
    }

    @Override // app.measurement.MeasurementService
    public final List getConditionalUserProperties(String str, String str2, EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        String str3 = eventRecord.packageName;
        util.Checks.checkNotNull(str3);
        AnalyticsEventController analyticsEventController = this.controller;
        FutureTask submit = analyticsEventController.getTaskExecutor().submit(new QueryTask(this, str3, str, str2, 2));
        try {
            return (List) submit.get();
        } catch (InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithDetail(e2, "Failed to get conditional user properties");
            return Collections.emptyList();
        }
    }

    @Override // app.measurement.MeasurementService
    public final void queueAppTask(EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        dispatch(new LocalProvider(this, eventRecord, 3));
    }

    @Override // app.measurement.MeasurementService
    public final String getToken(EventRecord eventRecord) {
        validateAppInfo(eventRecord);
        AnalyticsEventController analyticsEventController = this.controller;
        FutureTask submit = analyticsEventController.getTaskExecutor().submit(new IndexedCallable(5, analyticsEventController, eventRecord));
        String str = null;
        try {
            str = (String) submit.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e2) {
            analyticsEventController.getLogger().errorGate.logWithException(ScreenLogger.wrapLogValue(eventRecord.packageName), e2, "Failed to get app instance id. appId");
        }
        return str;
    }

    @Override // app.measurement.MeasurementService
    public final void bindDevice(ConditionalProperty conditionalProperty, EventRecord eventRecord) {
        util.Checks.checkNotNull(conditionalProperty);
        util.Checks.checkNotNull(conditionalProperty.triggerEvent);
        validateAppInfo(eventRecord);
        ConditionalProperty conditionalProperty2 = new ConditionalProperty(conditionalProperty);
        conditionalProperty2.packageName = eventRecord.packageName;
        dispatch(new TaskRunnable(this, conditionalProperty2, eventRecord, 5, false));
    }

    /**
     * Order matters: the record and its package are checked, then the caller is tied to that
     * package without the privileged bypass. Only when no exception was thrown are the app
     * instance id and parameters JSON saved to the metadata store.
     */
    public final void validateAppInfo(EventRecord eventRecord) {
        util.Checks.checkNotNull(eventRecord);
        String str = eventRecord.packageName;
        util.Checks.checkNotEmpty(str);
        checkCallingPackage(str, false);
        this.controller.getMetadataStore().saveAppInfo(eventRecord.appInstanceId, eventRecord.parametersJson);
    }
}
