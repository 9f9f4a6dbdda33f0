/*
 * Bottom popup shown over ReadActivity that lists SVIP benefits and the price of the given
 * SVipProduct, with a pay button and a close icon. The pay button only invokes the caller-supplied
 * callback, which may be null, so the dialog starts no payment itself. Calls to tazusawaru record
 * a readUpgradePageClick quitUpdate event unless skipQuitTrack is true. This class never sets that
 * flag to true, so only outside code can suppress the event. The flag is reset after each call.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import com.lxj.xpopup.core.BottomPopupView
import com.overseapc.incomic.R
import com.dratedor.oversea.comic.model.SVipProduct
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.databinding.SvipReadBinding
import com.drake.brv.utils.RecyclerUtils as RecyclerSetup
import spans.TextHighlighter
import state.AppState
import app.common.DataStoreSetup

class UpgradeSVipReadDialog(
    context: ReadActivity,
    private val sVipProduct: SVipProduct
) : BottomPopupView(context) {

    private lateinit var binding: SvipReadBinding

    var skipQuitTrack: Boolean = false
    var callback: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_upgrade_svip_read
    }

    override fun lemon() {
        binding = SvipReadBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { tazusawaru() }

        // 支付
        binding.tvUpgradeSvipPay.setOnClickListener { callback?.invoke() }

        // Three benefits are always listed, each with an empty description. A fourth, welfare
        // video, entry is appended only when the app config's welfare equals 1, so a null config
        // or any other value leaves three.
        val benefits = mutableListOf<VipBenefitDesc>()
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_first_look,
                DataStoreSetup.getStringOrEmpty(R.string.app_comic_benefit_svip_title),
                ""
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_gold,
                DataStoreSetup.getStringOrEmpty(R.string.app_comic_benefit_free_forever),
                ""
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_update,
                DataStoreSetup.getStringOrEmpty(R.string.app_comic_benefit_fast_watch),
                ""
            )
        )

        if (AppState.config?.welfare == 1) {
            benefits.add(
                VipBenefitDesc(
                    R.mipmap.icon_vip_benefit_video,
                    DataStoreSetup.getStringOrEmpty(R.string.app_comic_benefit_welfare_video),
                    ""
                )
            )
        }

        // The setup lambda is empty, and the list is shown in the order it was built.
        RecyclerSetup.setup(binding.rvUpgradeSvipBenefit) {}.submitList(benefits)

        val price = sVipProduct.price
        // The price fills the format placeholder and is then passed again as the text to
        // highlight, so that same substring is marked inside the sentence. The click handler does
        // nothing.
        val content = TextHighlighter.highlight(
            DataStoreSetup.getStringOrEmpty(R.string.app_comic_upgrade_price).format(price),
            price
        ) {}

        binding.tvUpgradeSvipReadDialogPrice.text = content
    }

    override fun tazusawaru() {
        super.tazusawaru()
        if (!skipQuitTrack)
            Analytics.track("pageClick", mapOf("readUpgradePageClick" to "quitUpdate"))
        skipQuitTrack = false
    }
}
