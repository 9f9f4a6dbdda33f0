/*
 * Packs unrelated two-argument callbacks into one class and picks the body by the variant number
 * given at construction. The receiver's type depends on the variant: an activity, a dialog, a
 * refresh layout, a channel, a function or a billing owner, each cast where it is used. Several
 * variants set up a list adapter in the same order: register a layout selector for the model type,
 * set the create block, call onCreateChanged, set the bind block, then wire a click. Other
 * variants forward login data, push a changed set into a channel, run a plain callback or start
 * purchase handling.
 */
package B8

import com.drake.brv.BindingAdapter as BindingListAdapter
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult as BillingResponse
import setup.ProductSetupBlock as AdapterBindBlock
import callbacks.ThreeArgLambda as BindBlock
import I6.ItemClickLambda as ClickBlock
import callbacks.TwoArgLambda as OwnerClickBlock
import kotlinx.coroutines.channels.SendChannel as EventChannel
import com.drake.brv.PageRefreshLayout
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.oversea.comic.view.dialog.GoldDialog
import billing.GooglePayer as BillingOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import language.LanguageCreateBlock
import language.LanguageLayoutSelector
import org.json.JSONObject
import w7.ItemBindingFunction as PayCreateBlock
import w7.RecommendListLambda as PayLayoutSelector
import purchase.PurchasesUpdateTask
import reflect.TypeLookup
import refresh.RefreshStatus as RefreshPhase
import helper.ItemHelper as SetupChecks
import java.util.concurrent.atomic.AtomicReference

/**
 * A wrong pairing of variant and receiver fails only at call time, with a ClassCastException from
 * the cast in that branch.
 */
class MultiplexLambda
    (@JvmField val variant: Int,
     @JvmField val receiver: Any?
    ) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val count = (p1 as Number).toInt()
                throw UnsupportedOperationException("kotlinx.coroutines flow context check: a library internal, not part of this build")
            }
            1 -> {
                // p1 is the user info object and is only logged; p2 is the string handed to the
                // user view model's login call.
                p1 as JSONObject
                p2 as String
                Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $p1")
                (receiver as MainActivity).userViewModel.facebookLogin(p2)
                return Unit
            }
            2 -> {
                p2 as Int
                throw UnsupportedOperationException("Compose content lambda: a library internal, not part of this build")
                return Unit
            }
            3 -> {
                AtomicReference<Any?>(null)
                throw UnsupportedOperationException("Compose text input session: a library internal, not part of this build")
            }
            4 -> {
                // Puts the layout into the refreshing phase, then passes the layout itself to
                // weldenor.
                val layout = receiver as PageRefreshLayout
                // Left out: `if (layout.E0) layout.h = false` (load-more switched off while the state page
                // refreshes): E0 and h are fields of the library's compiled refresh layout; the served
                // SmartRefreshLayout 3.0.0-alpha has only a setter for that flag (setEnableLoadMore, no
                // getter) and the stand-in has no load-more switch.
                layout.meihaku(RefreshPhase.REFRESHING)
                layout.weldenor(layout)
                return Unit
            }
            5 -> {
                p1 as Set<*>
                throw UnsupportedOperationException("Compose snapshot state observer: a library internal, not part of this build")

                return Unit
            }
            6 -> {
                throw UnsupportedOperationException("Compose modifier fold: a library internal, not part of this build")
            }
            7 -> {
                throw UnsupportedOperationException("Compose vertical alignment: a library internal, not part of this build")
            }
            8 -> {
                throw UnsupportedOperationException("Compose alignment: a library internal, not part of this build")
            }
            9 -> {
                throw UnsupportedOperationException("Compose horizontal alignment: a library internal, not part of this build")
            }
            10 -> {
                (p1 as BindingListAdapter).let setup@ {
                // isInterfaceModel decides whether the SwitchLanguage type goes into
                // interfaceTypes or itemTypes; either way it maps to a LanguageLayoutSelector that
                // differs only in its second argument.
                if (SetupChecks.isInterfaceModel(it, "\$this\$setup", p2 as RecyclerView, "it", SwitchLanguage::class.java)) {
                    it.interfaceTypes[TypeLookup.typeFor(SwitchLanguage::class.java)] = LanguageLayoutSelector(2, 0)
                } else {
                    it.itemTypes[TypeLookup.typeFor(SwitchLanguage::class.java)] = LanguageLayoutSelector(2, 1)
                }
                it.createBlock = LanguageCreateBlock.INSTANCE
                // onCreateChanged is called right after createBlock is replaced and before the
                // bind block and click handler are set.
                it.onCreateChanged()
                it.bindBlock = BindBlock(4, it, receiver as SwitchLanguageActivity)
                // The listener is registered for the one view id in the array; ClickBlock is built
                // with the adapter and 1, while the cashier setup below passes 2.
                it.onClick(intArrayOf(2131231564), ClickBlock(it, 1))
                }
                return Unit
            }
            11 -> {
                p1 as Set<Any>
                throw UnsupportedOperationException("Compose recomposer invalidation: a library internal, not part of this build")
                return Unit
            }
            12 -> {
                p1 as Set<*>

                (receiver as EventChannel<Any?>).trySend(p1)
                return Unit
            }
            13 -> {
                p2 as Int?
                throw UnsupportedOperationException("its task (DeferredTask 28 posted through CrashShieldGuard) has no class in this build")
                return Unit
            }
            14 -> {
                (receiver as () -> Unit).invoke()
                return Unit
            }

            15 -> {
                (p1 as BindingListAdapter).let setup@ {
                    // Same setup as the language list, but for CashierDeskItem: the selector's
                    // second argument is 2 for interface models and 3 otherwise, with the cashier
                    // create block and a BindBlock tied to the dialog.
                    if (SetupChecks.isInterfaceModel(it, "\$this\$setup", p2 as RecyclerView, "it", CashierDeskItem::class.java)) {
                        it.interfaceTypes[TypeLookup.typeFor(CashierDeskItem::class.java)] = PayLayoutSelector(2, 2)
                    } else {
                        it.itemTypes[TypeLookup.typeFor(CashierDeskItem::class.java)] = PayLayoutSelector(2, 3)
                    }
                    it.createBlock = PayCreateBlock.cashierDeskBinder
                    it.onCreateChanged()
                    it.bindBlock = BindBlock(8, it, receiver as CashierDeskDialog)
                    it.onClick(intArrayOf(2131230911), ClickBlock(it, 2))
                }
                return Unit
            }

            16 -> {
                (p1 as BindingListAdapter).let setup@ {
                    // For ProductDetail the selector gets 4 or 5; unlike the other setups, the
                    // bind block is an AdapterBindBlock over the adapter, and the click block
                    // carries the GoldDialog.
                    if (SetupChecks.isInterfaceModel(it, "\$this\$setup", p2 as RecyclerView, "it", ProductDetail::class.java)) {
                        it.interfaceTypes[TypeLookup.typeFor(ProductDetail::class.java)] = PayLayoutSelector(2, 4)
                    } else {
                        it.itemTypes[TypeLookup.typeFor(ProductDetail::class.java)] = PayLayoutSelector(2, 5)
                    }
                    it.createBlock = PayCreateBlock.goldBinder
                    it.onCreateChanged()
                     it.bindBlock =  AdapterBindBlock(
                        it,
                        2
                    )
                    it.onClick(
                        intArrayOf(2131231112),
                        OwnerClickBlock(10, receiver as GoldDialog, it)
                    )
                }
                return Unit
            }

            else -> {
                // The default branch handles a purchases update: p1 is the billing result and p2
                // the purchase list, which may be null, in which case the log prints null for its
                // size.
                p1 as BillingResponse
                p2 as List<*>?
                Log.d(
                    "DrateDorPay",
                    "onPurchasesUpdatedListener billingResult = $p1 purchasesSize = ${p2?.size}"
                )
                // A new MainScope is made for each callback, and PurchasesUpdateTask is launched
                // on Dispatchers.IO with default start, so this returns Unit at once without
                // waiting for the task.
                val scope = MainScope()
                scope.launch(
                    Dispatchers.IO,
                    CoroutineStart.DEFAULT,
                    PurchasesUpdateTask(p2, p1, (receiver as BillingOwner), null)
                )
                return Unit
            }
        }
    }
}
