/*
 * Fades in the toolbar background as the app bar collapses, and changes the back icon once the bar
 * has collapsed more than halfway.
 */
package app.galvora

import com.google.android.material.appbar.AppBarLayout
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetListener

import kotlin.math.abs

class GalvoRaOffsetListener(val activity: GalvoRaActivity) : OffsetListener {
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val mOffset = abs(verticalOffset * 1.0f)
        // The collapse ratio runs from 0 when expanded to 1 when fully collapsed; an offset of
        // -150 with a range of 300 gives 0.5, which keeps the second icon because the test is
        // strictly greater.
        val realAlphaRange = mOffset / activity.binding.appBar.totalScrollRange
        val backIcRes = if (realAlphaRange > 0.5) {
            2131165383
        } else {
            2131165384
        }

        activity.binding.apply {
            toolbarBackground.alpha = realAlphaRange
            ivBack.setImageResource(backIcRes)
        }
    }
}
