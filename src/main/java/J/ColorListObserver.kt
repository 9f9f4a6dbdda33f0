package J

import U6.MineFragment
import app.common.DataStoreSetup
import coil.Coil
import coil.request.ImageRequest
import com.dratedor.oversea.comic.model.User
import kotlin.random.Random
import state.AppState

/**
 * MineFragment's user-info observer (kind 5): shows the user in the drawer header. The avatar is the
 * user's thumb (the default avatar when there is none, and while it loads), with one of the vip
 * level score icons picked at random as the error image; the name is the current user's name, and
 * the level line the user's vip title. Without a user both show the logged-out text.
 */
class ColorListObserver(val kind: Int, val fragment: MineFragment, val scoreIcons: List<Int>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val user = p1 as User?
        val binding = MineFragment.getBinding(fragment)
        val thumb = user?.thumb
        val avatar = binding.loginAvatar
        val request = ImageRequest.Builder(avatar.context)
            .data(if (thumb.isNullOrEmpty()) 2131558519 else thumb)
            .target(avatar)
            .placeholder(2131558519)
            .error(scoreIcons.random(Random))
            .build()
        Coil.imageLoader(avatar.context).enqueue(request)
        binding.loginName.text = AppState.user?.userName ?: DataStoreSetup.getStringOrEmpty(2131755289)
        binding.levelName.text = if (user == null) {
            DataStoreSetup.getStringOrEmpty(2131755289)
        } else {
            DataStoreSetup.getStringOrEmpty(if (user.isSubscriberVip == 1) 2131755163 else 2131755083)
        }
        return Unit
    }
}
