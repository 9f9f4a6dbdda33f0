package app.comic.task

import state.AppState
import com.drake.net.time.Interval as kazuya_2
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

object TimeTaskUtil {

  var onlineMinutes: Long = 0
  var minuteTimer: kazuya_2? = null
  var lastSyncTime: Long = 0
  var dayTimer: kazuya_2? = null

  /**
   * Preference key of today's online minutes: "todayOnlineMinutes_" + user id
   */
  var todayKey: String = ""

  /**
   * Starts the online time tracking for [date].
   *
   * Restores today's online minutes and (re)starts a timer in minutes up to [maxMinute],
   * whose ticks are handled by [OnlineTimeTickHandler], and a repeating 10-second timer.
   */
  fun init(date: String, maxMinute: Long) {
    val config = AppState.config
    // A null config does not stop tracking; only a switch value of 0 does.
    if (config != null && config.taskCenterSwitch == 0) return

    lastSyncTime = System.currentTimeMillis()
    // Nothing stored under today's date yet: clear the previous sync state
    if (LoginUtils.loadValue("today no data", date) == "today no data") {
      runBlocking { launchAppSuspend() }
    }
    // Records date so the clear above runs only once for it.
    LoginUtils.storePreference(date, date)

    val user = AppState.user
    val nextTodayKey =
      StringBuilder("todayOnlineMinutes_").apply { append(user?.id) }.toString()
    // Same user already set up: the running timers are kept and the minutes are not reloaded.
    if (todayKey == nextTodayKey) return
    todayKey = nextTodayKey
    // Restored before the new timer starts, so counting resumes from the saved value.
    onlineMinutes = (LoginUtils.loadValue(0L, nextTodayKey) as Number).toLong()

    // --- minuteTimer ---
    minuteTimer?.kazuya()
    val minuteTimer = kazuya_2(maxMinute, 1L, TimeUnit.MINUTES, 0L, 0L)
    minuteTimer.yurupa(OnlineTimeTickHandler(nextTodayKey))
    minuteTimer.tsugeru()
    this.minuteTimer = minuteTimer

    // --- dayTimer ---
    dayTimer?.kazuya()
    val dayTimer = kazuya_2(-1L, 10L, TimeUnit.SECONDS, 0L, 0L)
    dayTimer.yurupa(ScreenRouteFunction.dayTick as (kazuya_2, Long) -> Unit)
    dayTimer.tsugeru()
    this.dayTimer = dayTimer
  }

  val minuteNodes: ArrayList<Any> = arrayListOf()

  fun setMinuteNodes(minuteNode: List<Any>) {
    // The whole list is replaced on each fetch, so nodes from an earlier list do not remain.
    minuteNodes.clear()
    minuteNodes.addAll(minuteNode)
  }
}
