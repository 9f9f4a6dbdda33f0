package app.comic.task

import android.accounts.Account
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.ApiSettings
import api.ResolvableStatusException
import api.StatusException
import auth.AuthApis
import blocking.BlockingRunner
import callbacks.CallbackRegistry
import callbacks.RequestCodeKind
import checks.Checks
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.u0_2
import com.google.android.gms.internal.measurement.z0_2
import common.CallbackAdapter
import common.ExceptionMapper
import common.SdkException
import common.SdkState
import config.LoginConfig
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import kotlinx.coroutines.flow.first
import launcher.ResultRegistryLauncher
import login.ChallengeMethod
import login.LoginCallbackHandler
import login.LoginController
import login.LoginHelper
import login.LoginRequest
import login.LoginResultCallback
import login.LoginResultCode
import org.json.JSONException
import org.json.JSONObject
import com.dratedor.oversea.comic.App
import state.AppState
import shield.CrashShield
import signin.SignInClient
import signin.SignInResult
import storage.AppDataStore
import taskimpl.ResultTask
import tasks.TaskFactory
import token.AccessTokenState

object LoginUtils {
    lateinit var callbackManager: CallbackRegistry
    var loginSuccess: Function2<String, String, Unit>? = null
    var loginFail: Function1<String, Unit>? = null
    var loginCancel: Function0<Unit>? = null
    var googleLoginSuccess: Function1<GoogleSignInAccount, Unit>? = null
    var googleLoginFail: Function1<String, Unit>? = null
    var vibrator: Vibrator? = null
    var minAlpha = 30.0f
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
        this.loginSuccess = loginSuccess
        this.loginFail = loginFail
        this.loginCancel = loginCancel
        callbackManager = CallbackRegistry()

        if (!SdkState.initialized.get()) {
            this.loginFail?.invoke(
                "FacebookSdk is not initialized"
            )
            return
        }
        val loginController: LoginController = LoginController.helper.getLoginController()
        val mCallbackManager: CallbackRegistry = callbackManager
        val callback = CallbackAdapter(4)
        if (mCallbackManager !is CallbackRegistry) {
            throw SdkException("Unexpected CallbackManager, please use the provided Factory.")
        }
        val requestCode: Int = RequestCodeKind.Login.code()
        val underlyingCallback = LoginCallbackHandler(loginController, callback)
        mCallbackManager.callbacks.put(requestCode, underlyingCallback)

        val resultController: LoginController = LoginController.helper.getLoginController()
        val launchCallbackManager: CallbackRegistry = callbackManager
        val permissions: List<String> = Collections.singletonList("public_profile")
        for (permission in permissions) {
            if (LoginHelper.isPublishPermission(permission)) {
                throw SdkException(
                    "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                )
            }
        }

        val loginConfig = LoginConfig(permissions)
        var challengeMethod = ChallengeMethod.S256
        val codeChallenge: String = try {
            u0_2.yukari(loginConfig.codeVerifier as String)
        } catch (e: SdkException) {
            challengeMethod = ChallengeMethod.PLAIN
            loginConfig.codeVerifier as String
        }
        @Suppress("UNCHECKED_CAST")
        val request = LoginRequest(
            (loginConfig.permissions as Set<String>).toSet(),
            SdkState.applicationId(),
            UUID.randomUUID().toString(),
            loginConfig.nonce as String,
            loginConfig.codeVerifier as String,
            codeChallenge,
            challengeMethod
        )
        request.isReauthorize = AccessTokenState.isCurrentTokenActive()
        request.pageId = null
        request.resetState = false
        request.isFamilyLogin = false
        request.skipDeduplication = false

        val launcher = ResultRegistryLauncher(activityResultRegistryOwner, launchCallbackManager)
        val loginLogger = LoginHelper.loggerHolder.getLogger(activityResultRegistryOwner as? Activity)
        if (loginLogger != null) {
            val eventName = if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
            if (!CrashShield.isDisabled(loginLogger)) {
                try {
                    val bundle = LoginHelper.newLoggingBundle(request.authId)
                    try {
                        val extras = JSONObject()
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                        extras.put("request_code", RequestCodeKind.Login.code())
                        extras.put("permissions", TextUtils.join(",", request.permissions))
                        extras.put("default_audience", request.defaultAudience.toString())
                        extras.put("isReauthorize", request.isReauthorize)
                        val facebookVersion = loginLogger.facebookVersion
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion)
                        }
                        val targetApp = request.targetApp
                        if (targetApp != null) {
                            extras.put("target_app", targetApp.value)
                        }
                        bundle.putString("6_extras", extras.toString())
                    } catch (e: JSONException) {
                    }
                    loginLogger.eventLogger.logEvent(bundle, eventName)
                } catch (e: Throwable) {
                    CrashShield.handle(e, loginLogger)
                }
            }
        }

        val loginRequestCode = RequestCodeKind.Login.code()
        val resultCallback = LoginResultCallback(resultController)
        synchronized(CallbackRegistry.lock) {
            val staticCallbacks = CallbackRegistry.staticCallbacks
            if (!staticCallbacks.containsKey(loginRequestCode)) {
                staticCallbacks.put(loginRequestCode, resultCallback)
            }
        }

        val intent = Intent()
        intent.setClass(SdkState.applicationContext(), FacebookActivity::class.java)
        intent.action = request.loginBehavior.toString()
        val requestBundle = Bundle()
        requestBundle.putParcelable("request", request)
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
        if (SdkState.applicationContext().packageManager.resolveActivity(intent, 0) != null) {
            try {
                launcher.launch(intent)
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
        val exception = SdkException(
            "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
        )
        val owner = launcher.owner as ActivityResultRegistryOwner?
        LoginController.logCompleteLogin(
            owner as? Activity,
            LoginResultCode.ERROR,
            null,
            exception,
            false,
            request
        )
        throw exception
    }

    fun handleGoogleSignInResult(data: Intent?) {
        val failedStatus: Status = Status.miwatasu
        val result: SignInResult = if (data == null) {
            SignInResult(null, failedStatus)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            if (account == null) {
                SignInResult(null, status ?: failedStatus)
            } else {
                SignInResult(account, Status.tsugeru)
            }
        }
        val status: Status = result.status
        val signedInAccount: GoogleSignInAccount?
        val task: ResultTask
        if (status.misuzu <= 0 && result.account.also { signedInAccount = it } != null) {
            task = TaskFactory.forResult(signedInAccount)
        } else {
            val exception: StatusException =
                if (status.lemon != null) ResolvableStatusException(status) else StatusException(status)
            task = ResultTask()
            task.setException(exception)
        }
        try {
            val account = task.getResult(StatusException::class.java) as GoogleSignInAccount
            googleLoginSuccess?.invoke(account)
        } catch (e: StatusException) {
            googleLoginFail?.invoke(e.status.misuzu.toString())
        }
    }

    fun isVip3Or4Or6(): Boolean {
        return AppState.user?.isVip() == 3 || AppState.user?.isVip() == 4
                || AppState.user?.isVip() == 6
    }

    fun isVip2To10(): Boolean {
        return (AppState.user?.isVip() == 2
                || AppState.user?.isVip() == 3
                || AppState.user?.isVip() == 4
                || AppState.user?.isVip() == 5
                || AppState.user?.isVip() == 6
                || AppState.user?.isVip() == 7
                || AppState.user?.isVip() == 8
                || AppState.user?.isVip() == 9
                || AppState.user?.isVip() == 10)
    }

    fun isVip7To9(): Boolean {
        return (AppState.user?.isVip() == 7
                || AppState.user?.isVip() == 8
                || AppState.user?.isVip() == 9)
    }

    fun hasVip7To9(): Boolean {
        return (AppState.user?.isVip() == 7
                || AppState.user?.isVip() == 8
                || AppState.user?.isVip() == 9)
    }

    /**
     *  得到Google登录的实例对象
     */
    fun createGoogleSignInClient(context: Context): SignInClient {
        // 创建 Build the GoogleSignInOptions
        val serverClientId = ""
        val defaultOptions: GoogleSignInOptions = GoogleSignInOptions.falling
        Checks.notNull(defaultOptions)
        val scopes = HashSet(defaultOptions.misuzu)
        val existingServerClientId = defaultOptions.tsuusetsu
        val account: Account? = defaultOptions.mitsuki
        val hostedDomain = defaultOptions.miwatasu
        val extensions = GoogleSignInOptions.kana(defaultOptions.kakusu)
        val logSessionId = defaultOptions.meihaku
        Checks.notEmpty(serverClientId)
        Checks.argument(
            "two different server client ids provided",
            existingServerClientId == null || existingServerClientId == serverClientId
        )
        scopes.add(GoogleSignInOptions.amerika)
        if (scopes.contains(GoogleSignInOptions.chuugoku)) {
            val gamesScope = GoogleSignInOptions.nihonn
            if (scopes.contains(gamesScope)) {
                scopes.remove(gamesScope)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.yurupa)
        }
        val options = GoogleSignInOptions(
            3, ArrayList(scopes), account, true, defaultOptions.tazusawaru, defaultOptions.tsugeru,
            serverClientId, hostedDomain, extensions, logSessionId
        )
        // 创建 Google SignInClient
        val settings = ApiSettings(ExceptionMapper(), Looper.getMainLooper())
        return SignInClient(context, AuthApis.googleSignInApi, options, settings)
    }

    val hexDigits = charArrayOf()
    var cachedText = ""

    @Throws(NoSuchAlgorithmException::class)
    fun digestToHex(text: String): String {
        val md = MessageDigest.getInstance("")
        md.update(text.toByteArray())
        val bytes: ByteArray = md.digest()
        val sb = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            sb.append(hexDigits[b.toInt().and(0xF0).ushr(4)])
            sb.append(hexDigits[b.toInt() and 0x0F])
        }
        return sb.toString()
    }

    fun decodeBase64(text: String): String {
        var str = ""
        try {
            str =
                android.util.Base64.decode(
                    text.toByteArray(StandardCharsets.UTF_8),
                    android.util.Base64.DEFAULT
                ).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }

    fun decodeStripped(str: String): String {
        return try {
            val interString = decodeBase64(str)

            val flag = 66
            // Builder to remove chars.
            val builder = StringBuilder(interString)

            val count = Math.ceil((builder.length - flag) / flag.toDouble()).toInt()

            for (i in 0 until flag) {
                builder.deleteCharAt(count * i - i)
            }
            decodeBase64(builder.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun storePreference(value: Any?, key: String) {
        when (value) {
            is Long -> {
                BlockingRunner.execute { saveValue(value, key) }
            }
            is String -> {
                BlockingRunner.execute { saveValue(value, key) }
            }
            is Int -> {
                BlockingRunner.execute { saveValue(value, key) }
            }
            is Boolean -> {
                BlockingRunner.execute { saveValue(value, key) }
            }
            is Float -> {
                BlockingRunner.execute { saveValue(value, key) }
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }

    internal suspend fun saveValue(
        value: Any?,
        key: String
    ) {
        when (value) {
            is Long -> z0_2.tamako(AppDataStore.of(App.instance.context())) { mutablePreferences ->
                mutablePreferences[longPreferencesKey(key)] = value
            }
            is String -> z0_2.tamako(AppDataStore.of(App.instance.context())) { mutablePreferences ->
                mutablePreferences[stringPreferencesKey(key)] = value
            }
            is Int -> z0_2.tamako(AppDataStore.of(App.instance.context())) { mutablePreferences ->
                mutablePreferences[intPreferencesKey(key)] = value
            }
            is Boolean -> z0_2.tamako(AppDataStore.of(App.instance.context())) { mutablePreferences ->
                mutablePreferences[booleanPreferencesKey(key)] = value
            }
            is Float -> z0_2.tamako(AppDataStore.of(App.instance.context())) { mutablePreferences ->
                mutablePreferences[floatPreferencesKey(key)] = value
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }

    fun readValue(value: Any?, key: String): Any? {
        return when (value) {
            is Long -> {
                var result = 0L
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[longPreferencesKey(key)] ?: value
                }
                result
            }
            is String -> {
                var result = ""
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[stringPreferencesKey(key)] ?: value
                }
                result
            }
            is Int -> {
                var result = 0
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[intPreferencesKey(key)] ?: value
                }
                result
            }
            is Boolean -> {
                var result = false
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[booleanPreferencesKey(key)] ?: value
                }
                result
            }
            is Float -> {
                var result = 0f
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[floatPreferencesKey(key)] ?: value
                }
                result
            }
            else -> {
                value
            }
        }
    }

    fun loadValue(value: Any?, key: String): Any? {
        return when (value) {
            is Long -> {
                var result = 0L
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[longPreferencesKey(key)] ?: value
                }
                result
            }
            is String -> {
                var result = ""
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[stringPreferencesKey(key)] ?: value
                }
                result
            }
            is Int -> {
                var result = 0
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[intPreferencesKey(key)] ?: value
                }
                result
            }
            is Boolean -> {
                var result = false
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[booleanPreferencesKey(key)] ?: value
                }
                result
            }
            is Float -> {
                var result = 0f
                BlockingRunner.execute {
                    result = AppDataStore.of(App.instance.context()).data.first()[floatPreferencesKey(key)] ?: value
                }
                result
            }
            else -> {
                value
            }
        }
    }

    fun storeSuspendValue(value: Any?, key: String) {
        when (value) {
            is Long -> {

                BlockingRunner.execute { saveValue(value, key) }
            }
            is String -> {
                BlockingRunner.execute { saveValue(value, key) }

            }
            is Int -> {
                BlockingRunner.execute { saveValue(value, key) }

            }
            is Boolean -> {

                BlockingRunner.execute { saveValue(value, key) }
            }
            is Float -> {

                BlockingRunner.execute { saveValue(value, key) }
            }
            else -> throw IllegalArgumentException("This type can not be saved into DataStore")
        }
    }
}
