package d7

import app.comic.action.LauncherTodo

import app.comic.base.request

import state.AppState

import W5.weldenor_2
import W5.misuzu_2

import app.comic.task.LoginUtils
import app.comic.task.launchTodo

import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity

import h6.kana_2

import kotlinx.coroutines.flow.FlowCollector

import y3.liyuu_2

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
               // A null config triggers another request only while counter is below 3. Counters 0,
               // 1 and 2 retry, so there are at most three extra requests.
               val counter = activity.counter
               if (counter < 3) {
                  activity.counter = counter + 1
                  activity.launcherViewModel.requestConfig()
               }
            }
         }
         1 -> {
            // The cast throws if the emitted value is not a Boolean; the value itself is otherwise
            // unused.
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
            val manager = misuzu_2.liyuu
            val started = manager.tamako
            liyuu_2.lemon(started)
            val distinctId = if (started) {
               kana_2.tamako("distinct_id")
            } else {
               null
            }

            AppState.distinctId = distinctId!!
            val startedForGaid = manager.tamako
            liyuu_2.lemon(startedForGaid)
            // gaid falls back to an empty string when tamako is false.
            val gaid: String = if (startedForGaid) {
               weldenor_2.liyuu.tanaka()
               kana_2.tamako("adid")
            } else {
               ""
            }

            AppState.gaid = gaid
            if (agreed) {
               activity.launcherViewModel.requestConfig()
            } else {
               // Without prior agreement only the agreement flag is saved; config is requested
               // only when agreed is true.
               activity.launcherViewModel.request({
                  LoginUtils.saveValue(true, "s_app_is_agree_privacy")
               }, { })
            }
         }
      }
   }
}
