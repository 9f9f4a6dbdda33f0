package state

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.User

/** A MutableLiveData that callers set with update() from any thread. */
class StateLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** update() under the name the Java tasks of the view models call. */
    fun weldenor(value: T) = update(value)
}

/**
 * Process-wide state shared by the screens: the signed-in user and its LiveData, the server config,
 * the task list, ids for headers and reports, and the once-per-launch dialog flags.
 */
object AppState {
    /** The signed-in user, null for a guest. userInfo carries the same user to observers. */
    @JvmField var user: User? = null
    @JvmField val userInfo = StateLiveData<User?>()
    @JvmField var config: Config? = null
    @JvmField var task: Task? = null

    @JvmField var deviceId: String = ""
    @JvmField var gaid: String = ""
    @JvmField var distinctId: String = ""
    @JvmField var language: String = ""
    @JvmField var referrerUrl: String = ""
    @JvmField var appKey: String = ""
    @JvmField var channelId: String = ""
    @JvmField var channelName: String = ""
    @JvmField var country: String? = null
    @JvmField var prov: String? = null
    @JvmField var city: String? = null

    @JvmField var deepLinkComicId: String = ""
    @JvmField var deepLinkChapterId: String = ""
    @JvmField val readComicIds: MutableSet<String> = LinkedHashSet()
    @JvmField val chapterDetailCache = ChapterDetailCache()
    @JvmField val selectedCatalogId = StateLiveData<Int?>()
    @JvmField val historyCount = StateLiveData<Int>()
    @JvmField val collectCount = StateLiveData<Int>()

    @JvmField var needLoadSubscribeSku: Boolean = false
    @JvmField var nextDayGoldDialogShown: Boolean = false
    @JvmField var couponSecondDialogShown: Boolean = false
    @JvmField var subscribeDialogShown: Boolean = false
    @JvmField var expiredDialogShown: Boolean = false
    @JvmField var subscribeChanged: Boolean = false
    @JvmField var todayUpdateShown: Boolean = false
    @JvmField var popupShown: Boolean = false
    @JvmField var promptShown: Boolean = false
    @JvmField var dialogShown: Boolean = false
    @JvmField var isAltPayType: Boolean = false
    @JvmField var fetchDisabled: Boolean = false
    @JvmField var allowScreenshot: Boolean = false
}
