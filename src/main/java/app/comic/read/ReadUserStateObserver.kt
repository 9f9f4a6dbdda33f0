package app.comic.read

import app.comic.task.LoginUtils
import B6.BaseEvent
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The reader's reaction to a changed user: the loading dialog closes and the update list reloads.
 * Only on a signed-out to signed-in change is the comic reloaded, the pay dialog closed and the
 * chapter waiting for the sign-in opened again (its lock is checked again there). A subscriber
 * user is announced with event 1064. [wasLoggedIn] holds the previous sign-in state. [kind] is the
 * number the caller passes with it; it changes nothing here.
 */
class ReadUserStateObserver(
    val kind: Int,
    private val activity: ReadActivity,
    private val wasLoggedIn: Ref.BooleanRef,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val user = value as User?
        if (activity.loadingDialog.isShow) {
            activity.loadingDialog.dismiss()
        }
        activity.comicId?.let {
            activity.readViewModel.loadChapterPreview(it)
        }
        if (!wasLoggedIn.element && LoginUtils.isLoggedIn()) {
            val comicId = activity.comicId
            if (!comicId.isNullOrEmpty()) {
                activity.readViewModel.refreshComic(comicId)
            }
            val payDialog = activity.payDialog
            if (payDialog.isShow && LoginUtils.isLoggedIn()) {
                payDialog.dismiss()
            }
            activity.loadChapter(activity.pendingChapter, true)
        }
        if (user != null && user.isSubscriberVip == 1) {
            EventBus.getDefault().post(BaseEvent(1064, false))
        }
        wasLoggedIn.element = LoginUtils.isLoggedIn()
    }
}
