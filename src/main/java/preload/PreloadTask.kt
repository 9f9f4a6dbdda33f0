package preload

import com.danikula.videocache.HttpProxyCacheServer
import java.net.URL
import java.util.concurrent.ExecutorService

/**
 * Downloads one video url into the cache so it plays from there; a cancel flag set while it runs
 * stops it and leaves the partial file unused.
 */
class PreloadTask : Runnable {
    @JvmField var mRawUrl: String = ""
    @JvmField var mPosition = 0
    @JvmField var mCacheServer: HttpProxyCacheServer? = null
    /** True from executeOn until the run ends. */
    @Volatile @JvmField var mIsExecuted = false
    @Volatile @JvmField var mIsCanceled = false

    var rawUrl: String by ::mRawUrl
    var position: Int by ::mPosition
    val isRunning: Boolean get() = mIsExecuted
    var canceled: Boolean by ::mIsCanceled

    /** Queues the task once; a task already queued or running is left alone. */
    fun executeOn(executor: ExecutorService) {
        if (mIsExecuted) return
        mIsExecuted = true
        executor.submit(this)
    }

    override fun run() {
        if (!mIsCanceled) download()
        mIsExecuted = false
        mIsCanceled = false
    }

    private fun download() {
        val server = mCacheServer ?: return
        val temp = server.getTempCacheFile(mRawUrl)
        try {
            URL(mRawUrl).openStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (!mIsCanceled) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                    }
                }
            }
            if (!mIsCanceled) temp.renameTo(server.getCacheFile(mRawUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mIsCanceled) temp.delete()
    }
}
