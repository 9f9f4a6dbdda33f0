package A3

import com.dratedor.oversea.comic.model.User
import com.google.gson.Gson

/** The stored form of the signed-in user (s_app_user_info): the user as JSON. */
object UserJsonEncoder {
    @JvmStatic
    fun encode(user: User): String = Gson().toJson(user)
}
