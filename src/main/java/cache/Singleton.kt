package cache

import android.content.Context
import android.os.Environment
import com.danikula.videocache.Config
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File

/** The app's one video cache, kept in "video-cache" under the external cache dir when storage is mounted, else the internal one. */
object Singleton {
    private var videoCache: HttpProxyCacheServer? = null

    fun getVideoCache(context: Context): HttpProxyCacheServer {
        videoCache?.let { return it }
        val external = if (Environment.getExternalStorageState() == "mounted") context.externalCacheDir else null
        val cacheDir = external ?: context.cacheDir ?: File("/data/data/" + context.packageName + "/cache/")
        val root = File(cacheDir, "video-cache").apply { mkdirs() }
        return HttpProxyCacheServer(Config(root)).also { videoCache = it }
    }
}
