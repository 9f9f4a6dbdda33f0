package q7

import A8.a_2
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class VipIoLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs VipDataLoader on the view model's io dispatcher. The scope argument is unused.
        a_2.kana(activity.viewModel.ioDispatcher, VipDataLoader(activity))
    }

}
