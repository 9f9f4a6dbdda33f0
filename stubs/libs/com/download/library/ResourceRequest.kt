// Stand-in for the Downloader library's request (com.download.library.ResourceRequest): downloads one
// URL to a file on a background thread and reports the result. The project names only the type
// (B5/EventContext keeps the request AgentWeb's inlined download task makes for a URL).
package com.download.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class ResourceRequest(private val context: Context) {
    var url: String = ""
        private set
    private var target: File? = null
    private var listener: ((Throwable?, File?, String) -> Unit)? = null

    fun url(url: String): ResourceRequest = apply { this.url = url }
    fun setTargetFile(file: File?): ResourceRequest = apply { target = file }
    /** Called on the main thread with the error (null on success), the file and the URL. */
    fun setDownloadListener(listener: (Throwable?, File?, String) -> Unit): ResourceRequest = apply { this.listener = listener }

    fun enqueue() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            var error: Throwable? = null
            val file = target ?: File(context.getExternalFilesDir(null) ?: context.filesDir,
                URLUtil.guessFileName(url, null, null))
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    conn.disconnect()
                }
            } catch (t: Throwable) {
                error = t
            }
            main.post { listener?.invoke(error, if (error == null) file else null, url) }
        }.start()
    }

    companion object {
        @JvmStatic fun with(context: Context): ResourceRequest = ResourceRequest(context.applicationContext)
    }
}
