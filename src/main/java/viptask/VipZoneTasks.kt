package viptask

import c7.fetchHotList
import com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel
import kotlin.coroutines.Continuation

/** The VIP zone's request: every comic of the server's VIP recommend page. */
class LoadVipZoneRequest(val model: VipZoneViewModel, completion: Continuation<*>?) : suspend () -> List<Any> {
    override suspend fun invoke(): List<Any> = model.fetchHotList()
}

/** Hands the loaded comics to the page through hotList. */
class LoadVipZoneSuccess(val model: VipZoneViewModel, completion: Continuation<*>?) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(list: List<Any>) {
        model.hotList.value = list
    }
}

/** Runs before the request; the VIP zone has nothing to prepare. */
class LoadVipZoneStart(val model: VipZoneViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** Runs after the request, whatever its outcome; the VIP zone has nothing to close. */
class LoadVipZoneComplete(val model: VipZoneViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
