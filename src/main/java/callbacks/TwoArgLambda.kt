/*
 * Routes two-argument callbacks to per-screen handlers picked by caseIndex; owner holds the screen
 * or dialog, and extra holds an adapter or a model. Most cases are row clicks from a
 * BindingAdapter. They receive the view holder and position, read the row model through
 * HolderOutline.modelOf, and then call miyako on the adapter, start activities, dismiss dialogs or
 * report analytics events. Case 4 instead stores coroutine context elements into an array. invoke
 * returns Unit unless a branch throws.
 */
package callbacks


import k7.SettingDialogAction as CancelAction
import B6.BaseEvent as BusEvent
import W6.CollectFragment
import http.DispatchLambda as ConfirmAction
import X6.HistoryFragment
import O6.HomeFragment as HomePage
import helper.ItemHelper as HolderOutline
import res.ResUtils as ResText
import runnables.DialogRunnable
import app.downgrade.Analytics as EventTracker
import app.downgrade.Analytics as PurchaseTracker

import android.content.Intent
import android.net.Uri

import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.SettingButton
import com.dratedor.oversea.comic.model.adapter.TagCheck
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.GoldDialog
import com.dratedor.oversea.comic.view.dialog.PayDialog

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref


import org.greenrobot.eventbus.EventBus

/**
 * owner and extra are cast differently in each case, so they must match caseIndex. For example,
 * case 2 needs a CollectFragment owner and a BindingAdapter extra; any other type throws
 * ClassCastException.
 */
class TwoArgLambda(
    @JvmField val caseIndex: Int,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders the arguments: the lifecycle owner becomes owner and the adapter becomes extra.
     */
    constructor(adapter: com.drake.brv.BindingAdapter, lifecycleOwner: androidx.lifecycle.LifecycleOwner, caseIndex: Int) :
        this(caseIndex, lifecycleOwner, adapter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Tag click: firstLoad is cleared on every click, but miyako(position, true) runs
                // only when the TagCheck read from the holder is unchecked. The position argument
                // is only cast; the holder's absoluteAdapterPosition is used instead.
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (p2 as Number).toInt()
                (owner as CatalogActivity).firstLoad = false
                if (!holder.kazuya<TagCheck>().check) {
                    (extra as com.drake.brv.BindingAdapter).miyako(holder.absoluteAdapterPosition, true)
                }
            }
            1 -> run {
                p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                (p2 as Number).toInt()
                // The row model is not read here; the title, and the id turned into a string, come
                // from the TypeHorizontal stored in extra.
                val horizontal = extra as TypeHorizontal
                val title = horizontal.title
                val id = horizontal.id.toString()
                (owner as HomePage).openSeeMore(title, id)
            }
            2 -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val comic = HolderOutline.modelOf(p2 as Number, holder, "\$this\$onClick") as Comic
                // isNew is kept in a local before the comic is reset, so enter_from can still send
                // collectNew for this click.
                val isNew = comic.isNew
                val adapter = extra as com.drake.brv.BindingAdapter
                val fragment = owner as CollectFragment
                // Clearing the flag redraws the row and posts BusEvent 1066 with whether any comic
                // is still new. With flags [1, 1], the first click posts true and clicking the
                // other posts false.
                if (isNew == 1) {
                    comic.isNew = 0
                    adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                    val hasNew = fragment.comics.any { it.isNew == 1 }
                    EventBus.getDefault().post(BusEvent(1066, hasNew))
                }
                // In edit mode the click only passes the inverse of checked to miyako. Otherwise
                // ReadActivity opens at the comic's firstChapterId.
                if (fragment.isEditing) {
                    val checked = comic.checked
                    adapter.miyako(holder.absoluteAdapterPosition, !checked)
                } else {
                    val intent = Intent(fragment.requireActivity(), ReadActivity::class.java)
                    intent.putExtra("comic_id", comic.id)
                    intent.putExtra("chapter_id", comic.firstChapterId)
                    intent.putExtra("enter_from", if (isNew == 1) "collectNew" else "collectPage")
                    fragment.startActivity(intent)
                }
            }
            3 ->  {
                val item = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val goldChapters = HolderOutline.modelOf(p2 as Number, item, "\$this\$onClick") as ComicEntity
                with(owner as HistoryFragment){
                    // In edit mode the inverse of checked goes to miyako and invoke returns at
                    // once, so no ReadActivity is started.
                    if (this.isEditing) {
                        (extra as com.drake.brv.BindingAdapter).miyako(item.absoluteAdapterPosition, !goldChapters.checked)
                        return Unit
                    }
                    val intent = Intent(requireActivity(), ReadActivity::class.java)
                    // comicId and chapterId are sent as strings through toString.
                    intent.putExtra("comic_id", goldChapters.comicId.toString())
                    intent.putExtra("chapter_id", goldChapters.chapterId.toString())
                    intent.putExtra("enter_from", "historyPage")
                    startActivity(intent)
                }
            }
            4 -> {
                p1 as Unit
                val a = p2 as CoroutineContext.Element
                val atmost = extra as Ref.IntRef
                // Each call writes the element at the IntRef's current value and then increments
                // it, so three calls starting at 0 fill slots 0, 1 and 2. Too many calls for the
                // array's length throw ArrayIndexOutOfBoundsException.
                val index = atmost.element++
                (owner as Array<CoroutineContext?>)[index] = a
            }
            5 -> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val title = (HolderOutline.modelOf(p2 as Number, holder, "\$this\$onClick") as SettingButton).title
                val activity = owner as SettingActivity
                // The row title is compared with several resource strings in turn. A title
                // matching none does nothing, and only some of the branches report a setPageClick
                // event.
                if (title == ResText.getString(2131755078)) {
                    activity.startActivity(Intent(activity, AccountSecurityActivity::class.java))
                    EventTracker.report("setPageClick",
                        mapOf(Pair("safetyClick", "click")))
                } else if (title == ResText.getString(2131755099)) {
                    val popupInfo = com.lxj.xpopup.core.PopupInfo()
                    popupInfo.liyuu = true
                    popupInfo.tamako = true
                    popupInfo.kazuya = true
                    popupInfo.yuu = 0
                    popupInfo.mochizou = null
                    popupInfo.tanaka = null
                    popupInfo.midori = true
                    popupInfo.kana = true
                    popupInfo.weldenor = 0
                    popupInfo.shiori = true
                    popupInfo.mio = true
                    // The cancel action is built from the activity alone, while the confirm action
                    // also gets this holder and the adapter from extra. The setPageClick event is
                    // reported right after miwatasu is called, without waiting for either action.
                    val centerTipDialog = CenterTipDialog(activity)
                    centerTipDialog.title = ResText.getString(2131755100)
                    centerTipDialog.cancelListener = CancelAction(activity, 0)
                    centerTipDialog.confirmListener = ConfirmAction(activity, holder, extra as com.drake.brv.BindingAdapter, 5)
                    centerTipDialog.kaori = popupInfo
                    centerTipDialog.miwatasu()
                    EventTracker.report("setPageClick",
                        mapOf(Pair("cacheClick", "click")))
                } else if (title == ResText.getString(2131755176)) {
                    // Opens a fixed https URI through ACTION_VIEW and reports no event.
                    val uri =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    val action = Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                    activity.startActivity(action)
                } else if (title == ResText.getString(2131755077)) {
                    activity.startActivity(Intent(activity, AboutActivity::class.java))
                    EventTracker.report("setPageClick",
                        mapOf(Pair("usClick", "click")))
                } else if (title == ResText.getString(2131755095)) {
                    val intent = Intent(activity, SwitchLanguageActivity::class.java)
                    activity.startActivity(intent)
                } else if (title == ResText.getString(2131755141)) {
                    activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                }
            }
            // Kinds 6, 7 and 9 were Compose composition internals (the composer's groups and
            // composition locals); Compose is not in this build, so nothing reaches them.
            6, 7, 9 -> throw UnsupportedOperationException("Compose callback $caseIndex is not in this build")
            8-> run {
                val kazuya = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val tag = HolderOutline.modelOf(p2 as Number, kazuya, "\$this\$onClick") as ProductDetail
                // miyako runs only for an unchecked product, but selectProduct and both tracking
                // calls run on every click, so clicking a selected product again reports again.
                if (!tag.checked) {
                    (extra as com.drake.brv.BindingAdapter).miyako(kazuya.absoluteAdapterPosition, true)
                }
                val activity = owner as VipActivity
                VipActivity.selectProduct(activity, tag)
                // For a price that prints as 4.99, the map holds vip_4.99 to clickVip4.99. Both
                // tracker aliases name the same Analytics class, so the map goes to its track and
                // then its report.
                val hashMapOf = mapOf(
                    Pair("vip_" + tag.price,
                        "clickVip" + tag.price)
                )
                PurchaseTracker.track("vipPageClick", hashMapOf)
                EventTracker.report("vipPageClick", hashMapOf)
            }
            10-> {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val tag = HolderOutline.modelOf(p2 as Number, holder, "\$this\$onClick") as ProductDetail
                // A more item dismisses the GoldDialog with DialogRunnable 4 and selects nothing.
                // An already checked product does nothing at all. Only a product that is newly
                // checked is reported, for example koinPayWindowClick to koin_4.99.
                if (tag.isMoreItem){
                    val view: BasePopupView = owner as GoldDialog
                    view.dismissWith(DialogRunnable(4, holder, view))
                }
                else if (!tag.checked) {
                    (extra as com.drake.brv.BindingAdapter).miyako(holder.absoluteAdapterPosition, true)
                    val hashMapOf = mapOf(
                        Pair("koinPayWindowClick",
                            "koin_" + tag.price)
                    )
                    EventTracker.report("pageClick", hashMapOf)
                }
            }
            else -> run {
                val holder = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
                val tag = HolderOutline.modelOf(p2 as Number, holder, "\$this\$onClick") as ProductDetail
                // For the PayDialog, the product is checked if needed, and then the dialog is
                // dismissed with DialogRunnable 5 carrying the product.
                if (!tag.checked) {
                    (extra as com.drake.brv.BindingAdapter).miyako(holder.absoluteAdapterPosition, true)
                }
                val view: BasePopupView = owner as PayDialog
                view.dismissWith(DialogRunnable(5, view, tag))
                // Here the value has an underscore: a price of 4.99 gives vip_4.99 to
                // clickVip_4.99, and the map is sent under readPageVipClick.
                val hashMapOf = mapOf(
                    Pair("vip_" + tag.price,
                        "clickVip_" + tag.price)
                )
                PurchaseTracker.track("readPageVipClick", hashMapOf)
                EventTracker.report("readPageVipClick", hashMapOf)
            }
        }
        // The only value invoke returns is Unit, either here or from the early return in the
        // history edit mode.
        return Unit
    }
}
