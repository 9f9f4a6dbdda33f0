/*
 * Reacts to launcher flow values according to kind. Kind 0 launches a to-do for a loaded config or
 * retries a missing one. Kinds 1 and 2 navigate onward. Any other kind stores attribution ids in
 * app state, then requests the config or saves the privacy agreement.
 */
package d7

import app.comic.action.LauncherTodo


import state.AppState

import attribution.AttributionStore

import app.comic.task.LoginUtils
import app.comic.task.launchTodo

import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity


import kotlinx.coroutines.flow.FlowCollector


// kind selects which launcher step this collector handles.
class LauncherCallback(val activity: LauncherActivity, val kind: Int) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      when (kind) {
         0 -> {
            val config = value as Config?
            if (config != null) {
               launchTodo(activity, LauncherTodo(19, activity))
            }

            // Retry loading the config up to three times.
            if (config == null) {
               val counter = activity.counter
               // The counter lives on the activity, so attempts add up across emissions; after
               // three retries a null config is ignored.
               if (counter < 3) {
                  activity.counter = counter + 1
                  activity.launcherViewModel.requestConfig()
               }
            }
         }
         1 -> {
            // The cast fails for non-Boolean values; the Boolean itself is unused.
            value as Boolean
            LauncherActivity.navigateNext(activity)
         }
         2 -> {
            value as Boolean
            LauncherActivity.navigateNext(activity)
         }
         else -> {
            val agreed = value as Boolean
            AppState.appKey
            val manager = AttributionStore.instance
            val started = manager.initialized
            AttributionStore.checkState(started)
            val distinctId = if (started) {
               AttributionStore.getString("distinct_id")
            } else {
               null
            }

            AppState.distinctId = distinctId!!
            val startedForGaid = manager.initialized
            AttributionStore.checkState(startedForGaid)
            // Unlike distinct_id, the ad id falls back to an empty string when the store is not
            // initialized.
            val gaid: String = if (startedForGaid) {
               AttributionStore.instance.obtain()
               AttributionStore.getString("adid")
            } else {
               ""
            }

            AppState.gaid = gaid
            // A true value requests the config at once; false passes request a block that stores
            // the agreement flag.
            if (agreed) {
               activity.launcherViewModel.requestConfig()
            } else {
               activity.launcherViewModel.request({
                  LoginUtils.saveValue(true, "s_app_is_agree_privacy")
               }, { })
            }
         }
      }
   }
}
