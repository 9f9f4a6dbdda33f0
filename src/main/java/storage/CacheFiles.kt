package storage

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * The app's cache on disk, as the settings screen shows and clears it: the internal cache folder,
 * plus the external one while external storage is mounted.
 */
object CacheFiles {
    /** The cache's size, e.g. "0.00KB", "1.25MB". */
    @JvmStatic
    fun cacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += folderSize(context.externalCacheDir)
        }
        return formatSize(size.toDouble())
    }

    /** Deletes dir's contents and then dir; true when everything went. */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (dir.isDirectory) {
            for (child in dir.listFiles().orEmpty()) {
                if (!deleteDir(child)) return false
            }
        }
        return dir.delete()
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (!file.isDirectory) return file.length()
        return file.listFiles().orEmpty().sumOf { folderSize(it) }
    }

    private fun formatSize(bytes: Double): String {
        val kb = bytes / 1024
        if (kb < 1024) return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val mb = kb / 1024
        if (mb < 1024) return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        val gb = mb / 1024
        return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
}
