/*
 * Dispatches VIP screen callbacks through one Function1 whose branch is fixed by kind: back press,
 * the Google sign-in result, buyer comments, recommendations, the user profile and cashier item
 * selection. Each branch casts the untyped argument to the type it expects, so a wrong value
 * throws at the cast. invoke always returns Unit.
 */
package q7

import com.drake.brv.utils.RecyclerUtils as kana_2
import android.graphics.Color
import android.util.Log
import com.drake.statelayout.StateLayout
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.vip.VipActivity
import app.common.DataStoreSetup
import kotlin.jvm.internal.Lambda
import state.AppState
import B5.ToastUtils as ToastUtil
import coil.Coil
import coil.request.ImageRequest

/**
 * kind chooses the branch: 0 to 5 each have their own, and any other value selects the
 * cashier-item branch.
 */
class VipActivityCallbacks(
    private val activity: VipActivity,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // 拦截返回键（手势滑动/物理按键）
                if (activity.pendingDialog == null) {
                    // The exit tip is requested only when there is no pendingDialog; otherwise the
                    // back press finishes the activity directly.
                    activity.viewModel.showExitTip()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val account = value as GoogleSignInAccount
                Log.i(
                    "Permen_Comic",
                    "Google Login , email = ${account.email}"
                )
                // A null idToken is passed as an empty string, so login is still called.
                activity.userViewModel.login(account.idToken ?: "")
            }
            2 -> {
                // The nullable cast accepts null, which then prints as "null" in both the log and
                // the toast.
                val errorMessage = value as String?
                Log.e(
                    "Permen_Comic",
                    "Google Login Failed: Error = $errorMessage"
                )
                ToastUtil.show(
                    activity.getString(2131755152) + ":" + errorMessage
                )
            }
            3 -> {
                val comments = value as List<*>?
                val rv = activity.binding.rvUserComment
                // The list is handed to kana_2.d before the state layout is switched, even when it
                // is null. Null then calls weldenor, and anything else calls kana.
                kana_2.d(rv, comments)
                if (comments == null) {
                    StateLayout.weldenor(activity.binding.stateLayoutUserComment)
                } else {
                    StateLayout.kana(activity.binding.stateLayoutUserComment)
                }
            }
            4 -> {
                val recommend = value as List<Any>
                // The non-null cast throws on null. The stored list later becomes
                // PayResultDialog's relatedItems in PayResultHandler.
                activity.recommendList = recommend
            }
            5 -> {
                val user = value as User?
                activity.binding.tvUserName.text =
                    user?.userName
                        ?: DataStoreSetup.getStringOrEmpty(2131755289)
                activity.binding.tvUserId.text =
                    user?.idNumber ?: DataStoreSetup.getStringOrEmpty(
                        2131755289
                    )

                //头像设置
                val avatarView = activity.binding.ivProfilePhoto
                val imageLoader = Coil.imageLoader(avatarView.context)
                val request = ImageRequest.Builder(avatarView.context)
                request.data(user?.thumb ?: 2131558519)
                request.target(avatarView)
                request.placeholder(2131558519)
                request.error(2131558519)
                imageLoader.enqueue(request.build())

                // No user gives the fallback text. An AppState.user with isVip 6 or 7 gets a fixed
                // text even when an expiry exists. Otherwise a non-empty vipExpiredTime fills the
                // format string, and if there is none the text is empty.
                val text = if (user == null) DataStoreSetup.getStringOrEmpty(2131755289)
                else if (AppState.user?.isVip == 6 || AppState.user?.isVip == 7) {
                    DataStoreSetup.getStringOrEmpty(2131755084)
                } else {
                    if (user.vipExpiredTime.orEmpty().length > 0) {
                        DataStoreSetup.getStringOrEmpty(2131755310).format(user.vipExpiredTime)
                    } else ""
                }

                // Subscribers get a fixed status and a disabled grey button, ignoring the computed
                // text. Others get that text and an enabled gradient button.
                if (user != null && user.isSubscriberVip == 1) {
                    activity.binding.tvVipStatus.text = DataStoreSetup.getStringOrEmpty(2131755163)
                    activity.binding.button.text = DataStoreSetup.getStringOrEmpty(2131755244)
                    activity.binding.button.isEnabled = false
                    activity.binding.button.setTextColor(Color.parseColor("#999999"))
                    activity.binding.button.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#E6E3E4"))
                        .intoBackground()
                } else {
                    activity.binding.tvVipStatus.text = text
                    activity.binding.button.text = DataStoreSetup.getStringOrEmpty(2131755201)
                    activity.binding.button.isEnabled = true
                    activity.binding.button.setTextColor(Color.parseColor("#fafcfc"))
                    activity.binding.button.shapeDrawableBuilder
                        .setSolidGradientColors(
                            Color.parseColor("#FE9B86"),
                            Color.parseColor("#FC624E"),
                        )
                        .intoBackground()
                }
                val currentUser = AppState.user
                // Because && binds tighter than ||, the first id applies when the current user has
                // isVip 1 or AppState.user is null. The suffix is appended unless config.welfare
                // is 1, which includes the case where config is null.
                activity.binding.text2.text =
                    DataStoreSetup.getStringOrEmpty(
                        if (currentUser != null && currentUser.isVip == 1
                            || AppState.user == null
                        ) 2131755312 else 2131755248
                    ).let { if (AppState.config?.welfare == 1) it else "$it${DataStoreSetup.getStringOrEmpty(2131755313)}" }
            }
            else -> {
                val item = value as CashierDeskItem
                activity.selectedItem = item
                VipActivity.refreshSelection(activity)
            }
        }
        return Unit
    }
}
