/*
 * Full-screen guide with two layouts chosen by withVideo. getImplLayoutId picks the layout, and
 * lemon binds the matching binding class and makes the container and image close the dialog on
 * tap. Set withVideo before showing and keep it unchanged, or lemon binds a class that does not
 * match the inflated layout.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import callback.Action
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.VipZoneGuideNoVideoBinding
import com.dratedor.oversea.comic.databinding.VipZoneGuideBinding

class VipZoneGuideDialog(context: Context) : FullScreenPopupView(context) {

    // 是否含视频版
    var withVideo: Boolean = false
    var action: Action? = null

    override fun getImplLayoutId(): Int {
        // false picks the no-video layout and true the video one; lemon tests the same flag the
        // same way.
        return if (!withVideo) {
            R.layout.vip_zone_guide_no_video
        } else {
            R.layout.vip_zone_guide
        }
    }

    override fun lemon() {
        if (withVideo) {
            val b = VipZoneGuideBinding.bind(popupImplView)

            b.clVipZoneGuide.setOnClickListener {
                dismiss()
            }

            b.ivVipZoneGuide.setOnClickListener {
                dismiss()
            }

        } else {

            val b = VipZoneGuideNoVideoBinding.bind(popupImplView)

            b.clVipZoneGuideNoVideo.setOnClickListener {
                dismiss()
            }

            b.ivVipZoneGuide75.setOnClickListener {
                dismiss()
            }
        }

    }
}
