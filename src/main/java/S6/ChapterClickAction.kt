/*
 * One class serves three roles, chosen by index. Any index other than 0 or 1 sets up a BRV
 * BindingAdapter for the chapter list: it registers item types for Chapter and String, the bind
 * callback and two click handlers, which are new instances with index 0 and 1. Index 0 reports an
 * analytics event and opens the VIP screen. Index 1 opens the reader for the clicked chapter
 * unless the chapter is SVIP-gated. Both click roles take the comic id and entry source from the
 * activity.
 */
package S6

import app.downgrade.Analytics
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.SVipChapterDialog
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import state.AppState

class ChapterClickAction : Lambda<Unit>, Function2<Any, Any, Unit> {

    val activity: ChapterListActivity
    /**
     * Selects the behaviour in invoke: 0 is the lock-icon click, 1 is the chapter-info click, and
     * anything else is adapter setup.
     */
    val index: Int

    constructor(activity: ChapterListActivity, index: Int) : super(2) {
        this.activity = activity
        this.index = index
    }

    /**
     * What holder is depends on index: a BindingViewHolder for the clicks and the BindingAdapter
     * itself for setup; model is not read.
     */
    override operator fun invoke(holder: Any, model: Any) {
        when (index) {
            0 -> {
                Analytics.report(
                    "comicFoldClick",
                    mapOf(Pair("renewPageClick", activity.comicId))
                )
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("from", "renewPageClick")
                activity.startActivity(intent)
            }

            1 -> {
                val chapter = (holder as BindingAdapter.BindingViewHolder).getModel<Chapter>()
                if (chapter.svip == 1) {
                    // SVIP chapters stay locked unless the user's VIP level is 7, 8 or 9
                    val vipLevel = AppState.user?.isVip
                    // A null user or a null level also fails this test, so it gets the SVIP
                    // dialog.
                    if (vipLevel != 7 && vipLevel != 8 && vipLevel != 9) {
                        XPopup.Builder(activity)
                            .asCustom(SVipChapterDialog(activity)).show()
                        Analytics.report(
                            "pageShow",
                            mapOf(Pair("upSvipPageShow",
                                activity.comicId)))

                        // Returning here skips opening ReadActivity for the locked chapter.
                        return
                    }
                }

                val intent = Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", activity.comicId)
                    // A missing chapter_id is sent as an empty string rather than left out.
                    putExtra("chapter_id", chapter.chapter_id ?: "")
                    putExtra("from_click_chapter_list", true)
                    putExtra("enter_from", activity.enterFrom)
                }
                activity.startActivity(intent)
            }

            else -> {
                val adapter = holder as BindingAdapter
                // Item types are registered in the interface pool when the model type is an interface
                if (Modifier.isInterface(Chapter::class.java.modifiers)) {
                    adapter.interfacePool[Chapter::class] = ItemLayoutProvider(2, 0)
                } else {
                    adapter.typePool[Chapter::class] = ItemLayoutProvider(2, 1)
                }
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[String::class] = ItemLayoutProvider(2, 2)
                } else {
                    adapter.typePool[String::class] = ItemLayoutProvider(2, 3)
                }
                // Every bound row goes through ChapterItemBinder, and both click handlers hold the
                // same activity as this setup.
                adapter.onBind(ChapterItemBinder.instance)
                adapter.onClick(R.id.iv_lock, block = ChapterClickAction(activity, 0))
                adapter.onClick(R.id.chapterInfo, block = ChapterClickAction(activity, 1))
            }
        }
    }
}
