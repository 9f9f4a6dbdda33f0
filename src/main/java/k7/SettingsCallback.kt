/*
 * Provides a two-argument callback for the settings screen whose mode picks the job. Mode 0
 * handles a successful Facebook login: it logs the user info and hands the access token to the
 * view model's Facebook login. Any other mode configures the list adapter: it maps SettingButton
 * models to their row layout, installs the shared row binder from SettingItemCallback, and
 * attaches a click handler.
 */
package k7

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter as ModelSetupScope
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import callbacks.TwoArgLambda as ClickCallback
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import org.json.JSONObject

class SettingsCallback(val activity: SettingActivity, val mode: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val userInfo = p1 as JSONObject
                val accessToken = p2 as String
                Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $userInfo")
                activity.userViewModel.value.loginFacebook(accessToken)
            }

            else -> {
                val adapter = p1 as ModelSetupScope
                // The RecyclerView is only type-checked by this cast and is not used afterwards.
                p2 as RecyclerView
                // Interface types and class types are registered in separate pools.
                if (Modifier.isInterface(SettingButton::class.java.modifiers)) {
                    // SettingButton's modifiers never change at runtime, so the same branch runs
                    // on every call.
                    adapter.interfacePool[typeOf<SettingButton>()] = { R.layout.item_setting_button }
                } else {
                    adapter.typePool[typeOf<SettingButton>()] = { R.layout.item_setting_button }
                }
                adapter.onBind = SettingItemCallback.settingButtonBinder
                // The click handler is a ClickCallback built in mode 5, holding the activity and
                // the same adapter.
                adapter.onFastClick(intArrayOf(2131231137), ClickCallback(5, activity, adapter))
            }
        }
    }
}
