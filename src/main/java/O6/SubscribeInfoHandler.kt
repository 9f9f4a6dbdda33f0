/*
 * Reacts to subscription info values. Renewal state 1 shows a new SubscribeDialog; state 2 shows
 * the expired dialog prepared in injectIfNeeded and refreshes the user; any other state does
 * nothing. Each case is skipped once its AppState shown-flag is set. Both cases mark the
 * subscription as changed, save a true flag through LoginUtils and post the same EventBus event.
 */
package O6

import B6.BaseEvent as MessageEvent
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.view.dialog.SubscribeDialog
import app.comic.task.LoginUtils
import state.AppState
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/** 订阅续期事件处理 */
class SubscribeInfoHandler(private val owner: HomeFragment) : FlowCollector<SubscribeInfo> {

    override suspend fun emit(value: SubscribeInfo) {
        when (value.isRenewal) {
            // 续订状态 1：展示订阅弹窗
            1 -> {
                if (AppState.subscribeDialogShown) return// 避免后续通知多次执行
                val popupConfig = com.lxj.xpopup.core.PopupInfo()
                popupConfig.liyuu = true
                popupConfig.tamako = true
                popupConfig.kazuya = true
                popupConfig.yuu = 0
                popupConfig.mochizou = null
                popupConfig.tanaka = null
                popupConfig.midori = true
                popupConfig.kana = true
                popupConfig.weldenor = 0
                popupConfig.shiori = true
                popupConfig.mio = false
                // 配置订阅弹窗
                val popUpView = SubscribeDialog(owner.requireContext())
                popUpView.subscribeInfo = value
                popUpView.popupInfo = popupConfig
                popUpView.show()
                // The flag is set only after show returns, so if anything above throws, the flag
                // stays clear for a later value.
                AppState.subscribeDialogShown = true
                AppState.subscribeChanged = true
                LoginUtils.saveValue(true, "s_app_need_load_subscribe_sku")
                EventBus.getDefault().post(MessageEvent(1064, true))
            }

            // 续订状态 2：展示订阅过期弹窗并刷新用户信息
            2 -> {
                if (AppState.expiredDialogShown) return// 避免后续通知多次执行
                // Uses the dialog built once at injection, so injectIfNeeded must already have run
                // on this fragment.
                owner.subscribeExpiredDialog.show()
                AppState.expiredDialogShown = true
                AppState.subscribeChanged = true
                LoginUtils.saveValue(true, "s_app_need_load_subscribe_sku")
                EventBus.getDefault().post(MessageEvent(1064, true))
                owner.subscribeViewModel().refreshUser()
            }
        }
    }
}
