/*
 * Runs one reading-screen action, chosen by the constructor's action code, when invoked with no
 * arguments. The branches call into ReadActivity to load the next or previous chapter, open the
 * catalog popup, follow or unfollow through the read view model, open the VIP or gold pages,
 * toggle auto-buy, unlock a chapter, or reload coupons and orders. Several branches also send
 * click events through two aliases of the same Analytics class.
 */
package app.comic.read

import android.content.Intent
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import com.lxj.xpopup.enums.PopupPosition as PopupSide
import state.AppState
import app.downgrade.Analytics as EventLogger
import app.downgrade.Analytics as EventTracker

/**
 * Codes 0 to 10 match the constants below. Any other value reloads orders through the pay view
 * model.
 */
class ReadPageActionHandler(private val activity: ReadActivity, private val action: Int) : () -> Unit {
    
    companion object {
        private const val NEXT = 0
        private const val PREVIOUS = 1
        private const val CHAPTER_LIST = 2
        private const val FOLLOW = 3
        private const val VIP = 4
        private const val READ_VM = 5
        private const val FINISH = 6
        private const val PAY_SUCCESS = 7
        private const val KEY = 8
        private const val PAY_ERROR = 9
        private const val USER = 10
    }
    
    override fun invoke() {
        when (action) {
            NEXT -> {
                ReadActivity.defaultState
                var nextChapter: Chapter? = null
                val chapterList = activity.chapterList
                if (chapterList != null) {
                    val index = activity.getCurrentChapterIndex()
                    // Only a chapter with a successor yields one. In a 5-chapter list, index 3
                    // gives chapter 4, while index 4 or a negative index leaves nextChapter null,
                    // and loadChapter receives null.
                    if (index >= 0 && index < chapterList.size - 1) {
                        nextChapter = chapterList[index + 1]
                    }
                }
                activity.loadChapter(nextChapter, true)
            }
            PREVIOUS -> {
                ReadActivity.defaultState
                activity.loadChapter(activity.getPreviousChapter(), true)
            }
            CHAPTER_LIST -> {
                EventTracker.track("readPageClick", mapOf("details" to "clickCatalog"))
                ReadActivity.defaultState
                val popupConfig = PopupConfig().apply {
                    dismissOnBackPressed = true
                    dismissOnTouchOutside = true
                    autoDismiss = true
                    maxWidth = 0
                    atView = null
                    hasShadowBg = true
                    requestFocus = true
                    destroyOnDismiss = true
                    enableDrag = true
                    position = PopupSide.Left
                    animationMode = 1
                }
                // The popup config is built first, but if the activity has no catalog dialog the
                // action ends here without showing anything.
                val dialog = activity.catalogDialog ?: return
                dialog.popupInfo = popupConfig
                dialog.show()
            }
            FOLLOW -> {
                // Nothing happens until the comic is set. An isFollow of 0 makes the click follow,
                // and any other value unfollows.
                activity.comic?.let { comic ->
                    if (comic.isFollow == 0) {
                        EventTracker.track("readPageClick", mapOf("collect" to (activity.comicId ?: "")))
                        val vm = activity.getReadViewModel()
                        vm.request({ FollowRequest(vm, comic.id) }, { FollowSuccess(vm) }, onComplete = { FollowError(vm) })
                    } else {
                        EventTracker.track("readPageClick", mapOf("collectCancel" to "clickCancelCollect"))
                        val vm = activity.getReadViewModel()
                        // On unfollow success, followState is set to false before the loading
                        // state is cleared. Completion clears the loading state as well.
                        vm.request({ vm.ComicTagFetcher(comic.id) }, { vm.followState.value = false; ClearLoadingWithEvent(vm, null).asSuspend<Any?>()(it) }, onComplete = ClearLoadingOnSuspend(vm, null).asSuspend0())
                    }
                }
            }
            VIP -> {
                EventTracker.track("comicFoldClick", mapOf("chapterClick" to (activity.comicId ?: "")))
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("from", "chapterClick")
                activity.startActivity(intent)
            }
            READ_VM -> {
                ReadActivity.defaultState
                val vm = activity.getReadViewModel()
                val comicId = activity.comicId ?: ""
                // Fetches chapters for the comic id, or for an empty id when none is set. Success
                // runs AutoUnlockOnce, and an error runs AutoUnlockRetry.
                vm.request({ ChapterFetcher(vm, comicId).run() }, { AutoUnlockOnce(vm).run() }, onError = { AutoUnlockRetry(vm).run() })
            }
            FINISH -> {
                activity.finish()
            }
            PAY_SUCCESS -> {
                val currentUser = AppState.user
                if (currentUser != null) {
                    activity.loadingDialog.show()
                    // Flips auto-buy: an autoBuy of 1 sends "0", and any other value sends "1".
                    // The loading dialog is shown first, and nothing is sent without a user.
                    if (currentUser.autoBuy == 1) {
                        activity.getPayViewModel().setAutoBuy("0")
                    } else {
                        activity.getPayViewModel().setAutoBuy("1")
                    }
                }
                mapOf("autoUnlock" to "clickAutoBuy").let {
                    EventLogger.log("readPageVipClick", it)
                    EventTracker.track("readPageVipClick", it)
                }
            }
            KEY -> {
                // AppState.user is read again below, and the unlock runs only if it is non-null at
                // that point.
                if (AppState.user == null) {
                    activity.loginDialog.show()
                }
                val currentUser = AppState.user
                if (currentUser != null) {
                    activity.pendingChapter?.let { chapter ->
                        if (currentUser.score < chapter.price) {
                            val intent = Intent(activity, GoldActivity::class.java)
                            intent.putExtra("from", "read")
                            intent.putExtra("comic_id", activity.comicId ?: "")
                            if (activity.enterFrom == "updatePage" || activity.enterFrom == "updatePageGuess") {
                                intent.putExtra("enter_gold_from", activity.enterFrom)
                            }
                            activity.startActivity(intent)
                        } else {
                            activity.getPayViewModel().unlockChapter(chapter.work_id.toString(), chapter.chapter_id.toString())
                        }
                    }
                }
                // The click is logged even when there is no user or pending chapter.
                mapOf("coin" to "clickCoinUnlock").let {
                    EventLogger.log("readPageVipClick", it)
                    EventTracker.track("readPageVipClick", it)
                }
            }
            PAY_ERROR -> {
                ReadActivity.defaultState
                activity.getCouponViewModel().loadCoupon(false)
                activity.sourceTag = "readPage"
            }
            USER -> {
                // Clears the coupon float view before refreshing the pay view model.
                ReadActivity.updateCouponFloatView(activity, null)
                activity.getPayViewModel().refresh()
            }
            else -> {
                ReadActivity.defaultState
                activity.getPayViewModel().loadOrders()
            }
        }
    }
}
