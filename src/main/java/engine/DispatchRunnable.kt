/*
 * Runs one small job per call, picked by the integer kind and carried out on two untyped objects
 * that each branch casts to the types it needs. Callers build an instance with the primary
 * constructor or a convenience constructor and hand it to an executor, handler or view, which
 * later calls run. Some branches feed work back into that machinery: SOCKET_ACCEPT submits a new
 * SOCKET_REQUEST instance for each accepted socket, and REMOVE_SWIPED_ITEM re-posts this same
 * instance until its wait conditions clear. Each object must match what its kind expects, because
 * most branches cast with as and a mismatch throws ClassCastException only when run executes.
 */
package engine

import account.AccountAccessor
import account.BinderProxy
import account.Require
import adapter.HeaderListAdapter
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.NetworkCapabilities
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.buds_2
import androidx.recyclerview.widget.tsuusetsu_2
import api.ApiConnection
import api.ApiKey
import api.ApiManager
import api.SignInCoordinator
import builder.Checks
import B5.RequestBuilder
import bus.ClientConnectionState
import bus.EventDispatcher
import call.HttpCall
import client.ApiClient
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import common.ConnectionResult
import coroutine.PendingContinuation
import errors.IpcException
import event.TrackEvent
import g6.SerialExecutor
import font.FontCallbackHolder
import function.ValueConsumer
import holder.AppHolder
import http.HttpCallback
import http.QuietIOException
import http.RequestDispatcher
import ipc.IpcConnection
import ipc.IpcRequest
import ipc.IpcTask
import ipc.MessengerWrapper
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import net.HttpResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pipeline.Pipeline
import pipeline.RequestParams
import prefs.PreferenceStore
import queue.PostQueue
import recreation.LifecycleCheckCallbacks
import recreation.RecreationReflection
import report.ErrorReporter
import result.Results
import server.HttpRequestWrapper
import server.LocalServer
import server.ServerException
import signin.SignInResponse
import stage.StageResult
import support.Continuations
import support.NetworkState
import text.FontCallback
import textfield.ClearTextDelegate
import textfield.DelegateTextWatcher
import textfield.DropdownDelegate
import textfield.IconDelegateHolder
import textfield.PasswordToggleDelegate
import tracking.EventReporter
import app.downgrade.AppUtilsKt

/** Runnable whose work is chosen by [kind] and carried out on [first] and [second]. */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Values of kind, each selecting one branch of run. PROCESS_REQUEST has no branch of its own;
     * it reaches the final else branch, as does any value not listed here, and that branch treats
     * second as a Pipeline and first as a StageResult.
     */
    internal object Kind {
        const val INSTALL_REFERRER = 0
        const val NETWORK_CHANGED = 1
        const val API_REQUEST_SENT = 2
        const val ENQUEUE_UTIL_TASK = 3
        const val SOCKET_REQUEST = 4
        const val SOCKET_ACCEPT = 5
        const val LOCAL_SET = 6
        const val UNREGISTER_LIFECYCLE = 7
        const val STOP_ACTIVITY = 8
        const val REMOVE_SWIPED_ITEM = 9
        const val HTTP_CALL = 10
        const val REPORT_DEBUG_EVENT = 11
        const val REALIZE = 12
        const val RESUME_WITH = 13
        const val EXECUTE = 14
        const val ON_FONT_FETCH_SUCCESS = 15
        const val HANDLE = 16
        const val ON_SERVICE_CONNECTED = 17
        const val TIMEOUT_RUNNABLE = 18
        const val REMOVE_CALLBACKS = 19
        const val SHOW_DROPDOWN = 20
        const val REMOVE_DROPDOWN_WATCHER = 21
        const val REMOVE_PASSWORD_WATCHER = 22
        const val REMOVE_SIGN_IN_COORDINATOR = 23
        const val ON_SIGN_IN_SUCCESS = 24
        const val ON_PAY_LISTENER = 25
        const val CONNECTION_META_DATA = 26
        const val PROCESS_REQUEST = 27
    }

    // Takes its two objects in the opposite order; the flag only selects this overload.
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) : this(kind, first, second)

    /**
     * Event-dispatch job with a new PostQueue as second. The branch polls exactly one post and
     * throws IllegalStateException if the queue yields none, so a post must be available by the
     * time run executes.
     */
    constructor(dispatcher: EventDispatcher) : this(Kind.ENQUEUE_UTIL_TASK, dispatcher, PostQueue(16, false))

    /**
     * Install-referrer job that uses the shared data collation manager from AppHolder as first and
     * the given context as second.
     */
    constructor(context: Context) : this(Kind.INSTALL_REFERRER, AppHolder.dataCollationManager, context)

    /**
     * Swiped-item removal job carrying the touch helper as first and the recover animation as
     * second.
     */
    constructor(touchHelper: buds_2, recoverAnimation: tsuusetsu_2, i: Int) : this(Kind.REMOVE_SWIPED_ITEM, touchHelper, recoverAnimation)

    /**
     * Exactly one branch runs per call. Because first and second are read-only and run keeps no
     * state of its own, re-posting this instance repeats the same job with the same objects.
     */
    public override fun run() {
        when (kind) {
            Kind.INSTALL_REFERRER -> {
                val manager = first as DataCollationManager
                val context = second as Context?

                if (context != null) {
                    try {
                        // Taken before connecting and passed to the listener along with the
                        // manager and the client.
                        val currentTimeMillis = System.currentTimeMillis()
                        val referrerState = EngineHolder.instance.referrerState()
                        // The saved flag is copied only when it is true, so a true already held by
                        // referrerState is never reset to false here.
                        val saved: Boolean = PreferenceStore.preferences.getBoolean("is_save_installreferrer", false)
                        if (saved) {
                            referrerState.referrerSaved = saved
                        }
                        val client: InstallReferrerClient =
                            InstallReferrerClient.newBuilder(context).build()
                        // The connection is asynchronous, so its outcome arrives in
                        // InstallReferrerListener and not in this branch.
                        client.startConnection(InstallReferrerListener(manager, client, currentTimeMillis))
                    } catch (e: Exception) {
                        // Any failure while building or connecting is reported under a fixed code
                        // with the manager's tag, and the referrer flow then stops for this run.
                        ErrorReporter.report(20017, e.toString(), null, "TorleLiaSDK.DataCollationManager", "connectInstallReferrerClient()", 0)
                    }
                }
            }

            Kind.NETWORK_CHANGED -> {
                val capabilities = second as NetworkCapabilities
                val listener = first as NetworkChangeListener

                try {
                    // Transport 1 is NetworkCapabilities.TRANSPORT_WIFI. It records state 9 and,
                    // unlike the cellular path, leaves listener.networkType unchanged.
                    if (capabilities.hasTransport(1)) {
                        NetworkState.update(9)
                    } else {
                        // Transport 0 is TRANSPORT_CELLULAR. A network with neither transport
                        // updates nothing.
                        if (capabilities.hasTransport(0)) {
                            // Any exception from the service lookup or from reading the type is
                            // logged by the catch below, and both updates are skipped.
                            val networkType =
                                (EngineHolder.instance.context.getSystemService("phone") as TelephonyManager).networkType
                            // Maps the telephony network type to a small code. 18 gives 6, 20
                            // gives 5, 13 gives 4 and 0 gives 1; the first listed group gives 2,
                            // the second gives 3, and anything else gives -1. For example,
                            // networkType 15 yields 3 and networkType 19 yields -1.
                            val i =
                                if (networkType != 18) (if (networkType != 20) (if (networkType == 13) 4 else when (networkType) {
                                    0 -> 1
                                    1, 2, 4, 7, 11, 16 -> 2
                                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 3
                                    else -> -1
                                }) else 5) else 6

                            // The global state and the listener get the same code, so both agree
                            // after a cellular change.
                            NetworkState.update(i)
                            listener.networkType = i
                        }
                    }
                } catch (e: Exception) {
                    EngineHolder.instance.logger().log("TorleLiaSDK.SENetworkChangeListener", e.toString())
                }
            }

            Kind.API_REQUEST_SENT -> {
                // Nothing is left to do for this event.
            }

            Kind.ENQUEUE_UTIL_TASK -> {
                val queue = second as PostQueue
                // One post is taken per run. An empty poll throws instead of invoking the
                // subscriber with nothing.
                val pendingPost = queue.poll() ?: throw IllegalStateException(
                    "No pending post available"
                )
                val dispatcher = first as EventDispatcher
                dispatcher.invokeSubscriber(pendingPost)
            }

            Kind.SOCKET_REQUEST -> {
                val socket = second as Socket
                val server = first as LocalServer

                var request: HttpRequestWrapper? = null
                try {
                    // The request is parsed from the socket's input stream. A parse failure goes
                    // to the catches below and still reaches the finally block.
                    request = HttpRequestWrapper.parse(socket.inputStream)
                    request.toString()
                    // The handler is chosen by the route key derived from the request path, and it
                    // writes its reply on the same socket.
                    val handler = server.findHandler(AppUtilsKt.routeKeyOf(request.path))
                    handler.handle(request, socket)
                } catch (e: SocketException) {
                    // Ignore
                } catch (e: ServerException) {
                    // Server errors and I/O errors are both logged wrapped in a new
                    // ServerException, with the original error as its cause.
                    Log.e("LocalServer", "Error processing request", ServerException("Error processing request", e))
                } catch (e: IOException) {
                    Log.e("LocalServer", "Error processing request", ServerException("Error processing request", e))
                } finally {
                    // The finally block runs on every outcome, so each accepted socket is closed
                    // and the server is told the connection finished once per job.
                    LocalServer.closeQuietly(socket)
                    server.connectionFinished()
                }
            }

            Kind.SOCKET_ACCEPT -> {
                val countDownLatch = second as CountDownLatch
                // The latch is released before the first accept. A thread waiting on it therefore
                // continues as soon as the loop is about to listen, not when a client connects.
                countDownLatch.countDown()

                val server = first as LocalServer
                try {
                    // Loops until this thread is interrupted. Each socket becomes its own
                    // SOCKET_REQUEST job on the server's executor, so the loop goes straight back
                    // to accepting.
                    while (!Thread.currentThread().isInterrupted) {
                        // accept blocks until a client connects. A closed server socket makes it
                        // throw, which ends the loop through the IOException catch.
                        val accept = (server.serverSocket as ServerSocket).accept()
                        accept.toString()
                        (server.executor as ExecutorService).submit(DispatchRunnable(Kind.SOCKET_REQUEST, server, accept))
                    }
                } catch (e: IOException) {
                    ServerException("Error during waiting connection", e)
                }
            }

            // The token comes from first and may be null.
            Kind.LOCAL_SET -> {
                (second as LifecycleCheckCallbacks).token = first
            }

            Kind.UNREGISTER_LIFECYCLE -> {
                val application = second as Application
                application.unregisterActivityLifecycleCallbacks(first as LifecycleCheckCallbacks)
            }

            Kind.STOP_ACTIVITY -> {
                val activity = second
                val activityTransaction = first

                try {
                    // Prefers the variant that takes a reason string whenever reflection found it,
                    // and otherwise falls back to the shorter signature. Both variants pass false
                    // as the third argument.
                    val method = RecreationReflection.performStopWithReason
                    if (method != null) {
                        method.invoke(activity, activityTransaction, false, "AppCompat recreation")
                    } else {
                        RecreationReflection.performStop.invoke(activity, activityTransaction, false)
                    }
                } catch (e: RuntimeException) {
                    // RuntimeExceptions are passed to throwStopError, which rethrows only some of
                    // them. The rest end here without being logged.
                    throwStopError(e)
                } catch (th: Throwable) {
                    // Any other Throwable is logged and swallowed.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                }
            }

            Kind.REMOVE_SWIPED_ITEM -> {
                val touchHelper = first as buds_2
                // Does nothing unless mitsuki is non-null and attached to a window.
                if (touchHelper.mitsuki != null && touchHelper.mitsuki!!.isAttachedToWindow) {
                    val recoverAnimation = second as tsuusetsu_2
                    // Skips the job when yuu is set or when tanaka's absolute adapter position is
                    // -1.
                    if (!recoverAnimation.yuu && recoverAnimation.tanaka.absoluteAdapterPosition != -1) {
                        val itemAnimator = touchHelper.mitsuki!!.itemAnimator
                        // While the item animator's midori() reports true, this same runnable is
                        // posted back to mitsuki, so the whole check repeats on a later pass.
                        if (itemAnimator == null || !itemAnimator.midori()) {
                            val recoverAnimations = touchHelper.kaori
                            var index = 0
                            // Scans kaori for any entry whose sakura is false. Finding one
                            // re-posts the runnable and returns, so removal happens only once
                            // every entry has sakura set. An empty list passes at once.
                            while (index < recoverAnimations.size) {
                                if ((recoverAnimations[index] as tsuusetsu_2).sakura) {
                                    index++
                                } else {
                                    touchHelper.mitsuki!!.post(this)
                                    return
                                }
                            }
                            val layoutPosition =
                                recoverAnimation.tanaka.layoutPosition
                            val bindingAdapter = recoverAnimation.tanaka.bindingAdapter
                            // Only a HeaderListAdapter is edited. Any other adapter leaves the
                            // data unchanged.
                            if (bindingAdapter is HeaderListAdapter) {
                                val listAdapter = bindingAdapter
                                val size = listAdapter.headers.size
                                // Positions below the header count are treated as header rows, and
                                // the rest as items offset by that count. For example, with 2
                                // headers, layout position 5 removes items[3] and notifies
                                // position 5.
                                if (layoutPosition < size) {
                                    val position = layoutPosition
                                    if (listAdapter.headers.size != 0) {
                                        val headers = listAdapter.headers
                                        // The position is looked up as an element of headers, and
                                        // the notified index is where that element was found. A
                                        // position that is not present removes nothing.
                                        if (headers.contains(position)) {
                                            val indexOf = headers.indexOf(position)
                                            headers.remove(position)
                                            listAdapter.notifyItemRemoved(indexOf)
                                        }
                                    }
                                } else {
                                    // If items cannot be cast to a MutableList, nothing is removed
                                    // or notified.
                                    val items = listAdapter.items as? MutableList<Any?>
                                    items?.removeAt(layoutPosition - size)
                                    items?.let {
                                        listAdapter.notifyItemRemoved(layoutPosition)
                                    }
                                }
                            }
                        } else {
                            touchHelper.mitsuki!!.post(this)
                        }
                    }
                }
            }

            Kind.HTTP_CALL -> {
                val callback = second as HttpCallback
                val call = first as HttpCall

                // Every exception path reports a failure with code -3 and returns, so the status
                // check below only ever sees a completed response.
                val response = try {
                    call.execute()
                } catch (e: SocketTimeoutException) {
                    EngineHolder.instance.logger().logError(e)
                    callback.onFailure(HttpResponse(null, -3, e.message))
                    return
                } catch (e: IOException) {
                    EngineHolder.instance.logger().logError(e)
                    // A QuietIOException reaches the callback with a null message, so its text is
                    // not passed on.
                    if (e is QuietIOException) {
                        callback.onFailure(HttpResponse(null, -3, null))
                    } else {
                        callback.onFailure(HttpResponse(null, -3, e.message))
                    }
                    return
                } catch (th: Throwable) {
                    EngineHolder.instance.logger().logThrowable(th)
                    callback.onFailure(HttpResponse(null, -3, th.message))
                    return
                }
                val code = response.code
                // Only 2xx codes count as success. For example, 200 and 299 go to onSuccess, while
                // 199 and 300 go to onFailure with the full response.
                if (code < 200 || code >= 300) {
                    callback.onFailure(response)
                } else {
                    callback.onSuccess(response)
                }
            }

            Kind.REPORT_DEBUG_EVENT -> {
                // A null event does nothing.
                val event = second as TrackEvent?
                if (event != null) {
                    try {
                        // Adds the session id as _si inside properties when both exist, then
                        // writes the JSON back to the event. A parse error leaves event.json as it
                        // was.
                        val jSONObject = JSONObject(event.json)
                        val sessionId = EventReporter.sessionIdOf(jSONObject)
                        val optJSONObject = jSONObject.optJSONObject("properties")
                        if (Checks.notEmpty(sessionId) && Checks.notNull(optJSONObject)) {
                            optJSONObject!!.put("_si", sessionId)
                        }
                        event.json = jSONObject.toString()
                    } catch (e: JSONException) {
                        EngineHolder.instance.logger().logError(e)
                    }
                    // Re-parses event.json into a one-element array. If it still cannot be parsed,
                    // the array stays empty and the length check below stops the request.
                    val jSONArray = JSONArray()
                    try {
                        jSONArray.put(JSONObject(event.json))
                    } catch (e: JSONException) {
                        EngineHolder.instance.logger().logError(e)
                    }
                    val core = EngineHolder.instance
                    core.logger().log(
                        "TorleLiaSDK.Api",
                        "report debugModel data:$jSONArray"
                    )
                    if (jSONArray.length() <= 0) {
                        core.logger().log(
                            "TorleLiaSDK.Api",
                            "request body length must be > 0"
                        )
                        return
                    }
                    val url = z0_2.tanaka()
                    val timeoutSeconds = core.config().timeoutSeconds
                    val requestBuilder = RequestBuilder.create()
                    requestBuilder.url = url
                    // The timeout is the configured seconds times 1000 when positive, and 60000
                    // otherwise. For example, 15 gives 15000, while 0 or a negative value gives
                    // 60000.
                    requestBuilder.timeout(if (timeoutSeconds > 0) timeoutSeconds * 1000 else 60000)
                    // Newlines are removed from the serialized body before it is sent.
                    requestBuilder.body(jSONArray.toString().replace("\n", ""))
                    RequestDispatcher.instance()
                    val requestDispatcher = RequestDispatcher()
                    RequestDispatcher.send(requestBuilder, requestDispatcher)
                }
            }

            // The response's owner must be an EventReporter. It receives 0 and the list passed as
            // second.
            Kind.REALIZE -> {
                ((first as HttpResponse).owner as EventReporter).realize(0, second as List<*>)
            }

            Kind.RESUME_WITH -> {
                val exception = first as Exception
                val continuation = second as PendingContinuation
                // Resumes the continuation through its interceptor with a failure result built
                // from the given exception.
                Continuations.intercepted(continuation).resumeWith(Results.failure(exception))
            }

            Kind.EXECUTE -> {
                val serialExecutor = first as SerialExecutor
                // Exceptions from the wrapped task are swallowed. The finally block schedules the
                // next task in every case, so one failing task does not stall the serial queue.
                try {
                    val runnable = second as Runnable
                    runnable.run()
                } catch (e: Exception) {
                    // Ignore
                } finally {
                    SerialExecutor.scheduleNext(serialExecutor)
                }
            }

            Kind.ON_FONT_FETCH_SUCCESS -> {
                val holder = second as FontCallbackHolder
                // The callback is read when the job runs, so if the holder's callback has been
                // cleared by then, no font is delivered.
                val callback = holder.callback as FontCallback?
                callback?.onFontRetrieved(first as Typeface)
            }

            Kind.HANDLE -> {
                val consumer = second as ValueConsumer
                // first is passed to the consumer as is and may be null.
                consumer.accept(first)
            }

            Kind.ON_SERVICE_CONNECTED -> {
                val connection = second as IpcConnection
                val iBinder = first as IBinder?
                synchronized(connection) {
                    if (iBinder == null) {
                        connection.fail(0, "Null service connection")
                    } else {
                        try {
                            // If wrapping the binder throws RemoteException, the connection fails
                            // with that message and its state is left unchanged.
                            connection.messenger = MessengerWrapper(iBinder)
                            // State is set to 2 only after the messenger exists. Then an IpcTask
                            // with argument 1 is queued on the client's executor.
                            connection.state = 2
                            (connection.client.executor as ScheduledExecutorService).execute(IpcTask(connection, 1))
                        } catch (e: RemoteException) {
                            connection.fail(0, e.message)
                        }
                    }
                }
            }

            Kind.TIMEOUT_RUNNABLE -> {
                val connection = second as IpcConnection
                val requestId = (first as IpcRequest).requestId
                synchronized(connection) {
                    // A request that is absent from the map causes no timeout, so a late timer
                    // does nothing.
                    val pending = connection.pendingRequests.get(requestId) as IpcRequest?
                    if (pending != null) {
                        Log.w(
                            "MessengerIpcClient",
                            StringBuilder(31).append("Timing out request: ")
                                .append(requestId).toString()
                        )
                        // The entry is removed before it is failed, so a second timeout for the
                        // same id finds nothing. releaseIfIdle is called only after the removal.
                        connection.pendingRequests.remove(requestId)
                        pending.fail(IpcException("Timed out waiting for response", null))
                        connection.releaseIfIdle()
                    }
                }
            }

            Kind.REMOVE_CALLBACKS -> {
                val iconHolder = first as IconDelegateHolder
                val editText = second as EditText
                // The holder's delegate must currently be a ClearTextDelegate, or this cast
                // throws.
                val clearTextDelegate = iconHolder.delegate as ClearTextDelegate
                val remove = clearTextDelegate.textWatcher
                editText.removeTextChangedListener(remove)
            }

            Kind.SHOW_DROPDOWN -> {
                // The popup's current showing state is copied into both the end icon and the
                // delegate flag, so they match the view at the moment this job runs.
                val nonNull =
                    (second as AutoCompleteTextView).isPopupShowing
                val textWatcher = first as DelegateTextWatcher
                val dropdownDelegate = textWatcher.delegate as DropdownDelegate
                dropdownDelegate.updateEndIcon(nonNull)
                dropdownDelegate.dropdownShowing = nonNull
            }

            Kind.REMOVE_DROPDOWN_WATCHER -> {
                val iconHolder = first as IconDelegateHolder
                val autoCompleteTextView = second as AutoCompleteTextView
                // The holder's delegate must currently be a DropdownDelegate, or this cast throws.
                val dropdownDelegate = iconHolder.delegate as DropdownDelegate
                val remove2 = dropdownDelegate.textWatcher
                autoCompleteTextView.removeTextChangedListener(remove2)
            }

            Kind.REMOVE_PASSWORD_WATCHER -> {
                val iconHolder = first as IconDelegateHolder
                val editText2 = second as EditText
                // The holder's delegate must currently be a PasswordToggleDelegate, or this cast
                // throws.
                val passwordDelegate = iconHolder.delegate as PasswordToggleDelegate
                val remove3 = passwordDelegate.textWatcher
                editText2.removeTextChangedListener(remove3)
            }

            Kind.REMOVE_SIGN_IN_COORDINATOR -> {
                val connectionState = first as ClientConnectionState
                val result = second as ConnectionResult
                // Looks up the live connection for this state's key. When there is none and the
                // result is an error, nothing is reported.
                val connection =
                    (connectionState.apiManager as ApiManager).connections.get(connectionState.apiKey as ApiKey) as ApiConnection?

                if (connection == null || result.errorCode != 0) {
                    connection?.onConnectionFailed(result, null)
                } else {
                    // Marks the state signed in and then asks for the remote service. With sign-in
                    // required, it waits until an account accessor is stored; without it, it uses
                    // no accessor and the client's default scopes.
                    connectionState.signedIn = true
                    val apiClient = connectionState.client as ApiClient
                    if (apiClient.requiresSignIn()) {
                        if (connectionState.signedIn) {
                            val accessor = connectionState.accountAccessor as AccountAccessor?
                            if (accessor != null) {
                                apiClient.getRemoteService(
                                    accessor,
                                    connectionState.scopes as Set<*>
                                )
                            }
                        }
                    } else {
                        // connection is non-null here, because the null case took the first
                        // branch. A SecurityException disconnects the client and fails the
                        // connection with result code 10.
                        try {
                            apiClient.getRemoteService(null, apiClient.defaultScopes())
                        } catch (e: SecurityException) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                            apiClient.disconnect("Failed to get service from broker.")
                            connection.onConnectionFailed(ConnectionResult(10), null)
                        }
                    }
                }
            }

            Kind.ON_SIGN_IN_SUCCESS -> {
                val response = second as SignInResponse
                val coordinator = first as SignInCoordinator
                // There are three outcomes: sign-in failed, sign-in succeeded but account
                // resolution failed, or both succeeded. Each failure goes to onSignInFailed.
                val succeeded: Boolean = response.connectionResult.errorCode == 0
                if (succeeded) {
                    val resolveResponse = response.resolveAccountResponse
                    Require.notNull(resolveResponse)
                    if (resolveResponse.connectionResult.errorCode == 0) {
                        val connectionState = coordinator.connectionState
                        val binder = resolveResponse.accountAccessorBinder
                        // Uses the binder's local AccountAccessor when one is returned for that
                        // interface descriptor, and otherwise wraps the binder in a BinderProxy
                        // for the same descriptor.
                        val accessor: AccountAccessor? = if (binder != null) {
                            val localInterface: IInterface? =
                                binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                            if (localInterface is AccountAccessor) {
                                localInterface
                            } else {
                                BinderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2)
                            }
                        } else {
                            null
                        }
                        val scopes = coordinator.scopes
                        // A missing accessor or missing scopes is logged with wtf and treated as a
                        // failure with result code 4.
                        if (accessor == null || scopes == null) {
                            Log.wtf(
                                "GoogleApiManager",
                                "Received null response from onSignInSuccess",
                                Exception()
                            )
                            connectionState.onSignInFailed(ConnectionResult(4))
                        } else {
                            // Accessor and scopes are stored even when signedIn is still false.
                            // The REMOVE_SIGN_IN_COORDINATOR branch later reads them from this
                            // state once the connection succeeds.
                            connectionState.accountAccessor = accessor
                            connectionState.scopes = scopes
                            if (connectionState.signedIn) {
                                val apiClient = connectionState.client as ApiClient
                                apiClient.getRemoteService(accessor, scopes)
                            }
                        }
                    } else {
                        val failure: ConnectionResult = resolveResponse.connectionResult
                        val s2 = failure.toString()
                        val sb: StringBuilder =
                            StringBuilder(s2.length + 76)
                                .append("Sign-in succeeded with resolve account failure: ")
                        sb.append(s2)
                        val exception = Exception()
                        Log.wtf("SignInCoordinator", sb.toString(), exception)
                        // A resolution failure is passed on with its own result rather than the
                        // sign-in result.
                        coordinator.connectionState.onSignInFailed(failure)
                    }
                } else {
                    coordinator.connectionState.onSignInFailed(response.connectionResult)
                }
                // Reached after each of the three outcomes, once the result has been handed on.
                coordinator.signInClient.disconnect()
            }

            Kind.ON_PAY_LISTENER -> {
                val dialog = (second as CashierDeskDialog)
                // A null payListener means the item is dropped.
                dialog.payListener?.invoke(first as CashierDeskItem)
            }

            Kind.CONNECTION_META_DATA -> {
                (first as Pipeline).accept(second as RequestParams)
            }

            else -> {
                (second as Pipeline).accept(first as StageResult)
            }
        }
    }

    /**
     * Rethrows only a plain RuntimeException, not a subclass, whose message starts with "Unable to
     * stop". For example, an IllegalStateException with that message returns normally and is
     * dropped, and so does a RuntimeException with a null message.
     */
    private fun throwStopError(exception: RuntimeException) {
        if (exception.javaClass == RuntimeException::class.java && exception.message != null) {
            if (exception.message!!.startsWith("Unable to stop")) {
                throw exception
            }
        }
    }
}
