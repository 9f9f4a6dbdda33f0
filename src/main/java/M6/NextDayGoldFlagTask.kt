/*
 * Marks the next-day gold dialog as shown, in memory and in persisted storage.
 */
package M6

import state.AppState
import app.comic.task.LoginUtils

suspend fun NextDayGoldFlagTask() {
    AppState.nextDayGoldDialogShown = true
    LoginUtils.saveValue(true, "s_app_is_show_next_day_gold_dialog")
}
