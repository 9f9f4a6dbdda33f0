package callback

import c7.VipZoneFragment

/**
 * A list the page's view model loaded, handed to the page. kind 10: the VIP zone's comics fill its
 * list and end its pull-to-refresh.
 */
class ListCallback(val kind: Int, val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            10 -> {
                val fragment = owner as VipZoneFragment
                com.drake.brv.utils.RecyclerUtils.setModels(fragment.binding.rvVipZone, value as List<Any?>?)
                fragment.binding.srlVipZone.finishRefresh()
            }
        }
    }
}
