package C7

import app.downgrade.Analytics
import android.content.Context
import android.os.Looper
import F1.kazuya_2
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import f.amerika_2
import f.kaori_2
import java.io.File
import k.yukari_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import q2.momoko
import rushiya.r_2
import z.l_2

/** Several merged no-argument lambdas; [kind] selects which body runs. */
class BillingLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The context is checked before the listener, so a missing context is reported
                // first even when both are missing.
                val listener = (second as GooglePayer).purchaseLoader.value as PurchasesUpdatedListener?
                val context = first as Context?
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                if (listener == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                kazuya_2(context, listener)
            }
            1 -> {
                val cache = first as K1.liyuu_2
                val metrics = cache.kazuya.tsugeru()
                // The metrics are read before the clear, so moving this line up would hand the
                // receiver data taken after the clear.
                cache.kazuya.clear()
                val receiver = second as A0.weldenor_2
                (receiver.misuzu as Function1<Any?, Any?>).invoke(metrics)
                Unit
            }
            2 -> {
                (first as BasePopupView).miwatasu()
                val params = mapOf(
                    "loginPageShow" to "showSuccess",
                    "loginPageShowLocation" to "coinPage"
                )
                Analytics.logEvent("pageShow", params)
                Unit
            }
            3 -> {
                (first as GoldActivity).orderId = (second as ProductDetail).id
                first.getPayViewModel().startPay(first.orderId)
                Unit
            }
            4 -> {
                // A null first argument still builds a name, because string concatenation gives
                // "applog-aggregation-null".
                val name = "applog-aggregation-" + (first as String?)
                val cache = A1.mochizou_2(J1.liyuu_2.liyuu.mio, name)
                K1.liyuu_2(cache, second as Looper?)
            }
            5 -> {
                val identifier = (first as f.miwatasu_2).tanaka
                val block = second as Function0<*>
                // Without an identifier the block runs directly, with no snapshot opened or
                // restored.
                if (identifier == null) {
                    block.invoke()
                } else {
                    val registry = kaori_2.liyuu.tamako() as f.shiori?
                    val snapshot = if (registry != null && registry !is f.tanaka_2) {
                        registry.mitsuki(identifier)
                    } else {
                        amerika_2(registry as? f.tanaka_2, identifier, null, true, false)
                    }
                    // The value is restored even if the block throws, and snapshot.kazuya() runs
                    // last even if shiori() or the restore throws.
                    try {
                        val value = snapshot.shiori()
                        try {
                            block.invoke()
                        } finally {
                            f.shiori.momoko(value)
                        }
                    } finally {
                        snapshot.kazuya()
                    }
                }
                Unit
            }
            6 -> {
                val updateInfo = second as yukari_2
                val onVersionChecker = first as Ref.ObjectRef<Any?>
                onVersionChecker.element = updateInfo.yukari()
                Unit
            }
            // A non-null first argument is returned as it is; otherwise this yields null unless
            // mitsuki exists and its tsugeru() is true.
            7 -> (first as l.mochizou_2?) ?: (second as meihaku.midori).mitsuki?.takeIf { it.tsugeru() }?.let {
                y3.liyuu_2.tanaka(l.kazuya_2.kazuya, momoko.yurupa(it.kakusu()))
            }
            8 -> {
                (first as BasePopupView).miwatasu()
                val params = mapOf(
                    "loginPageShow" to "showSuccess",
                    "loginPageShowLocation" to "vipPage"
                )
                Analytics.logEvent("pageShow", params)
                Unit
            }
            9 -> {
                val targets = first as annzuno.kazuya_2
                for (i in 0 until targets.kaori) {
                    val target = targets.get(i)
                    (second as rushiya.nihonn_2).miwatasu(target)
                }
                Unit
            }
            // The block is only invoked when the stored value is false.
            10 -> {
                (first as r_2).value as Boolean || (second as Function0<*>).invoke() as Boolean
            }
            11 -> {
                val config = first as k.mio_2
                val scheme = k.tanaka_2.tazusawaru
                config.liyuu(scheme)
                tsugeru.miwatasu_2.mochizou(second as r_2)
            }
            12 -> {
                val context = first as Context
                val preferences = second as x0.tamako_2
                // For example, liyuu "settings" gives filesDir/datastore/settings.preferences_pb.
                val targetFile = preferences.liyuu + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$targetFile")
            }
            else -> {
                val settings = first as l_2
                val updated = second as m.yukari_2
                settings.v(updated)
                Unit
            }
        }
    }
}
