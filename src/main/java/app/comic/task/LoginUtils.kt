/*
 * Wraps Facebook and Google sign-in, VIP-level checks on the current user, and typed reads and
 * writes to a DataStore of preferences, all in one shared singleton. For Facebook,
 * startFacebookLogin registers a callback and starts the login; the SDK then calls one of the
 * three handlers passed in. For Google, the caller sets googleLoginSuccess and googleLoginFail
 * first, then passes the result Intent to handleGoogleSignInResult, which calls one of them. Every
 * VIP check reads AppState.user each time it is called. The preference helpers block the calling
 * thread with runBlocking, and the runtime type of the value passed in chooses the preference key
 * type.
 */
package app.comic.task

import org.json.JSONObject
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.R
import state.AppState

/**
 * As an object, it has one instance, so the handler fields below are shared by every screen that
 * starts a login; a second login replaces the first one's handlers.
 */
object LoginUtils {
    /**
     * Replaced on each startFacebookLogin call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager
    /**
     * Set by startFacebookLogin, but here only loginFail is read, on the path where the SDK is not
     * initialized; the registered callback uses the parameters directly.
     */
    var loginSuccess: Function2<String, String, Unit>? = null
    var loginFail: Function1<String, Unit>? = null
    var loginCancel: Function0<Unit>? = null
    /**
     * Must be assigned before handleGoogleSignInResult runs; if they are null, the result is
     * dropped silently.
     */
    var googleLoginSuccess: Function1<GoogleSignInAccount, Unit>? = null
    var googleLoginFail: Function1<String, Unit>? = null
    /** Set by App on create. */
    lateinit var vibrator: Vibrator
    var minAlpha = 30.0f
    /**
     * Read by brightnessScale and maxBrightness, so changing it moves both.
     */
    var maxAlpha = 255.0f

    /**
     * Facebook登录方法
     */
    fun startFacebookLogin(
        activityResultRegistryOwner: ActivityResultRegistryOwner,
        loginSuccess: Function2<String, String, Unit>,
        loginFail: Function1<String, Unit>,
        loginCancel: Function0<Unit>
    ) {
        // The handlers are stored before the SDK check, so the early-failure path below can reach
        // loginFail.
        this.loginSuccess = loginSuccess
        this.loginFail = loginFail
        this.loginCancel = loginCancel
        // A new manager on every call, so the callback registered below is tied only to this
        // attempt.
        callbackManager = CallbackManager.Factory.create()

        // Returns without registering a callback or showing any login UI; only the failure handler
        // runs.
        if (!FacebookSdk.isInitialized()) {
            this.loginFail?.invoke(
                "FacebookSdk is not initialized"
            )
            return
        }
        val loginController: LoginManager = LoginManager.getInstance()
        val mCallbackManager: CallbackManager = callbackManager
        // The result comes back through the callback manager to these three handlers.
        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The token comes first and the user id second; withUserInfo depends on this
                // order.
                loginSuccess.invoke(result.accessToken.token, result.accessToken.userId)
            }

            override fun onCancel() {
                loginCancel.invoke()
            }

            override fun onError(error: FacebookException) {
                // A failure with no message is reported as an empty string.
                loginFail.invoke(error.message ?: "")
            }
        }
        loginController.registerCallback(mCallbackManager, callback)
        val permissions: List<String> = listOf("public_profile")
        // Throws FacebookException when FacebookActivity cannot be started.
        loginController.logInWithReadPermissions(activityResultRegistryOwner, mCallbackManager, permissions)
    }

    /**
     * Turns the sign-in result Intent into a GMS Task, then unwraps it so that exactly one of the
     * two Google handlers runs (if it is set).
     */
    fun handleGoogleSignInResult(data: Intent?) {
        // Used when there is no Intent, or when the Intent has no account and no status extra.
        val failedStatus: Status = Status.RESULT_INTERNAL_ERROR
        val result: GoogleSignInResult = if (data == null) {
            GoogleSignInResult(null, failedStatus)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // If an account extra is present, the result counts as a success, whatever the status
            // extra holds.
            if (account == null) {
                GoogleSignInResult(null, status ?: failedStatus)
            } else {
                GoogleSignInResult(account, Status.RESULT_SUCCESS)
            }
        }
        val status: Status = result.status
        var signedInAccount: GoogleSignInAccount? = null
        val task: Task<GoogleSignInAccount>
        // Status codes of 0 or below count as success (0 is SUCCESS, -1 is SUCCESS_CACHE). Because
        // of short-circuiting, `also` only records the account when the code passes; a positive
        // code goes to the failure branch.
        if (status.statusCode <= 0 && result.signInAccount.also { signedInAccount = it } != null) {
            task = Tasks.forResult(signedInAccount)
        } else {
            val exception: ApiException =
                if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
            task = Tasks.forException(exception)
        }
        try {
            // getResult rethrows the stored ApiException, which moves the failure case into the
            // catch.
            val account = task.getResult(ApiException::class.java) as GoogleSignInAccount
            googleLoginSuccess?.invoke(account)
        } catch (e: ApiException) {
            // The failure handler receives the numeric code as text: a missing Intent gives "8",
            // the INTERNAL_ERROR code.
            googleLoginFail?.invoke(e.statusCode.toString())
        }
    }

    /**
     * Only levels 3, 4 and 6 pass, so 5 does not. With no user, each safe call yields null, which
     * equals no Int, so the result is false.
     */
    fun isVip3Or4Or6(): Boolean {
        return AppState.user?.isVip == 3 || AppState.user?.isVip == 4
                || AppState.user?.isVip == 6
    }

    /**
     * True for any level from 2 to 10 inclusive. Level 0, level 1, a null level or no user all
     * give false.
     */
    fun isVip2To10(): Boolean {
        return (AppState.user?.isVip == 2
                || AppState.user?.isVip == 3
                || AppState.user?.isVip == 4
                || AppState.user?.isVip == 5
                || AppState.user?.isVip == 6
                || AppState.user?.isVip == 7
                || AppState.user?.isVip == 8
                || AppState.user?.isVip == 9
                || AppState.user?.isVip == 10)
    }

    fun isVip7To9(): Boolean {
        return (AppState.user?.isVip == 7
                || AppState.user?.isVip == 8
                || AppState.user?.isVip == 9)
    }

    /**
     * The same test as isVip7To9.
     */
    fun hasVip7To9(): Boolean {
        return (AppState.user?.isVip == 7
                || AppState.user?.isVip == 8
                || AppState.user?.isVip == 9)
    }

    /**
     *  得到Google登录的实例对象
     */
    fun createGoogleSignInClient(context: Context): GoogleSignInClient {
        // 创建 Build the GoogleSignInOptions
        // The server client id is the app's own setting (default_web_client_id).
        val serverClientId = context.getString(R.string.default_web_client_id)
        // DEFAULT_SIGN_IN already asks for the basic profile. On top of that, the ID token is
        // requested for the server client id, and the email is requested too.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()
        // 创建 Google SignInClient
        return GoogleSignIn.getClient(context, options)
    }

    /** The device id: the saved one, else built from ANDROID_ID or a UUID by LauncherActivity. */
    var devId = ""

    /**
     * Being logged in depends only on whether AppState.user is set; no token is checked.
     */
    fun isLoggedIn(): Boolean = AppState.user != null

    /** Any VIP level (2 to 10). isLoginVip and hasVipAccess are the same check. */
    fun isVip(): Boolean = isVip2To10()

    fun isLoginVip(): Boolean = isVip2To10()

    fun hasVipAccess(): Boolean = isVip2To10()

    /** The super VIP levels (7 to 9). */
    fun isSvip(): Boolean = isVip7To9()

    /** A tourist (guest) account: it gets no coupons and has no bound provider account. */
    fun isRestricted(): Boolean = AppState.user?.isTourist == 1

    /**
     * Binding is offered to every logged-in user, guests included.
     */
    fun isBindEnabled(): Boolean = isLoggedIn()

    /**
     * A guest account (isTourist == 1) counts as not bound, even when logged in.
     */
    fun isAccountBound(): Boolean = isLoggedIn() && !isRestricted()

    /** The today-update check runs until its popup has been shown in this launch. */
    fun isUpdateCheckEnabled(): Boolean = !AppState.todayUpdateShown

    /**
     * Returns digestToHex of the text, with the same exceptions.
     */
    fun encodeId(text: String): String = digestToHex(text)

    /** The brightness slider's range, 0 to maxAlpha. */
    val brightnessScale: Float get() = maxAlpha
    /**
     * Truncates maxAlpha to an Int; with the default 255.0f this gives 255.
     */
    val maxBrightness: Int get() = maxAlpha.toInt()

    /** Other names for the Google sign-in callbacks and for the calls above. */
    var onLoginSuccess by ::googleLoginSuccess
    /**
     * Both names read and write the same stored handler through the property reference, so the
     * last assignment made through either name wins.
     */
    var onLoginFail by ::googleLoginFail

    /**
     * The argument order here is success, failure, cancel. The success handler is wrapped by
     * withUserInfo, so it receives a JSON object and the token.
     */
    fun facebookLogin(
        owner: ActivityResultRegistryOwner,
        loginSuccess: Function2<Any?, Any?, Any?>,
        loginFail: Function1<String, Unit>,
        loginCancel: Function0<Unit>
    ) = startFacebookLogin(owner, withUserInfo(loginSuccess), loginFail, loginCancel)

    /**
     * Both names just build the client described above.
     */
    fun getGoogleSignInClient(context: Context) = createGoogleSignInClient(context)

    fun googleSignInHelper(context: Context) = createGoogleSignInClient(context)

    /**
     * This and the two names below all forward unchanged to handleGoogleSignInResult.
     */
    fun handleSignInResult(data: Intent?) = handleGoogleSignInResult(data)

    @JvmStatic
    fun handleResult(data: Intent?) = handleGoogleSignInResult(data)

    fun handleLoginResult(data: Intent?) = handleGoogleSignInResult(data)

    /**
     * The value is both the default and the type selector, as in readValue.
     */
    fun readPref(value: Any?, key: String): Any? = readValue(value, key)

    /**
     * Has the same types and exceptions as storePreference.
     */
    fun writePref(value: Any?, key: String) = storePreference(value, key)

    /**
     * Indexed by a nibble value from 0 to 15 in digestToHex.
     */
    val hexDigits = charArrayOf()
    var cachedText = ""

    /**
     * Hashes the platform-default bytes of the text with MessageDigest. Each digest byte becomes
     * two characters from hexDigits, so the output is twice the digest length.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun digestToHex(text: String): String {
        val md = MessageDigest.getInstance("")
        md.update(text.toByteArray())
        val bytes: ByteArray = md.digest()
        val sb = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            // The high nibble is masked before shifting, because toInt sign-extends. For example,
            // byte 0xA7 becomes -89; and(0xF0) gives 0xA0, and ushr 4 gives index 10. The next
            // line takes the low nibble, 7.
            sb.append(hexDigits[b.toInt().and(0xF0).ushr(4)])
            sb.append(hexDigits[b.toInt() and 0x0F])
        }
        return sb.toString()
    }

    /**
     * Decodes the UTF-8 bytes of the text as Base64 with the DEFAULT flag, which ignores line
     * breaks.
     */
    fun decodeBase64(text: String): String {
        var str = ""
        try {
            str =
                android.util.Base64.decode(
                    text.toByteArray(StandardCharsets.UTF_8),
                    android.util.Base64.DEFAULT
                ).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            // Invalid input is only logged, so the caller gets an empty string back instead of an
            // exception.
            e.printStackTrace()
        }
        return str
    }

    /**
     * Decodes Base64, removes 66 characters spaced at regular intervals, then decodes Base64
     * again. Any failure, including text too short for the deletions, is logged and gives an empty
     * string.
     */
    fun decodeStripped(str: String): String {
        return try {
            val interString = decodeBase64(str)

            val flag = 66
            // Builder to remove chars.
            val builder = StringBuilder(interString)

            // For a 200-character intermediate string, count = ceil((200 - 66) / 66) = ceil(2.03)
            // = 3.
            val count = Math.ceil((builder.length - flag) / flag.toDouble()).toInt()

            for (i in 0 until flag) {
                // Each deletion shifts later characters one place left, so subtracting i hits
                // original positions 0, count, 2·count and so on. With count 3, these are 0, 3, 6,
                // up to 195.
                builder.deleteCharAt(count * i - i)
            }
            // The stripped text must itself be valid Base64. If it is not, decodeBase64 logs the
            // error and returns an empty string.
            decodeBase64(builder.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Blocks the calling thread until the write is done. A null value or an unsupported type
     * throws IllegalArgumentException before anything is written.
     */
    fun storePreference(value: Any?, key: String) {
        when (value) {
            is Long -> {
                runBlocking { saveValue(value, key) }
            }
            is String -> {
                runBlocking { saveValue(value, key) }
            }
            is Int -> {
                runBlocking { saveValue(value, key) }
            }
            is Boolean -> {
                runBlocking { saveValue(value, key) }
            }
            is Float -> {
                runBlocking { saveValue(value, key) }
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }

    /**
     * The type of the value picks the key type under the same name. edit applies the change as one
     * transaction and suspends until it is written.
     */
    internal suspend fun saveValue(
        value: Any?,
        key: String
    ) {
        when (value) {
            is Long -> DataStoreSetup.getComicStore(App.instance.context()).edit { mutablePreferences ->
                mutablePreferences[longPreferencesKey(key)] = value
            }
            is String -> DataStoreSetup.getComicStore(App.instance.context()).edit { mutablePreferences ->
                mutablePreferences[stringPreferencesKey(key)] = value
            }
            is Int -> DataStoreSetup.getComicStore(App.instance.context()).edit { mutablePreferences ->
                mutablePreferences[intPreferencesKey(key)] = value
            }
            is Boolean -> DataStoreSetup.getComicStore(App.instance.context()).edit { mutablePreferences ->
                mutablePreferences[booleanPreferencesKey(key)] = value
            }
            is Float -> DataStoreSetup.getComicStore(App.instance.context()).edit { mutablePreferences ->
                mutablePreferences[floatPreferencesKey(key)] = value
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }

    /**
     * The value is the default and also picks the key type. For example, readValue(0L, "k") with
     * nothing stored under a Long key "k" returns 0L.
     */
    fun readValue(value: Any?, key: String): Any? {
        return when (value) {
            is Long -> {
                var result = 0L
                runBlocking {
                    // data.first() takes one current snapshot of the store and then stops
                    // collecting, so later changes are not observed.
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[longPreferencesKey(key)] ?: value
                }
                result
            }
            is String -> {
                var result = ""
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[stringPreferencesKey(key)] ?: value
                }
                result
            }
            is Int -> {
                var result = 0
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[intPreferencesKey(key)] ?: value
                }
                result
            }
            is Boolean -> {
                var result = false
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[booleanPreferencesKey(key)] ?: value
                }
                result
            }
            is Float -> {
                var result = 0f
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[floatPreferencesKey(key)] ?: value
                }
                result
            }
            else -> {
                // For null or any other type, the store is never read and the argument comes back
                // unchanged.
                value
            }
        }
    }

    @JvmStatic
    fun loadValue(value: Any?, key: String): Any? {
        return when (value) {
            is Long -> {
                var result = 0L
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[longPreferencesKey(key)] ?: value
                }
                result
            }
            is String -> {
                var result = ""
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[stringPreferencesKey(key)] ?: value
                }
                result
            }
            is Int -> {
                var result = 0
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[intPreferencesKey(key)] ?: value
                }
                result
            }
            is Boolean -> {
                var result = false
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[booleanPreferencesKey(key)] ?: value
                }
                result
            }
            is Float -> {
                var result = 0f
                runBlocking {
                    result = DataStoreSetup.getComicStore(App.instance.context()).data.first()[floatPreferencesKey(key)] ?: value
                }
                result
            }
            else -> {
                value
            }
        }
    }

    /**
     * Behaves like storePreference: the write is blocking, and the same types are accepted or
     * rejected.
     */
    fun storeSuspendValue(value: Any?, key: String) {
        when (value) {
            is Long -> {

                runBlocking { saveValue(value, key) }
            }
            is String -> {
                runBlocking { saveValue(value, key) }

            }
            is Int -> {
                runBlocking { saveValue(value, key) }

            }
            is Boolean -> {

                runBlocking { saveValue(value, key) }
            }
            is Float -> {

                runBlocking { saveValue(value, key) }
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }

    /** Facebook login in the order the home screen passes its handlers: success, cancel, failure. */
    fun loginByFacebook(
        owner: ActivityResultRegistryOwner,
        loginSuccess: Function2<Any?, Any?, Any?>,
        loginCancel: Function0<Unit>,
        loginFail: Function1<String, Unit>
    ) = startFacebookLogin(owner, withUserInfo(loginSuccess), loginFail, loginCancel)

    /**
     * The screens' Facebook success handlers (MultiplexLambda kind 1, ReadActivityCallback kind 0)
     * take the user's info and the access token: the info holds the user id the login answered.
     */
    private fun withUserInfo(loginSuccess: Function2<Any?, Any?, Any?>): (String, String) -> Unit =
        { token, userId -> loginSuccess.invoke(JSONObject().put("userId", userId), token) }

    /** The VIP zone tab is for VIP users. */
    fun isVipZoneEnabled(): Boolean = isVip2To10()

    /** A signed-in user whose VIP has run out: no VIP now, an expiry date on record. */
    fun isVipExpired(): Boolean = AppState.user != null && !isVip2To10() && !AppState.user?.vipExpiredTime.isNullOrEmpty()

    /** A VIP user whose VIP runs out within three days (the expiry's yyyy-MM-dd date). */
    fun isVipExpiring(): Boolean {
        // The expiry must start with a yyyy-MM-dd date. Anything shorter than 10 characters gives
        // false.
        val expiry = AppState.user?.vipExpiredTime
        if (!isVip2To10() || expiry == null || expiry.length < 10) return false
        val date = try {
            // The date is read at midnight in the device's default time zone; any time of day
            // after the first 10 characters is ignored.
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(expiry.substring(0, 10))
        } catch (e: java.text.ParseException) {
            // A date that cannot be parsed makes the method return false rather than throw.
            null
        } ?: return false
        // The window is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. An expiry already in the past
        // gives a negative difference, so it also counts as expiring.
        return date.time - System.currentTimeMillis() < 3L * 24 * 60 * 60 * 1000
    }

    /** Opens the login popup (Google or Facebook) over [context], which must be an activity. */
    @JvmStatic
    fun startLogin(context: Context) {
        // A new dialog is created on each call, so calling it twice shows two popups.
        com.dratedor.oversea.comic.view.dialog.LoginDialog(context).show()
    }
}
