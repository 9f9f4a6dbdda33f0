package q7

import A8.a_2
import com.dratedor.oversea.comic.ui.vip.VipActivity
import x8.amerika_2

class VipSakuraLoader(private val activity: VipActivity) : suspend (amerika_2) -> Unit {

    override suspend fun invoke(scope: amerika_2) {
        // Runs VipSakuraDataLoader on the main dispatcher. The scope argument is unused.
        a_2.kana(activity.viewModel.mainDispatcher, VipSakuraDataLoader(activity))
    }

}
