package q7

import A8.a_2
import com.dratedor.oversea.comic.ui.vip.VipActivity
import x8.amerika_2

class VipIoLoader(private val activity: VipActivity) : suspend (amerika_2) -> Unit {

    override suspend fun invoke(scope: amerika_2) {
        // Runs VipDataLoader on the view model's io dispatcher. The scope argument is unused.
        a_2.kana(activity.viewModel.ioDispatcher, VipDataLoader(activity))
    }

}
