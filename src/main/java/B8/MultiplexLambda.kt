package B8

import com.drake.brv.BindingAdapter as BindingListAdapter
import android.util.Log
import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.RecyclerView
import billing.BillingResponse
import binders.AdapterBindBlock
import binding.BindBlock
import binding.ClickBlock
import binding.OwnerClickBlock
import channels.EventChannel
import com.drake.brv.PageRefreshLayout
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.oversea.comic.view.dialog.GoldDialog
import common.BillingOwner
import common.MultiplexTask
import compose.ModifierFactory
import context.ContextElement
import coroutines.ChildLink
import coroutines.CoroutineDispatchers
import coroutines.DispatcherProvider
import coroutines.JobCore
import coroutines.JobHandle
import coroutines.JobKey
import coroutines.Waiter
import geometry.Offsets
import language.LanguageCreateBlock
import language.LanguageLayoutSelector
import mathutil.Rounding
import org.json.JSONObject
import w7.ItemBindingFunction as PayCreateBlock
import payment.PayLayoutSelector
import platform.ViewTextInputService
import purchase.PurchasesUpdateTask
import reflect.TypeLookup
import refreshstate.RefreshPhase
import runtime.Composer
import runtime.ComposerHelper
import runtime.Recomposition
import runtime.RunState
import app.events.CrashShieldGuard
import scope.ScopedCoroutine
import setup.SetupChecks
import snapshot.StateObserver
import tasks.DeferredTask
import textinput.TextInputSession
import textinput.TextInputState
import ui.Aligner
import ui.ComposedElement
import ui.EmptyModifier
import ui.HorizontalAligner
import ui.UiModifier
import ui.UiModifierElement
import ui.VerticalBias
import unit.Direction
import unit.PackedOffset
import unit.PackedSize
import java.util.concurrent.atomic.AtomicReference

class MultiplexLambda
    (@JvmField val variant: Int,
     @JvmField val receiver: Any?
    ) : Function2<Any?, Any?, Any?> {
    // Dispatches on variant; each branch casts p1, p2 and receiver to the types it expects, so a
    // wrong pairing fails with ClassCastException.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                // Fold step over the emitting context: returns count + 1 per element that matches
                // the collector's context, or Int.MIN_VALUE on a mismatch so the total can no
                // longer equal the expected size.
                val count = (p1 as Number).toInt()
                val element = p2 as ContextElement
                val key = element.key
                val collected = (receiver as CheckedCollector).collectContext.get(key)
                if (key === JobKey.INSTANCE) {
                    // For the job element, identity is not required; the emitting job must descend
                    // from the collector's job.
                    val expectedJob = collected as JobHandle?
                    // Walk up from the emitting job, skipping scoped coroutines
                    var job: JobHandle? = element as JobHandle
                    var emissionParent: JobHandle? = null
                    while (job != null) {
                        // Scoped coroutines are stepped over unless one of them is the expected
                        // job itself; the first other job found is taken as the emission parent.
                        if (job === expectedJob || job !is ScopedCoroutine) {
                            emissionParent = job
                            break
                        }
                        // With no parent link the walk ends, leaving emissionParent null, which
                        // matches only when the collector had no job.
                        val parentLink = JobCore.PARENT_HANDLE.get(job as JobCore) as ChildLink?
                        if (parentLink != null) {
                            job = parentLink.parent
                            continue
                        }
                        job = null
                    }
                    if (emissionParent !== expectedJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${expectedJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A job is counted only when the collector's context holds one, keeping the
                    // count aligned with the collector's context size.
                    return if (expectedJob != null) count + 1 else count
                }
                return if (element !== collected) Int.MIN_VALUE else count + 1
            }
            1 -> {
                p1 as JSONObject
                p2 as String
                Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $p1")
                (receiver as MainActivity).userViewModel.facebookLogin(p2)
                return Unit
            }
            2 -> {
                p1 as Composer
                p2 as Int
                // Skips only when the changed flags masked with 0b1011 equal 0b0010 and the
                // composer allows skipping; otherwise the body is composed.
                if (p2 and 0b1011 != 0b0010 || !p1.isSkipping()) {
                    ComposerHelper.defaultLocal
                    (receiver as androidx.compose.ui.platform.liyuu_2).liyuu(8, p1)
                } else {
                    p1.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val service = ViewTextInputService(receiver as AndroidComposeView)
                val state = TextInputState()
                AtomicReference<Any?>(null)
                return TextInputSession(state, service)
            }
            4 -> {
                val layout = receiver as PageRefreshLayout
                if (layout.E0) {
                    layout.h = false
                }
                layout.meihaku(RefreshPhase.REFRESHING)
                layout.weldenor(layout)
                return Unit
            }
            5 -> {
                p1 as Set<*>

                (receiver as StateObserver).let invoke@ {
                // Pending changes grow as null, then a single set, then a list of sets, so one
                // waiting set needs no list allocation.
                val ref = it.pendingChanges
                while (true) {
                    val current = ref.get()
                    val new = when (current) {
                        null -> p1
                        is Set<*> -> listOf(current, p1)
                        is List<*> -> current + listOf(p1)
                        else -> ComposerHelper.runtimeError("Unexpected notification")
                    }
                    // Retries when another thread replaced the value between get and
                    // compareAndSet, so no notification is lost.
                    if (ref.compareAndSet(current, new)) {
                        // A drain task is queued only when drainChanges returns true.
                        if (StateObserver.drainChanges(it)) {
                            val task = MultiplexTask(20, it)
                            it.executor.invoke(task)
                        }
                        return@invoke
                    }
                }
                }
                return Unit
            }
            6 -> {
                val acc = p1 as UiModifier
                var element: UiModifier = p2 as UiModifierElement
                // Composed elements are materialized with the receiver composer before chaining,
                // so the result holds only concrete elements.
                if (element is ComposedElement) {
                    val factory = element.factory as UiModifier.(Composer, Int) -> UiModifier
                    val composer = receiver as Composer
                    element = ModifierFactory.materialize(composer, factory.invoke(EmptyModifier.INSTANCE, composer, 0))
                }
                return acc.then(element)
            }
            7 -> {
                val packed = (p1 as PackedSize).packed
                // Places the content vertically: y = round((1 + bias) * height / 2), height from
                // the low 32 bits. Height 100 gives 0 at bias -1, 50 at 0 and 100 at 1; x is
                // always 0.
                return PackedOffset(Offsets.pack(0, Rounding.round((1 + (receiver as VerticalBias).bias) * ((packed and 0xffffffffL).toInt() / 2.0f))))
            }
            8 -> {
                val packed = (p1 as PackedSize).packed
                val direction = p2 as Direction
                return PackedOffset((receiver as Aligner).align(0L, packed, direction))
            }
            9 -> {
                val packed = (p1 as PackedSize).packed
                val direction = p2 as Direction
                // Width comes from the high 32 bits; only x is aligned and y stays 0.
                return PackedOffset(Offsets.pack((receiver as HorizontalAligner).align((packed shr 32).toInt(), direction), 0))
            }
            10 -> {
                (p1 as BindingListAdapter).let setup@ {
                // Interface models are registered in interfaceTypes and concrete classes in
                // itemTypes; each gets a different selector.
                if (SetupChecks.isInterfaceModel(it, "\$this\$setup", p2 as RecyclerView, "it", SwitchLanguage::class.java)) {
                    it.interfaceTypes[TypeLookup.typeFor(SwitchLanguage::class.java)] = LanguageLayoutSelector(2, 0)
                } else {
                    it.itemTypes[TypeLookup.typeFor(SwitchLanguage::class.java)] = LanguageLayoutSelector(2, 1)
                }
                it.createBlock = LanguageCreateBlock.INSTANCE
                // Called after createBlock is replaced so the adapter picks up the new block.
                it.onCreateChanged()
                it.bindBlock = BindBlock(4, it, receiver as SwitchLanguageActivity)
                it.onClick(intArrayOf(2131231564), ClickBlock(it, 1))
                }
                return Unit
            }
            11 -> {
                p1 as Set<Any>
                (receiver as Recomposition).let invoke@ {
                var waiter: Waiter? = null
                synchronized(it.stateLock) {
                    // Invalidations are recorded only while the run state is at least Idle;
                    // otherwise this set is dropped.
                    if ((it.state.value as RunState).compareTo(RunState.Idle) >= 0) {
                        it.invalidations.addAll(p1)

                        waiter = it.nextWaiter()
                    }
                }
                // Resumed after leaving the lock, so the waiter's continuation never runs while
                // stateLock is held.
                waiter?.resumeWith(Result.success(Unit))
                }
                return Unit
            }
            12 -> {
                p1 as Set<*>

                (receiver as EventChannel).offer( p1)
                return Unit
            }
            13 -> {
                p2 as Int?
                CrashShieldGuard.post(DeferredTask(28, p2, (receiver as List<*>)))
                return Unit
            }
            14 -> {
                (receiver as () -> Unit).invoke()
                return Unit
            }

            15 -> {
                (p1 as BindingListAdapter).let setup@ {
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
                p1 as BillingResponse
                // The purchases list may be null; the log then shows a null size.
                p2 as List<*>?
                Log.d(
                    "DrateDorPay",
                    "onPurchasesUpdatedListener billingResult = $p1 purchasesSize = ${p2?.size}"
                )
                // The update is handled off the calling thread, on the IO dispatcher in a fresh
                // scope.
                val scope = CoroutineDispatchers.newScope()
                CoroutineDispatchers.launch(
                    scope,
                    DispatcherProvider.io,
                    0,
                    PurchasesUpdateTask(p2, p1, (receiver as BillingOwner), null),
                    2
                )
                return Unit
            }
        }
    }
}
