package preload

import com.danikula.videocache.HttpProxyCacheServer
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The video tab's preload queue: one task per bound video url, run one at a time while the pager
 * is idle (isPreloadStarted) and paused while it scrolls.
 */
object PreloadManager {
    @JvmField val mExecutorService: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val mPreloadTasks = LinkedHashMap<String, PreloadTask>()
    @JvmField var mIsStartPreload = true
    lateinit var mHttpProxyCacheServer: HttpProxyCacheServer

    val preloadTasks get() = mPreloadTasks
    var isPreloadStarted: Boolean by ::mIsStartPreload
    var proxyServer: HttpProxyCacheServer by ::mHttpProxyCacheServer

    /** True once url's video is fully in the cache. */
    fun isPreloaded(url: String): Boolean = mHttpProxyCacheServer.isCached(url)

    fun isCached(url: String): Boolean = isPreloaded(url)
}
