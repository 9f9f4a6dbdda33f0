package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

suspend fun observeSubscribeInfoSuspend(
    activity: ReadActivity
) {
    val vm = activity.getPayViewModel()
    // Vip packages go to a VipPackageListHandler bound to this activity.
    A8.a_2.kana(vm.packages, VipPackageListHandler(activity, null))
}
