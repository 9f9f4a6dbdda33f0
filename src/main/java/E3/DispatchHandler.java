/*
 * Routes messages on a Looper by the mode fixed at construction: mode 3 finishes a background load
 * task, mode 6 turns a tracking event into a LogRecord and hands it to a reporter, and any other
 * mode falls back to Handler's default. For mode 3 the message carries a TaskResult whose task
 * points back to its TaskLoader. The handler clears whichever of the loader's currentTask or
 * cancellingTask slots holds the task, and passes the result to the loader's listener only for the
 * live current task of a loader that is not abandoned. In both branches it counts down the task's
 * latch.
 */
package E3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import f6.TrackEvent;
import app.events.TrackEventType;
import app.loading.LoadListener;
import app.network.NetworkUtils;
import app.records.LogRecord;
import app.reporting.DebugReporterHolder;
import app.reporting.EventReporterHolder;
import app.reporting.Reporter;
import app.sdk.ReportTask;
import app.sdk.SdkContext;
import app.sdk.SdkHolder;
import app.storage.SharedStore;
import app.storage.TaskLoader;
import app.tasks.LoadTask;
import app.tasks.TaskResult;

import com.google.android.gms.internal.measurement.z0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 用来通信的自定义Handler类，通过 mode 区分不同用途的实例。
 */

public class DispatchHandler extends Handler {

    /**
     * 3：异步任务结果；6：埋点事件记录；其他交给父类处理
     */
    public final int mode;

    public DispatchHandler(Looper lopper, int inMode) {
        super(lopper);
        this.mode = inMode;
        Looper tMainLooper = Looper.getMainLooper();
    }

    public DispatchHandler(Looper lopper, int inMode, boolean ignored) {
        super(lopper);
        this.mode = inMode;
    }

    /**
     * The callback is handed to Handler, which offers each message to it first and calls
     * handleMessage only if the callback does not consume it.
     */
    public DispatchHandler(Looper lopper, Handler.Callback callback, int inMode) {
        super(lopper, callback);
        this.mode = inMode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.mode) {
            case 3: // 异步任务发送的结果
                // The cast runs before what is checked, so in this mode every message, progress
                // updates included, must carry a TaskResult.
                final TaskResult outGamit = (TaskResult) msg.obj;
                // what == 2 为进度更新，无需处理
                if (msg.what == 1) {
                    LoadTask task = outGamit.task;
                    // Only the first element of data is delivered as the load result.
                    Object result = outGamit.data[0];
                    // A cancelled task never delivers its result; if the loader is waiting on it
                    // as the cancelling task, clearing that slot lets runPendingTask start the
                    // load queued behind it.
                    if (task.cancelled.get()) {
                        CountDownLatch done = task.done;
                        try {
                            TaskLoader loader = task.loader;
                            if (loader.cancellingTask == task) {
                                SystemClock.uptimeMillis();
                                loader.cancellingTask = null;
                                loader.runPendingTask();
                            }
                        } finally {
                            // Counted down in finally so threads blocked on the latch are released
                            // even if runPendingTask throws.
                            done.countDown();
                        }
                    } else {
                        try {
                            TaskLoader loader = task.loader;
                            // A task that is not cancelled but is no longer current has been
                            // superseded; it may still be the task whose cancellation is awaited,
                            // so the same slot clearing applies as above.
                            if (loader.currentTask != task) {
                                if (loader.cancellingTask == task) {
                                    SystemClock.uptimeMillis();
                                    loader.cancellingTask = null;
                                    loader.runPendingTask();
                                }
                            } else if (!loader.abandoned) {
                                SystemClock.uptimeMillis();
                                loader.currentTask = null;
                                LoadListener listener = loader.listener;
                                if (listener != null) {
                                    // On the main thread the result is set directly; from any
                                    // other looper thread it is posted instead.
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        listener.setResult(result);
                                    } else {
                                        listener.postResult(result);
                                    }
                                }
                            }
                        } finally {
                            task.done.countDown();
                        }
                    }
                    // The status is written only after the latch has been counted down, in both
                    // the cancelled and uncancelled paths.
                    task.status = 3;
                }
                break;
            case 6:
                // Only messages with this what value are handled in this mode; all others are
                // ignored.
                if (msg.what == 10011) {
                    TrackEvent trackEvent = (TrackEvent) msg.obj;
                    if (trackEvent != null) {
                        // Only SDK-record events with this exact name take the debug-reporter
                        // path; every other event, including other SDK-record events, goes to the
                        // event reporter in the else branch.
                        if (trackEvent.eventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD && trackEvent.eventName.equals("sesdk_record_log")) {
                            // SDK 自身的日志记录
                            Reporter reporter = DebugReporterHolder.INSTANCE;
                            SdkContext sdk = SdkHolder.INSTANCE;
                            // While the SDK settings mark it disabled, the log event is dropped
                            // and nothing is reported.
                            if (!sdk.settings.disabled) {
                                try {
                                    ArrayList records = new ArrayList<>();
                                    String properties = trackEvent.properties.toString();
                                    String eventKey = trackEvent.eventKey;
                                    Context context = sdk.context;
                                    HashSet networkTypes = NetworkUtils.types;
                                    // 0：网络可用；3：无权限或无网络
                                    int networkState;
                                    // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED)
                                    // when granted; a null context counts as a missing permission.
                                    boolean hasPermission = context != null
                                            && context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
                                    if (!hasPermission) {
                                        // The warning is written only when the SDK logger is
                                        // enabled; networkState becomes 3 either way.
                                        if (sdk.logger().enabled) {
                                            Log.w("TorleLiaSDK.NetworkUtils",
                                                    "\u8bf7\u5728AndroidManifest.xml\u6587\u4ef6\u6ce8\u518c\u6743\u9650android.permission.ACCESS_NETWORK_STATE");
                                        }
                                        networkState = 3;
                                    } else {
                                        // "connectivity" is Context.CONNECTIVITY_SERVICE; a
                                        // missing service, no active network, or a network that is
                                        // neither connected nor connecting all give 3.
                                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                                        if (connectivityManager != null) {
                                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                                                networkState = 0;
                                            } else {
                                                networkState = 3;
                                            }
                                        } else {
                                            networkState = 3;
                                        }
                                    }
                                    long now = System.currentTimeMillis();
                                    // The record stores both the current wall-clock time and the
                                    // event's own timestamp, together with the event type's
                                    // numeric value.
                                    LogRecord record = new LogRecord(properties, eventKey, networkState, now,
                                            trackEvent.timestamp, trackEvent.eventType.value, 101);
                                    // With storageMode 0 the record is reported alone and nothing
                                    // is persisted; otherwise it is inserted, the store is pruned,
                                    // and stored records sharing its key are reported along with
                                    // it.
                                    if (sdk.remoteConfig().storageMode == 0) {
                                        records.add(record);
                                    } else {
                                        SharedStore store = z0_2.tanaka;
                                        store.insert(record);
                                        store.prune();
                                        records.add(record);
                                        ArrayList related = store.findByKey(record.key);
                                        if (related.size() > 0) {
                                            records.addAll(related);
                                        }
                                        if (records.size() <= 0) {
                                            return;
                                        }
                                        // Records are marked with status 1 in the store before
                                        // report is called.
                                        store.markStatus(1, records);
                                    }
                                    reporter.report(0, records);
                                } catch (Exception e) {
                                    SdkHolder.INSTANCE.logger().logException(e);
                                }
                            }
                        }
                        else {
                            try {
                                // For other events the network state is fixed at 0 without
                                // checking connectivity, and the report runs on the reporter's
                                // executor rather than on this handler's thread; an exception
                                // while building or submitting it is swallowed.
                                LogRecord record = new LogRecord(trackEvent.properties.toString(), trackEvent.eventKey, 0, System.currentTimeMillis(), trackEvent.timestamp, trackEvent.eventType.value, 101);
                                Reporter reporter = EventReporterHolder.INSTANCE;
                                reporter.executor.submit(new ReportTask(11, reporter, record));
                            }catch (Exception ignored){
                            }
                        }
                    }
                }
                break;
            default:
                // Handler's own handleMessage does nothing, so messages in other modes are
                // processed only by a callback passed to the constructor.
                super.handleMessage(msg);
                break;
        }
    }
}
