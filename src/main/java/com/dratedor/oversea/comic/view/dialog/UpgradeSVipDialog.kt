/*
 * Shows a centered SVIP upgrade popup with a highlighted subtitle, an upgrade button and a close
 * icon. Both the highlighted text and the upgrade button set skipQuitTrack before calling
 * tazusawaru, so only other calls, such as the close icon, record a quitUpdate analytics event.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.overseapc.incomic.R
import com.dratedor.oversea.comic.databinding.UpgradeSvipBinding
import spans.TextHighlighter
import app.common.DataStoreSetup

class UpgradeSVipDialog(
    private val context: Activity
) : CenterPopupView(context) {

    private lateinit var binding: UpgradeSvipBinding

    var skipQuitTrack: Boolean = false
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_upgrade_svip
    }

    override fun lemon() {
        binding = UpgradeSvipBinding.bind(popupImplView)
        // Only the SVIP substring of the localized title is marked, and its click handler acts
        // like the upgrade button.
        val svip = TextHighlighter.highlight(
            DataStoreSetup.getStringOrEmpty(R.string.app_comic_upgrade_now_title),
            "SVIP"
        ) {
            skipQuitTrack = true
            tazusawaru()
        }

        binding.tvUpgradeNow.setOnClickListener {
            skipQuitTrack = true
            tazusawaru()
        }

        binding.tvSubTitle.text = svip

        binding.ivClose.setOnClickListener { tazusawaru() }
    }

    override fun tazusawaru() {
        super.tazusawaru()
        if (!skipQuitTrack)
            Analytics.track("pageClick", mapOf("upgradePageClick" to "quitUpdate"))
        // Clearing the flag after each call means a later close without an upgrade click is
        // tracked again.
        skipQuitTrack = false
    }
}
