/*
 * Handles read-screen events through one function object. The kind fixed at construction picks the
 * branch, and that branch casts the untyped argument, so each instance must receive only the
 * argument type its kind expects. Branches cover back navigation with a collect prompt, Google
 * sign-in results, catalog, entity, comic and chapter-list updates, chapter content paging, scroll
 * restores, cashier payment and VIP purchase. The content branches share activity.readRecords, a
 * map from chapter id to the list position where that chapter's content starts. Replacing,
 * appending and prepending content each keep those positions in step with the recycler view.
 */
package app.comic.read

import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.ReadCollectDialog
import state.AppState
import B5.ToastUtils
import app.downgrade.Analytics

internal class ReadPageCallback(
    val activity: ReadActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Kinds 0 to 11 are matched explicitly. Any other kind, such as the 12 passed by
        // setupPayDialog, falls to the else branch and treats the argument as a ProductDetail.
        when (kind) {
            0 -> {
                val callback = arg as OnBackPressedCallback
                val id = activity.comicId
                // The collect prompt appears only when the comic id is known and not yet in
                // AppState.readComicIds, and the comic is loaded with isFollow 0. In every other
                // case the screen finishes.
                if (id != null && id !in AppState.readComicIds) {
                    val comic = activity.comic
                    if (comic != null && comic.isFollow == 0) {
                        val config = com.lxj.xpopup.core.PopupInfo().apply {
                            kazuya = true
                            yuu = 0
                            mochizou = null
                            tanaka = null
                            weldenor = 0
                            shiori = true
                            mio = true
                            liyuu = false
                            tamako = false
                            midori = false
                            kana = false
                        }
                        val dialog = ReadCollectDialog(activity)
                        // The dialog's collect and cancel actions go to ReadPageActionHandler
                        // kinds 5 and 6. The return below skips finish, so the screen stays open
                        // while the dialog shows.
                        dialog.collectModel = ReadPageActionHandler(activity, 5)
                        dialog.cancelModel = ReadPageActionHandler(activity, 6)
                        dialog.popupInfo = config
                        dialog.show()
                        return
                    }
                }
                activity.finish()
            }
            1 -> {
                val account = arg as GoogleSignInAccount
                Log.i("Permen_Comic", "Google Login , email = ${account.email}")
                activity.getUserViewModel().loginWithGoogle(account.idToken ?: "")
            }
            2 -> {
                val error = arg as String?
                Log.e("Permen_Comic", "Google Login Failed: Error = $error")
                // A null error is printed as "null" by the string template, both in the log and
                // after the colon in the toast.
                ToastUtils.showToast("${activity.getString(com.dratedor.oversea.comic.R.string.login_failed)}:$error")
            }
            3 -> {
                val catalogList = arg as List<*>
                activity.catalogItems = catalogList
            }
            4 -> {
                val entity = arg as ComicEntity?
                activity.comicEntity = entity
                // Opened from the chapter list, the chosen chapter is kept. Otherwise the entity's
                // chapter wins, falling back to the current one when entity or its chapter is null.
                if (!activity.fromChapterList) {
                    activity.chapterId = entity?.chapterId ?: activity.chapterId
                }
                val cId = activity.comicId
                val chId = activity.chapterId
                // The chapter loads only when both ids are non-null and non-empty, so a missing
                // chapter from both the entity and the activity loads nothing.
                if (!cId.isNullOrEmpty() && !chId.isNullOrEmpty()) {
                    activity.getReadViewModel().loadChapter(cId, chId, false)
                }
            }
            5 -> {
                val comic = arg as Comic?
                activity.comic = comic
                // A null comic is still stored, but the follow icon and catalog dialog are then
                // left unchanged. The icon shows collected only for isFollow 1, and the catalog is
                // reversed only for isEnd 1.
                if (comic != null) {
                    activity.binding.playerBinding.followIcon.setImageResource(
                        if (comic.isFollow == 1) com.dratedor.oversea.comic.R.drawable.ic_collect else com.dratedor.oversea.comic.R.drawable.ic_uncollect
                    )
                    activity.catalogDialog?.let { dialog ->
                        dialog.comicTitle = comic.title
                        dialog.reversed = comic.isEnd == 1
                    }
                }
            }
            6 -> {
                val result = arg as DetailWithCode?
                activity.firstLoad = result?.code == 200

                val detail = result?.detail
                if (detail != null) {
                    // The new chapter replaces the shown content, so its record starts at position
                    // 0 before the content is set and the view scrolls to the top.
                    activity.readRecords[detail.chapterId] = 0
                    detail.content?.let { list ->
                        com.drake.brv.utils.RecyclerUtils.d(activity.binding.readView, list)
                        activity.loadContent(0)
                        activity.binding.readView.scrollToPosition(0)
                    }
                }

                // Both indicators are ended whatever the result, including a null result or
                // detail.
                activity.binding.refreshLayout.finishRefresh()
                activity.binding.refreshLayout.finishLoadMore()

                // Code 201 (locked) reopens the current chapter once loading has ended, or on a first
                // load the chapter asked for, so that its pay or login popup shows.
                if (result?.code == 201) {
                    // The current chapter is tried first, then the first entry in chapterList
                    // whose chapter_id matches chapterId. If both are missing, nothing opens.
                    val chapter = activity.currentChapter ?: activity.chapterList?.firstOrNull { it.chapter_id == activity.chapterId }
                    if (chapter != null) {
                        activity.openChapter(chapter)
                    }
                }
            }
            7 -> {
                val detail = arg as ChapterDetail?
                if (detail != null) {
                    // the appended chapter starts at the current end of the list
                    activity.readRecords[detail.chapterId] = com.drake.brv.utils.RecyclerUtils.bindingAdapter(activity.binding.readView).weldenor()
                    detail.content?.let { list -> com.drake.brv.utils.RecyclerUtils.addModels(activity.binding.readView, list) }
                }
                // Only load-more is ended, because this branch adds content at the bottom.
                activity.binding.refreshLayout.finishLoadMore()
            }
            8 -> {
                val detail = arg as ChapterDetail?
                if (detail != null) {
                    // chapters already shown move down by the inserted chapter's size
                    for (entry in activity.readRecords.entries) {
                        // Every existing start shifts by the inserted size. For example, with 12
                        // inserted items, a chapter at 0 moves to 12 and one at 30 moves to 42.
                        entry.setValue(detail.content!!.size + entry.value)
                    }
                    val chId = detail.chapterId
                    activity.readRecords[chId] = 0
                    detail.content?.let { list ->
                        com.drake.brv.utils.RecyclerUtils.addModels(activity.binding.readView, list, false, 0)
                        // After inserting at index 0, the item that was first now sits at index
                        // list.size, so the view stays on what the reader was seeing.
                        activity.binding.readView.scrollToPosition(list.size)
                    }
                }
                // Only refresh is ended, because this branch adds content at the top.
                activity.binding.refreshLayout.finishRefresh()
            }
            9 -> {
                (arg as List<Chapter>?)?.let { list ->
                    activity.chapterList = list
                    // A locked first chapter answered before the list came: open it now, so that its pay or
                    // login popup shows (code 201 above found no chapter to open).
                    if (!activity.firstLoad && activity.currentChapter == null) {
                        list.firstOrNull { it.chapter_id == activity.chapterId }?.let { activity.openChapter(it) }
                    }
                    activity.catalogDialog?.let { dialog ->
                        val loggedOutOrPaid = AppState.user?.isVip == 1 || AppState.user == null
                        val hasPaid = if (loggedOutOrPaid) list.any { it.svip == 1 } else false
                        dialog.showScrollTop = hasPaid

                        val isGuest = AppState.user == null
                        val isPaid = AppState.user?.isVip == 1
                        val toDisplay = list.filter { it.svip == 0 }
                        // VIP users and guests see only svip 0 chapters, while logged-in non-VIP
                        // users see the full list. For example, 5 chapters with 2 svip ones show 3
                        // or 5.
                        dialog.displayChapters = if (isPaid || isGuest) toDisplay else list
                        dialog.binding?.rvComicCatalog?.let { view -> com.drake.brv.utils.RecyclerUtils.d(view, dialog.displayChapters) }
                    }
                    // The checked index is set after the list changes, so it refers to the newly
                    // stored chapter list.
                    activity.catalogDialog?.check = activity.getCurrentChapterIndex()
                }
            }
            10 -> {
                val number = (arg as Number).toFloat()
                activity.currentContent?.let { content ->
                    val offset = number.toInt()
                    // The offset is truncated toward zero, so 3.7 becomes 3. A chapter recorded at
                    // 42 with offset 5 scrolls to 47, and a chapter without a record is taken to
                    // start at 0.
                    activity.binding.readView.scrollToPosition((activity.readRecords.get(content.id) ?: 0) + offset)
                }
            }
            11 -> {
                val item = arg as CashierDeskItem
                // The item is stored on the activity before submitPayment runs, so it is already
                // set during that call.
                activity.cashierItem = item
                activity.submitPayment()
            }
            else -> {
                val product = arg as ProductDetail
                // A logged-out user only gets the login dialog and no order is created. A
                // logged-in user has payCode set from the product id before the order is created
                // with it. The click event is logged and reported in both cases.
                if (AppState.user == null) {
                    activity.loginDialog.show()
                }
                if (AppState.user != null) {
                    activity.payCode = product.id
                    activity.getPayViewModel().createOrder(activity.payCode)
                }
                val params = mapOf("payNow" to "clickPayNow")
                Analytics.logEvent("readPageVipClick", params)
                Analytics.report("readPageVipClick", params)
            }
        }
    }
}
