package q7

import A8.a_2
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class VipKaoriFlowCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs VipKaoriDataLoader on the default dispatcher. The scope argument is unused.
        a_2.kana(activity.viewModel.defaultDispatcher, VipKaoriDataLoader(activity))
    }

}
