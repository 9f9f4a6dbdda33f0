/*
 * Runs the app's launch sequence, with state shared through AppState and the LoginUtils
 * preferences. onCreate starts the SDKs, enables Crashlytics, settles a persistent device id, logs
 * signing-key hashes and keeps the extras of a push tap. initData takes the saved install
 * referrer, or asks Google Play's InstallReferrerClient for it; next() then loads the saved user
 * and app flags and starts watching the privacy-agreement preference. initObserver collects config
 * results, login status and user state, each handed to a LauncherCallback of a different kind.
 * navigateNext records the page-shown event and moves on to MainActivity.
 */
package com.dratedor.oversea.comic.ui.launcher

import app.downgrade.Analytics
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import state.AppState
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratedor.oversea.comic.databinding.ActivityLauncherBinding
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.user.UserViewModel
import kotlinx.coroutines.launch
import referrer.ReferrerStateListener
import sdk.SdkInitializer
import d7.HiltActivityBase
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.common.comicDataStore
import com.dratedor.oversea.comic.App
import d7.LauncherCallback
import d7.launcherUserSuspend
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.comic.task.LoginUtils
import app.comic.task.PushActionHandler
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.internal.Ref

class LauncherActivity : HiltActivityBase(0) {

    /**
     * Both view models are created lazily and scoped to this activity.
     */
    val launcherViewModel: LauncherViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()

    override fun createBinding(): ViewBinding = ActivityLauncherBinding.inflate(layoutInflater)

    var counter = 0

    override fun initData() {
        // Shared with the referrer listener, which fills it in when the referrer arrives
        val referrerUrl = Ref.ObjectRef<Any?>()
        // A referrer saved by an earlier launch is used directly; with nothing saved, the else
        // branch asks the install referrer service instead.
        referrerUrl.element = LoginUtils.readPref("", "s_app_install_referrer")
        if ((referrerUrl.element as CharSequence).length > 0) {
            AppState.referrerUrl = referrerUrl.element as String
            Log.i("Permen_Comic", "referrerUrl: " + referrerUrl.element)
        } else {
            try {
                val client = InstallReferrerClient.newBuilder(this).build()
                client.startConnection(ReferrerStateListener(26, referrerUrl, client, this))
                // next() is skipped on this path; the listener is given the shared ref, the client
                // and this activity.
                return
            } catch (e: Exception) {
                e.printStackTrace()
                // If the client cannot be built or connected, the referrer is recorded as empty
                // and launch continues through next() below.
                AppState.referrerUrl = ""
            }
        }
        next()
    }

    override fun onCreate() {

        SdkInitializer.initialize(this, true)
        SdkInitializer.register(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Device id: cached value, then the saved one, then ANDROID_ID, then a random UUID
        AppState.deviceId = if (LoginUtils.devId.length > 0) {
            LoginUtils.devId
        } else {
            var id = ""
            try {
                // A failed read leaves id empty, which falls through to generating a new id.
                id = LoginUtils.readPref("", "s_app_device_id") as String
            } catch (e: Exception) {
            }
            LoginUtils.devId = id
            if (id.length == 0) {
                val androidId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                LoginUtils.devId = androidId
                // The if-expression replaces the raw ANDROID_ID stored just above with an encoded
                // id, so only the encoded form is kept.
                LoginUtils.devId = if (androidId.length == 0) {
                    // With no ANDROID_ID, a random UUID loses its four hyphens (36 characters down
                    // to 32 hex digits), is padded with a fixed run of zeros, encoded, and
                    // prefixed with "uu".
                    val uuid: String = UUID.randomUUID().toString()
                    LoginUtils.devId = uuid.replace("-", "")
                    LoginUtils.devId = (
                        LoginUtils.devId +
                        "00000000000000000000000000000000000000000000000000000000"
                    )
                    "uu" + LoginUtils.encodeId(LoginUtils.devId)
                } else {
                    LoginUtils.encodeId(LoginUtils.devId)
                }
                val newId = LoginUtils.devId
                // Only a newly generated id is written back; a failed write is ignored and launch
                // goes on.
                try {
                    LoginUtils.writePref(newId, "s_app_device_id")
                } catch (e: Exception) {
                }
            }

            // The block's value is whatever devId holds at this point, and it becomes
            // AppState.deviceId.
            LoginUtils.devId

        }

        try {
            // From Android P (API 28), signingInfo.apkContentsSigners is read; older versions read
            // the signatures field instead.
            val signatures: Array<Signature> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager
                    .getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    .signingInfo.apkContentsSigners
            } else {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
            }
            for (signature in signatures) {
                // Each signer certificate is hashed with SHA-1 (the "SHA" algorithm name) and
                // logged as Base64, and Base64.DEFAULT ends that string with a newline.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.i(
                    "Permen_Comic", "KeyHash: " +
                            Base64.encodeToString(md.digest(), Base64.DEFAULT)
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package is caught here; the hash logging stops and onCreate continues
            // with the extras.
            e.printStackTrace()
        }

        val extras = intent.extras
        // Only a launch carrying messageType "push" counts as a notification tap; all of its
        // extras are copied, and getString reads any non-string value as null.
        if (extras != null && extras.getString("messageType") == "push") {
            val clickPayload = LinkedHashMap<String, String?>()
            for (key in extras.keySet()) {
                clickPayload[key] = extras.getString(key)
            }
            PushActionHandler.fallbackHandlers = clickPayload
        }
    }

    fun next() {

        // The saved user is JSON; a missing value and a parse error both leave AppState.user null,
        // and userInfo is updated either way, null included.
        val userInfo = LoginUtils.readPref("", "s_app_user_info") as String?
        AppState.user = if (userInfo != null) {
            try {
                Gson().fromJson<User>(userInfo, object : TypeToken<User>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        AppState.userInfo.update(AppState.user)

        // Both flags read false when they were never saved.
        AppState.nextDayGoldDialogShown = LoginUtils.readPref(false, "s_app_is_show_next_day_gold_dialog") as Boolean

        AppState.needLoadSubscribeSku = LoginUtils.readPref(false, "s_app_need_load_subscribe_sku") as Boolean

        // The privacy agreement decides the next step (LauncherCallback, kind 3); saving the
        // agreement there brings this flow round again with true.
        lifecycleScope.launch {
            // A missing key counts as not agreed, and distinctUntilChanged drops repeats, so the
            // callback gets the first value and then only real changes.
            App.instance.comicDataStore.data.map { it[booleanPreferencesKey("s_app_is_agree_privacy")] ?: false }
                .distinctUntilChanged().collect(LauncherCallback(this@LauncherActivity, 3))
        }

    }

    override fun initObserver() {
        // Each collector runs in its own coroutine tied to the activity's lifecycle, with a
        // different LauncherCallback kind per source: 0 for config, 1 for login status.
        lifecycleScope.launch { launcherViewModel.configFlow.collect(LauncherCallback(this@LauncherActivity, 0)) }
        lifecycleScope.launch { launcherUserSuspend(this@LauncherActivity) }
        lifecycleScope.launch { userViewModel.loginStatus.collect(LauncherCallback(this@LauncherActivity, 1)) }
    }

    companion object {
        const val STATE_INITIAL = 0

        @JvmStatic
        fun navigateNext(activity: LauncherActivity) {
            // The same pageShow event with statePageShow=showSuccess goes to both analytics calls;
            // finishing the launcher removes it from the back stack.
            val params = mapOf("statePageShow" to "showSuccess")
            Analytics.track("pageShow", params)
            Analytics.logEvent("pageShow", params)
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
