/*
 * Top-level helpers for an SDK, falling into a few groups. Some blend ARGB colors through
 * sRGB/linear conversion. Some pack width and height limits into one Long, using sizeToBits to
 * pick field widths. Others check indexes and ranges and build their error messages. The rest send
 * tracking events and fill in event payloads from EngineHolder and the device stores, send Unity
 * messages by reflection, and read streams, convert drawables or create the shared video cache.
 * The mutable top-level fields are shared by every caller, and no locking is done here.
 */
package torlelia.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.downgrade.VideoCache
import app.measurement.SparseBits
import cache.BoundedCache
import cacheconfig.CacheConfig
import common.EmptyHeaders
import common.TextUtil
import database.CacheDatabaseHelper
import device.DeviceInfo
import event.EventType
import f6.TrackEvent
import format.MessageFormatter
import identity.VisitorIdProvider
import layout.SizeBitsTable
import listeners.CacheStore
import listeners.ListenerSet
import math.MathHelper
import monitor.ErrorMonitor
import oaid.OaidSupport
import okhttp3.Protocol
import org.json.JSONException
import org.json.JSONObject
import storage.DeviceStore
import storage.DistinctIdStore
import text.StringFormatter
import tracking.EngineHolder
import tracking.TrackerHolder
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.Executors

/**
 * Holds the Unity player class after the first successful lookup in sendUnityMessage; it stays
 * null if that lookup fails, so the next call tries again.
 */
var unityPlayer: Class<*>? = null

/**
 * Created lazily by getVideoCache and reused after that.
 */
var videoCache: VideoCache? = null

var placeholder: String = ""

@Volatile
var cacheStore: CacheStore? = null

/**
 * Lowered by decrementCounter, which never takes it below zero.
 */
var counter: Int = 0

var cachedIndex: Int = -1

@Volatile
var listenerSet: ListenerSet? = null

/**
 * Interpolates between two ARGB colors, blending the color channels in linear space.
 */
fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
    // Equal colors return at once, so no rounding error from the round trip through linear space
    // can change the result.
    if (startColor != endColor) {
        // Alpha is only scaled to 0..1 and is not run through srgbToLinear; only the red, green
        // and blue channels are blended in linear space.
        val startAlpha = ((startColor shr 24) and 0xff).toFloat() / 255.0f
        val startRed = srgbToLinear(((startColor shr 16) and 0xff).toFloat() / 255.0f)
        val startGreen = srgbToLinear(((startColor shr 8) and 0xff).toFloat() / 255.0f)
        val startBlue = srgbToLinear((startColor and 0xff).toFloat() / 255.0f)
        val endRed = srgbToLinear(((endColor shr 16) and 0xff).toFloat() / 255.0f)
        val endGreen = srgbToLinear(((endColor shr 8) and 0xff).toFloat() / 255.0f)
        val endBlue = srgbToLinear((endColor and 0xff).toFloat() / 255.0f)
        val alpha = MathHelper.interpolate(
            ((endColor shr 24) and 0xff).toFloat() / 255.0f,
            startAlpha, fraction, startAlpha
        )
        val red = MathHelper.interpolate(
            endRed, startRed, fraction, startRed
        )
        val green = MathHelper.interpolate(
            endGreen, startGreen, fraction, startGreen
        )
        val blue = MathHelper.interpolate(
            endBlue, startBlue, fraction, startBlue
        )
        // Each channel is converted back to sRGB, scaled to 0..255, rounded and shifted into
        // place: alpha at bit 24, red at 16, green at 8, blue at 0.
        return Math.round(linearToSrgb(blue) * 255.0f) or (Math.round(
            alpha * 255.0f
        ) shl 24) or (Math.round(
            linearToSrgb(
                red
            ) * 255.0f
        ) shl 16) or (Math.round(
            linearToSrgb(
                green
            ) * 255.0f
        ) shl 8)
    }
    return startColor
}

fun decrementCounter() {
    val current = counter
    // Does nothing when the counter is zero or negative.
    if (current > 0) {
        counter = current - 1
    }
}

/**
 * Accepts 0 <= index < size and returns silently. For example, index 5 with size 3 throws
 * IndexOutOfBoundsException("index (5) must be less than size (3)").
 */
fun checkElementIndex(index: Int, size: Int) {
    val message: String
    if (index >= 0 && index < size) {
        return
    }
    if (index < 0) {
        message = MessageFormatter.format(
            "%s (%s) must not be negative",
            "index", index
        )
    } else if (size < 0) {
        throw IllegalArgumentException(kotlin.collections.liyuu_2.sakura(size, "negative size: "))
    } else {
        message = MessageFormatter.format(
            "%s (%s) must be less than size (%s)",
            "index", index, size
        )
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Returns the number of bits needed to store the given size.
 */
fun sizeToBits(size: Int): Int {
    // The bounds are strict, so 8190 needs 13 bits and 8191 needs 15. A size of 20000 gives 15.
    // Any size of 262143 or more throws.
    if (size < 8191) {
        return 13
    }
    if (size < 32767) {
        return 15
    }
    if (size < 65535) {
        return 16
    }
    if (size < 262143) {
        return 18
    }
    throw IllegalArgumentException(StringFormatter.surround(size, "Can't represent a size of ", " in Constraints"))
}

/**
 * Standard sRGB decoding: the linear segment up to 0.04045, and the power curve with exponent 2.4
 * above it. linearToSrgb is its inverse.
 */
fun srgbToLinear(channel: Float): Float {
    return if (channel <= 0.04045f) {
        channel / 12.92f
    } else {
        Math.pow(((channel + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }
}

/**
 *
 * @describe 跟踪自定义事件
 *
 * @param eventName 事件名称
 * @param params 事件的参数集合，key 为事件属性名，value 为事件属性值
 */
fun trackCustomEvent(eventName: String, params: Map<*, *>) {
    // Nothing is built or sent while the tracker is disabled.
    if (!TrackerHolder.tracker.enabled) {
        return
    }
    val customProperties = JSONObject()
    try {
        // Each key is cast to String. A non-String key throws; the exception is logged and the
        // loop stops, but the event is still sent with the properties added before it.
        for (entry in params.entries) {
            customProperties.put(entry.key as String, entry.value)
        }
    } catch (e: Exception) {
        val string = "customEvent JSONException: $e"
        Log.e("Demo_App", string)
    }
    val extraProperties = JSONObject()
    val tracker = TrackerHolder.tracker
    // Locking on the shared tracker keeps track calls from several threads from overlapping.
    synchronized(tracker) {
        tracker.track(
            TrackEvent(
                EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT,
                eventName,
                extraProperties,
                customProperties
            )
        )
    }
}

@Throws(IOException::class)
fun parseProtocol(protocol: String): Protocol {
    // Names must match exactly, including case. "h2" maps to HTTP_2 and "h2_prior_knowledge" to
    // H2_PRIOR_KNOWLEDGE; any other string throws IOException.
    return if (protocol == "http/1.0") {
        Protocol.HTTP_1_0
    } else if (protocol == "http/1.1") {
        Protocol.HTTP_1_1
    } else if (protocol == "h2_prior_knowledge") {
        Protocol.H2_PRIOR_KNOWLEDGE
    } else if (protocol == "h2") {
        Protocol.HTTP_2
    } else if (protocol == "spdy/3.1") {
        Protocol.SPDY_3
    } else if (protocol == "quic") {
        Protocol.QUIC
    } else {
        throw IOException("Unexpected protocol: $protocol")
    }
}

/**
 * Valid when 0 <= start <= end <= size. The start check comes first, then the end check, then
 * their order. For example, start 2 and end 1 with size 5 give "end index (1) must not be less
 * than start index (2)".
 */
fun checkRange(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) {
                badPositionIndex(start, size, "start index")
            } else {
                if (end < 0 || end > size) {
                    badPositionIndex(end, size, "end index")
                } else {
                    MessageFormatter.format(
                        "end index (%s) must not be less than start index (%s)",
                        end, start
                    )
                }
            }
        )
    }
}

/**
 * Builds the message and does not throw it, except when size is negative. An index equal to size
 * counts as valid here, unlike in checkElementIndex.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    return when {
        index < 0 -> MessageFormatter.format("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException(kotlin.collections.liyuu_2.sakura(size, "negative size: "))
        else -> MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

/**
 * Calls UnityPlayer.UnitySendMessage on the Facebook SDK plugin object via reflection.
 */
fun sendUnityMessage(name: String, method: String) {
    try {
        // The class lookup is done once and kept in unityPlayer. The method lookup is repeated on
        // every call.
        if (unityPlayer == null) {
            val unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
            unityPlayer = unityPlayerClass
        }
        unityPlayer?.getMethod(
            "UnitySendMessage",
            String::class.java,
            String::class.java,
            String::class.java
        )?.invoke(unityPlayer, "UnityFacebookSDKPlugin", name, method)
    } catch (e: Exception) {
        // Every failure, including a missing Unity class, is logged and swallowed, so callers
        // never see an exception.
        Log.e("liyuu.liyuu", "Failed to send message to Unity", e)
    }
}

/**
 * Adds the common SDK fields (app key, ids, device and build info) to an event payload.
 */
fun composeEventData(obj: JSONObject, event: TrackEvent) {
    val androidAdvertisementInfoAdapterUtil: DeviceInfo
    try {
        // Any JSONException stops filling the payload and leaves in obj the fields put so far. It
        // is reported under code 20001.
        val engine = EngineHolder.engine
        androidAdvertisementInfoAdapterUtil = engine.deviceInfo()
        // Remote config cost events and delete events use a fixed app key
        obj.put(
            "_appkey",
            if ((event.type != EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT || !event.name.equals("sdkRCRequestCost"))
                && (event.type != EventType.TRACK_EVENT_TYPE_DELETE || !event.name.equals("_delete"))
            ) engine.appKey else "YOUR_APP_KEY"
        )
        obj.put("_source_type", "sdk")
        obj.put("_account_id", engine.accountManager().accountId())
        obj.put("_visitor_id", VisitorIdProvider.getVisitorId().replace("\\u0001", ""))
        obj.put("_session_id", engine.sessionId)
        obj.put("_uuid", DeviceStore.readPreference("UUID"))
        val privacySettings = engine.privacySettings
        // Advertising id, Android id and OAID are added only when device ids are not restricted,
        // and each one only if it is non-empty.
        if (!privacySettings.restrictDeviceIds) {
            val adid = DeviceStore.readPreference("adid")
            if (TextUtil.isNotEmpty(adid)) {
                obj.put("_gaid", adid)
            }
            val androidId = DeviceStore.readCache("android_id")
            if (TextUtil.isNotEmpty(androidId)) {
                obj.put("_android_id", androidId)
            }
            if (OaidSupport.isSupported()) {
                val oaid = androidAdvertisementInfoAdapterUtil.oaid
                if (TextUtil.isNotEmpty(oaid)) {
                    obj.put("_oaid", oaid)
                }
            }
        }
        obj.put("_ua", DeviceStore.readCache("ua"))
        // This inner try lets a distinct-id failure be reported under code 20005 while the
        // remaining fields are still added. A missing distinctIdType also fails its Int cast and
        // lands here.
        try {
            val distinctInfo = DistinctIdStore.getDistinctInfo()
            val distinctId = distinctInfo["distinctId"] as String?
            val distinctIdType = distinctInfo["distinctIdType"] as Int
            if (TextUtil.isNotEmpty(distinctId)) {
                // The distinct id is trimmed of leading and trailing whitespace and control
                // characters, and its type is written only together with it.
                obj.put("_distinct_id", distinctId!!.trim { it <= ' ' })
                obj.put("_distinct_id_type", distinctIdType)
            }
        } catch (e: Exception) {
            ErrorMonitor.report(
                20005,
                e.toString(),
                event,
                "TorleLiaSDK.ComposeEventDataUtil",
                "composeEventData()",
                0
            )
            EngineHolder.engine.errorReporter().report(e)
        }
        obj.put("_build_id", Build.ID.toString())
        obj.put("_out", event.outValue)
        // Wall-clock time minus the time since boot, which gives the device boot time in epoch
        // milliseconds.
        obj.put("_upt", System.currentTimeMillis() - SystemClock.elapsedRealtime())
        obj.put("_package_type", 2)
        if (TextUtil.isNotEmpty(null)) {
            obj.put("_first_event_check_id", null as Any?)
        }
        val amazonId = androidAdvertisementInfoAdapterUtil.amazonId
        if (TextUtil.isNotEmpty(amazonId)) {
            obj.put("_amazon_id", amazonId)
        }
    } catch (e: JSONException) {
        ErrorMonitor.report(
            20001,
            e.toString(),
            event,
            "TorleLiaSDK.ComposeEventDataUtil",
            "composeEventData()",
            0
        )
        EngineHolder.engine.errorReporter().report(e)
    }
}

/**
 * Returns the value whose zero-based ordinal matches [count], or 1 if none does.
 */
fun findIndex(count: Int): Int {
    // Returns count + 1 when count is 0, 1 or 2, and 1 for any other count. For example, count 2
    // gives 3, and count 7 gives 1.
    val values = intArrayOf(1, 2, 3)
    var index = 0
    while (true) {
        if (index >= 3) {
            break
        } else {
            val value = values[index]
            val ordinal = value - 1
            if (value != 0) {
                if (ordinal == count) {
                    return value
                }
                index++
            } else {
                throw NullPointerException()
            }
        }
    }
    return 1
}

@Throws(IOException::class)
fun readAll(reader: BufferedReader): String {
    val stringWriter = StringWriter()
    val buffer = CharArray(8192)
    while (true) {
        val read = reader.read(buffer, 0, 8192)
        if (read < 0) {
            break
        }
        stringWriter.write(buffer, 0, read)
    }
    return stringWriter.toString()
}

/**
 * Gives fixed constraints with min equal to max in each dimension. For example, (100, 50) encodes
 * a min and max width of 100 and a min and max height of 50.
 */
fun toLongSize(width: Int, height: Int): Long {
    if (width >= 0 && height >= 0) {
        return makeConstraints(width, width, height, height)
    }
    throw IllegalArgumentException(("width($width) and height($height) must be >= 0").toString())
}

fun linearToSrgb(channel: Float): Float {
    return if (channel <= 0.0031308f) {
        channel * 12.92f
    } else {
        (Math.pow(channel.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }
}

/**
 * Packs minimum and maximum width and height into a single Long; Int.MAX_VALUE means unbounded.
 */
fun makeConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // The bit budget is taken from the max size, or from the min size when the max is unbounded,
    // because Int.MAX_VALUE itself is never stored.
    var heightForBits: Int = maxHeight
    var widthForBits: Int = maxWidth
    if (heightForBits == Int.MAX_VALUE) {
        heightForBits = minHeight
    }
    val heightBits = sizeToBits(heightForBits)
    if (widthForBits == Int.MAX_VALUE) {
        widthForBits = minWidth
    }
    val widthBits = sizeToBits(widthForBits)
    // The width and height fields together must fit in 31 bits. For example, width 40000 (16 bits)
    // and height 20000 (15 bits) give 31 and size code 0. Width 70000 (18 bits) with height 20000
    // (15 bits) gives 33 and throws.
    if (heightBits + widthBits <= 31) {
        val minWidthShift = 2
        val sizeCode = when (widthBits) {
            13 -> 3L
            15 -> 2L
            16 -> 0L
            18 -> 1L
            else -> throw IllegalStateException("Should only have the provided constants.")
        }
        // Max values are stored plus one, so that 0 can mean unbounded.
        val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
        val maxHeightValue = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
        val heightOffset = SizeBitsTable.minHeightOffsets[sizeCode.toInt()]
        // Layout: the size code is in bits 0–1 and the min width starts at bit 2. The max width
        // goes at bit 33. The height fields start at the offset for this size code, with the max
        // height 31 bits above it.
        return (maxWidthValue.toLong() shl 33) or sizeCode or (minWidth.toLong() shl minWidthShift) or (minHeight.toLong() shl heightOffset) or (maxHeightValue.toLong() shl (heightOffset + 31))
    }
    throw IllegalArgumentException("Can't represent a width of $widthForBits and height of $heightForBits in Constraints")
}

/**
 * Converts a drawable to a bitmap of its intrinsic size.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    val width = drawable.intrinsicWidth
    val height: Int = drawable.intrinsicHeight
    // A BitmapDrawable returns its own bitmap when its size already matches the intrinsic size,
    // and a scaled copy when it does not.
    return if (drawable is BitmapDrawable) {
        val bitmapDrawable = drawable
        if (bitmapDrawable.bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        }
        if (width != bitmapDrawable.bitmap.width || height != bitmapDrawable.bitmap.height) {
            val createScaledBitmap =
                Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
            createScaledBitmap
        } else {
            val bitmap = bitmapDrawable.bitmap
            bitmap
        }
    } else {
        // The current bounds are saved so they can be put back after drawing at the intrinsic
        // size. Without that, the caller's drawable would be left with new bounds.
        val bounds = drawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // Bitmap.createBitmap throws when a size is not positive, for example for a drawable whose
        // intrinsic size is -1.
        val createBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(createBitmap))
        drawable.setBounds(left, top, right, bottom)
        createBitmap
    }
}

/**
 * Returns the shared video cache, creating it under the external or internal cache directory.
 */
fun getVideoCache(context: FragmentActivity): VideoCache {
    // The cache is built only on the first call, and later calls return the same instance whatever
    // context they pass.
    if (videoCache == null) {
        var value: File? = null
        val databaseHelper = CacheDatabaseHelper(context.applicationContext, "AndroidVideoCache.db", null, 1)
        // The external cache dir is used only while external storage is mounted. Otherwise the
        // app's internal cache dir is used, and if that is null, a path built from the package
        // name.
        if ("mounted" == Environment.getExternalStorageState()) {
            value = context.externalCacheDir
        }
        val cacheDir =
            value ?: context.cacheDir ?: File(
                "/data/data/" + context.packageName + "/cache/"
            )
        val videoCacheDir = File(cacheDir, "video-cache")
        Executors.newSingleThreadExecutor()
        val boundedCache = BoundedCache<Any?, Any?>(20)
        val emptyHeaders = EmptyHeaders()
        val sparseBits = SparseBits(2)
        videoCache = VideoCache(
            CacheConfig(
                videoCacheDir,
                boundedCache,
                sparseBits,
                databaseHelper,
                emptyHeaders,
                5
            )
        )
    }
    return videoCache!!
}
