package callback

import c7.VipZoneFragment
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity

/**
 * A list the page's view model loaded, handed to the page. kind 10: the VIP zone's comics fill its
 * list and end its pull-to-refresh. kind 13: the top-charts comics fill the GalvoRa page's list.
 */
class ListCallback(val kind: Int, val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            10 -> {
                val fragment = owner as VipZoneFragment
                com.drake.brv.utils.RecyclerUtils.setModels(fragment.binding.rvVipZone, value as List<Any?>?)
                fragment.binding.srlVipZone.finishRefresh()
            }
            13 -> {
                val activity = owner as GalvoRaActivity
                com.drake.brv.utils.RecyclerUtils.setModels(activity.binding.rvComicList, value as List<Any?>?)
            }
        }
    }
}
