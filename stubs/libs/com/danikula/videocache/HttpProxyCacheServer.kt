// Stand-in for AndroidVideoCache's proxy cache server (com.danikula.videocache, not served by the
// registries here), written from the project's calls. It keeps one file per video url under
// config.cacheRoot: a preload writes the url's bytes to the temp file and renames it when done,
// and getProxyUrl hands out the cached file once it is complete, else the url itself.
package com.danikula.videocache

import android.net.Uri
import java.io.File
import java.security.MessageDigest

class Config(@JvmField val cacheRoot: File)

class HttpProxyCacheServer(@JvmField val config: Config) {

    /** The complete cache file of url (it may not exist yet). */
    fun getCacheFile(url: String): File = File(config.cacheRoot, name(url))

    /** Where a download of url is written until it is complete. */
    fun getTempCacheFile(url: String): File = File(config.cacheRoot, name(url) + ".download")

    fun isCached(url: String): Boolean = getCacheFile(url).exists()

    fun getProxyUrl(url: String): String =
        if (isCached(url)) Uri.fromFile(getCacheFile(url)).toString() else url

    private fun name(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
