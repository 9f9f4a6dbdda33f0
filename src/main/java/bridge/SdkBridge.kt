/*
 * Gathers many unrelated callback implementations and helpers into one open class, and keeps no
 * instance state of its own. Device id lookup runs in two ways: readOaid queries a content
 * provider directly, while asInterface wraps a binder into a service object that readId then uses
 * for a single binder transaction, so asInterface must run first. Both Java logging callbacks map
 * their level through levelToPriority before printing under the "EventBus" tag. Both typeface
 * callbacks build their results through createTypeface in the companion. The suspend API methods
 * forward to RetrofitClient.apiService and unwrap each response with apiData.
 */
package bridge

import config.ConfigStore
import did.DidService
import did.IdProxy
import did.IdServiceConstants
import eventlog.BusLogger
import J.FontName
import J.FontStyle
import fonts.FontWeight
import fonts.TypefaceFactory
import ids.IdProvider
import logs.DefaultLog
import modules.ResultReader
import modules.SelectionResult
import modules.VersionPolicy
import oaid.DeviceSupport
import oaid.OaidCall
import oaid.OaidResult
import oaid.OaidSource
import pathinternal.PathSeparators
import pathinternal.ResourcePaths
import paths.ByteSeq
import paths.FilePath
import profiles.ResultListener
import p2.ProfileBehavior
import sdkcore.SdkSettings
import sdklog.LogReplacements
import styles.StyleEntry
import taskutil.TaskResults
import tasks.PlayerError
import tasks.SuccessStep
import typefaces.TypefaceStyles

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputConnection

import androidx.emoji2.text.EmojiSpan

import com.dratedor.oversea.comic.api.RetrofitClient

import java.util.logging.Level

/**
 * Implements several unrelated callbacks in one place: module version selection, typeface lookup,
 * device id readers, profile installer and event bus logging, plus the task and check-in API calls.
 */
open class SdkBridge :
    VersionPolicy,
    SuccessStep,
    TypefaceFactory,
    ResultListener,
    DeviceSupport,
    OaidSource,
    IdProvider,
    BusLogger {

    /**
     * True only above Android P (API 28), so API 29 and newer.
     */
    override fun isSupported(context: Context): Boolean =
        Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    // Picks the local module unless the remote one is newer; 0 when neither is available.
    override fun selectModule(
        context: Context,
        path: String?,
        kazuya: ResultReader,
    ): SelectionResult {
        // Tie-break example: local 5 and remote 5 gives -1 (local), local 3 and remote 5 gives 1
        // (remote), and local 0 and remote 2 also gives 1. The result is 0 only when both versions
        // are exactly 0.
        val result = SelectionResult()
        result.localVersion = kazuya.getLocalVersion(context, path)
        result.remoteVersion = kazuya.getRemoteVersion(context, path, true)
        val localVersion = result.localVersion
        val remoteVersion = result.remoteVersion
        if (localVersion == 0 && remoteVersion == 0) {
            result.selection = 0
        } else if (localVersion >= remoteVersion) {
            result.selection = -1
        } else {
            result.selection = 1
        }
        return result
    }

    /**
     * Throws ClassCastException for anything that is not a StyleEntry; weightOf below follows the
     * same rule.
     */
    fun isEnabled(state: Any): Boolean =
        (state as StyleEntry).enabled

    fun weightOf(state: Any): Int =
        (state as StyleEntry).weight

    /**
     * Every later log line containing this token has it replaced with "ACCESS_TOKEN_REMOVED", via
     * the LogReplacements table shared across the process.
     */
    fun registerAccessToken(accessToken: String) {
        synchronized(this) {
            SdkSettings.isLoggingBehaviorEnabled(ProfileBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                LogReplacements.stringsToReplace.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    /**
     * Level.OFF suppresses output. Otherwise the message and the stack trace are joined with a
     * newline, and Android's stack-trace helper gives an empty string when tr is null.
     */
    override fun logThrowable(level: Level, message: String, tr: Throwable?) {
        if (level !== Level.OFF) {
            Log.println(levelToPriority(level), "EventBus", message + "\n" + Log.getStackTraceString(tr))
        }
    }

    /**
     * Ignores the incoming value apart from the Void? cast and yields an already completed task
     * holding true.
     */
    override fun then(`in`: Any?): PlayerError {
        `in` as Void?
        return TaskResults.forValue(true)
    }

    /**
     * Returns an OaidResult only when the provider answers with code 0. A missing client, a null
     * bundle, a nonzero code or any exception all give null.
     */
    override fun readOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://cn.nubia.identity/identity")

        return try {
            val contentProviderClient = context.contentResolver.acquireContentProviderClient(
                uri
            ) ?: return null

            // The finally block closes the client even when call throws, so the client is released
            // before the bundle is inspected.
            val bundle = try {
                contentProviderClient.call("getOAID", null as String?, null as Bundle?)
            } finally {
                contentProviderClient.close()
            }
            if (bundle == null) {
                return null
            }

            // A missing "code" key reads as -1 and so takes the failure branch.
            if (bundle.getInt("code", -1) == 0) {
                OaidResult(1).apply {
                    id = bundle.getString("id")
                }
            } else {
                // The failure path logs only a non-empty message; the method returns null either
                // way.
                val errorMessage = bundle.getString("message")
                if (!TextUtils.isEmpty(errorMessage)) {
                    (DefaultLog.get() as DefaultLog).log(1, null as String?, errorMessage, *emptyArray<Any>())
                }
                null
            }
        } catch (e: Exception) {
            (DefaultLog.get() as DefaultLog).logException(1, "getOaid failed", e, *emptyArray<Any>())
            null
        }
    }

    /**
     * Returns the in-process object when the binder lives in this process. Otherwise it wraps the
     * remote binder in an IdProxy, and readId needs that proxy to transact. A null binder gives
     * null.
     */
    override fun asInterface(reader: IBinder?): Any? {
        val initFlag = IdServiceConstants.initFlag
        val service: DidService?
        if (reader == null) {
            service = null
        } else {
            val local = reader.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
            if (local is DidService) {
                service = local
            } else {
                val proxy = IdProxy()
                proxy.remote = reader
                service = proxy
            }
        }
        return service
    }

    @Throws(RemoteException::class)
    override fun readId(service: Any?): Any? {
        // A null service gives a null id without any binder call.
        val msa = service as DidService?
        val id: String? =
            if (msa == null) {
                null
            } else {
                val proxy = msa as IdProxy
                // Both parcels come from the shared pool and are recycled in finally, including
                // when transact or readException throws.
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The interface token must match the descriptor used in asInterface, or the
                    // remote side rejects the call.
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    proxy.remote.transact(3, data, reply, 0)
                    // readException rethrows any exception the remote side wrote before the string
                    // result can be read.
                    reply.readException()
                    reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        return id
    }

    /**
     * Ignores the target and always reports that no spans were applied.
     */
    fun applySpans(target: Spannable): Boolean = false

    /**
     * Starts the call and then returns false, whatever happens after it starts.
     */
    override fun tryHandle(policy: OaidCall): Boolean {
        policy.start()
        return false
    }

    /**
     * Passing a null name makes createTypeface use the system default family for this weight and
     * slant.
     */
    override fun createDefault(style: FontWeight, slant: Int): Typeface =
        createTypeface(null, style, slant)

    override fun createNamed(family: FontName, style: FontWeight, slant: Int): Typeface {
        var familyName = family.name
        // The weight's hundreds digit picks a suffix. For example, family "sans" at weight 500
        // becomes "sans-medium", and weight 300 becomes "sans-light". Weights 400, 600 and 700 add
        // nothing, and weights of 1100 or more match no branch and also add nothing.
        when (style.weight / 100) {
            0, 1 -> familyName = familyName + "-thin"
            2, 3 -> familyName = familyName + "-light"
            4 -> {}
            5 -> familyName = familyName + "-medium"
            6, 7 -> {}
            8, 9, 10 -> familyName = familyName + "-black"
        }

        var typeface: Typeface? = null
        // An empty family name with no suffix skips the lookup and goes straight to the fallback.
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, style, slant)
            // The suffixed face is kept only when it differs from both default typefaces for this
            // style. Equality with either one means the system fell back, because no family with
            // that name exists.
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.toAndroidStyle(style, slant)) &&
                candidate != createTypeface(null, style, slant)
            ) {
                typeface = candidate
            }
        }

        // Without a distinct suffixed face, the plain family name is used with the same weight and
        // slant.
        return typeface ?: createTypeface(family.name, style, slant)
    }

    override fun log(level: Level, message: String) {
        if (level !== Level.OFF) {
            Log.println(levelToPriority(level), "EventBus", message)
        }
    }

    /**
     * Only logs a fixed marker; it carries no data.
     */
    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(resultCode: Int, message: Any?) {
        val tag =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Codes 6, 7 and 8 are failures, so they log at error level with message cast to a
        // Throwable. A message that is not a Throwable causes a ClassCastException. All other
        // codes, including unmapped ones such as 9 that get an empty tag, log at debug level.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", tag, message as Throwable?)
        } else {
            Log.d("ProfileInstaller", tag)
        }
    }

    companion object {
        @JvmField
        var instance: SdkBridge? = null

        // Only the behavior check is performed; the message itself is not printed.
        @JvmStatic
        fun logFormat(behavior: ProfileBehavior, tag: String, format: String, vararg args: Any?) {
            SdkSettings.isLoggingBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun logMessage(behavior: ProfileBehavior, tag: String, string: String) {
            // Delegates to logLine, so it prints nothing either.
            logLine(behavior, tag, string)
        }

        // Only the behavior check is performed; the message itself is not printed.
        @JvmStatic
        fun logLine(behavior: ProfileBehavior, tag: String, string: String) {
            SdkSettings.isLoggingBehaviorEnabled(behavior)
        }

        // True unless the last path segment ends with ".class".
        @JvmStatic
        fun isNotClassName(path: FilePath): Boolean {
            // Example: "dir/Foo.CLASS" yields false, because the check ignores case, while
            // "dir/Foo.java" yields true.
            val root = ResourcePaths.ROOT
            var name = path.bytes
            // Forward slashes are tried first, and backslashes only when the path has no forward
            // slash.
            var index = name.lastIndexOf(PathSeparators.SLASH)
            if (index == -1) {
                index = name.lastIndexOf(PathSeparators.BACKSLASH)
            }
            if (index != -1) {
                name = name.substring(index + 1)
            } else if (path.volumeLetter() != null && name.size() == 2) {
                name = ByteSeq.EMPTY
            }
            return !name.utf8().endsWith(".class", true)
        }

        /**
         * Deletes the text around a collapsed selection, widened to cover every emoji span it touches.
         * With [inCodePoints] the lengths count code points; returns true when something was deleted.
         */
        @JvmStatic
        fun deleteEmojiAround(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            var deleted = false
            // Negative lengths or a null editor or connection return false without touching the
            // text.
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Works only for a collapsed cursor; a ranged selection or a missing selection
                // returns false.
                if (start != -1 && selectionEnd != -1 && start == selectionEnd) {
                    var end: Int
                    if (inCodePoints) {
                        val maxBefore = Math.max(beforeLength, 0)
                        val lengthBefore = editable.length
                        // Walks back maxBefore code points; -1 on a broken surrogate pair.
                        start = run backward@{
                            // Example for "a😀b" with the cursor at 3 and one code point before it:
                            // index 2 is a low surrogate and index 1 is its high surrogate, which
                            // completes one code point, so start becomes 1.
                            if (start >= 0 && lengthBefore >= start && maxBefore >= 0) {
                                var remaining = maxBefore
                                var pos = start
                                var inSurrogate = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@backward pos
                                    }
                                    if (--pos < 0) {
                                        // Reaching the start of the text partway through a pair is
                                        // an error. Reaching it cleanly clamps start to 0.
                                        return@backward if (inSurrogate) -1 else 0
                                    }
                                    val ch = editable[pos]
                                    if (inSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            return@backward -1
                                        }
                                        remaining--
                                        inSurrogate = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                    } else if (Character.isHighSurrogate(ch)) {
                                        // A high surrogate met before its low half means the text
                                        // is malformed at this point.
                                        return@backward -1
                                    } else {
                                        inSurrogate = true
                                    }
                                }
                            }
                            -1
                        }

                        val maxAfter = Math.max(afterLength, 0)
                        val lengthAfter = editable.length
                        // Walks forward maxAfter code points; -1 on a broken surrogate pair.
                        end = run forward@{
                            if (selectionEnd >= 0 && lengthAfter >= selectionEnd && maxAfter >= 0) {
                                var remaining = maxAfter
                                var pos = selectionEnd
                                var inSurrogate = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@forward pos
                                    }
                                    // Running off the end clamps end to the text length, unless a
                                    // high surrogate is still waiting for its low half.
                                    if (pos >= lengthAfter) {
                                        return@forward if (inSurrogate) -1 else lengthAfter
                                    }
                                    val ch = editable[pos]
                                    if (inSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            return@forward -1
                                        }
                                        remaining--
                                        pos++
                                        inSurrogate = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                        pos++
                                    } else if (Character.isLowSurrogate(ch)) {
                                        return@forward -1
                                    } else {
                                        pos++
                                        inSurrogate = true
                                    }
                                }
                            }
                            -1
                        }

                        // Malformed surrogates on either side abort the whole operation and return
                        // false.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // In UTF-16 unit mode the range is just clamped to the text bounds, with
                        // no surrogate check.
                        start = Math.max(start - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    val spans = editable.getSpans(
                        start,
                        end,
                        EmojiSpan::class.java,
                    )
                    // The range grows to cover each emoji span it overlaps, so no span is left
                    // half deleted. With no overlapping span nothing is deleted, and the method
                    // returns false.
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }

                        val bottom = Math.max(start, 0)
                        val top = Math.min(end, editable.length)
                        // The batch edit groups the deletion into one update for the input
                        // connection.
                        connection.beginBatchEdit()
                        editable.delete(bottom, top)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun levelToPriority(level: Level): Int {
            // The numeric level values map as follows: FINEST (300) gives VERBOSE, FINE (500)
            // gives DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and SEVERE (1000) or
            // higher gives ERROR.
            val value = level.intValue()
            return when {
                value < 800 ->
                    if (value < 500) {
                        Log.VERBOSE
                    } else {
                        Log.DEBUG
                    }
                value < 900 -> Log.INFO
                value < 1_000 -> Log.WARN
                else -> Log.ERROR
            }
        }

        @JvmStatic
        fun createTypeface(
            name: String?,
            style: FontWeight,
            slant: Int,
        ): Typeface {
            // Upright, normal weight and no family name together return the shared DEFAULT
            // instance directly.
            if (FontStyle.isSame(slant, 0) && style == FontWeight.NORMAL && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            // The weight and slant are converted to an Android style constant before any lookup.
            val styleExt = TypefaceStyles.toAndroidStyle(style, slant)
            return if (name != null && name.length != 0) {
                Typeface.create(name, styleExt)
            } else {
                Typeface.defaultFromStyle(styleExt)
            }
        }

        @JvmStatic
        fun baseUrl(): String {
            val configured = ConfigStore.shared.load().apiHost
            // An empty or missing configured host falls back to a built-in default host.
            val baseUrl = if (TextUtils.isEmpty(configured)) "https://receiver.example/" else configured!!
            // Retrofit base URLs need a trailing slash, so "host/api" becomes "host/api/", while a
            // value that already ends in a slash is left unchanged.
            return if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        }
    }

    /**
     * These methods suspend, so they must be called from a coroutine. Each one issues a single
     * request and returns the value that apiData unwraps.
     */
    suspend fun bindEmail(email: String) =
        RetrofitClient.apiService.bindEmail(email).apiData()

    suspend fun checkIn() =
        RetrofitClient.apiService.checkIn().apiData()

    suspend fun galvoRaList() =
        RetrofitClient.apiService.galvoRaList().apiData()

    suspend fun getCheckInList() =
        RetrofitClient.apiService.getCheckInList().apiData()

    suspend fun taskComplete(taskId: Int) =
        RetrofitClient.apiService.taskComplete(taskId).apiData()

    suspend fun taskList() =
        RetrofitClient.apiService.getTaskList().apiData()

    /**
     * The idempotentKey is passed through unchanged, so callers must supply the same key when
     * retrying the same reward request.
     */
    suspend fun taskReward(
        taskId: String,
        timestamp: String,
        idempotentKey: String,
    ) =
        RetrofitClient.apiService.getTaskReward(taskId, timestamp, idempotentKey).apiData()

    suspend fun like() =
        RetrofitClient.apiService.getLike().apiData()

}
