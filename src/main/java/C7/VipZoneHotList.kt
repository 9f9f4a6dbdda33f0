/*
 * Flattens the popular data, fetched with argument 10, into a single list. The Recommend list of
 * each hotList entry is appended in order. A null Popular, a null list or an empty list adds
 * nothing.
 */
package c7

import com.dratedor.oversea.comic.model.Popular
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel

suspend fun VipZoneViewModel.fetchHotList(): List<Any> {
    val dataList = mutableListOf<Any>()
    val storeVipArea = repository.getPopular(10)
    val hotList = (storeVipArea as Popular?)?.hotList ?: emptyList()
    hotList.forEach {
        (it.list ?: emptyList<Recommend>()).takeIf {
            it.isNotEmpty()
        }?.let {
            dataList.addAll(it)
        }
    }
    return dataList
}
