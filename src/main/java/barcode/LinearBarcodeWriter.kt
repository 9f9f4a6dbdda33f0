/*
 * Turns a string into a one-dimensional barcode image. Subclasses supply encode, which yields one
 * boolean per module with true meaning black. yuu adds a margin, scales the modules into a row at
 * least 200 wide, centres them, and marks each black module over the full height of 200 in an
 * r5.tamako_2. The companion object holds standalone helpers with no shared state: formatting
 * nanosecond durations, writing alternating runs with appendPattern, packing two floats into a
 * long, applying cached SDK settings from JSON, and reading an activity animation resource. The
 * remaining helpers build a default Q5.liyuu_2, check a bound flag, log a task line, and clamp an
 * int.
 */
package barcode

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.petterp.floatingx.assist.FxGravity
import helper.CommonUtils
import hilt.FragmentGetContextFixEntryPoint
import java.util.EnumMap
import org.json.JSONException
import org.json.JSONObject
import r4.K_2
import sdk.SdkHolder
import util.DeviceUtils
import util.SettingStore

abstract class LinearBarcodeWriter : o5.mochizou_2 {

    /**
     * Margin in modules added to the encoded width when hints has no MARGIN entry. Subclasses may
     * override it.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * format is not read here. Of the hints, only the MARGIN entry changes the output.
     */
    override fun yuu(contents: String, format: Int, hints: EnumMap<o5.liyuu_2, *>): r5.tamako_2 {

        // Empty input is rejected before encode runs, matching encode's documented precondition.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        val margin = getDefaultMargin()
        // Any MARGIN value whose toString parses as an Int is accepted, such as 4 or "4". Anything
        // else throws NumberFormatException.
        val realMargin = if (hints.containsKey(o5.liyuu_2.MARGIN)) hints[o5.liyuu_2.MARGIN].toString().toInt() else margin

        val code = encode(contents)
        val inputWidth = code.size
        val fullWidth = inputWidth + realMargin


        // The row is at least 200 wide. When the encoded width plus margin exceeds 200, the image
        // becomes exactly fullWidth wide and multiple becomes 1.
        val outputWidth = Math.max(200, fullWidth)
        // The height is always 200, because max(1, 200) is constant.
        val outputHeight = Math.max(1, 200)


        // Integer scale per module. For example, 95 modules with margin 10 give fullWidth 105,
        // multiple 200/105 = 1, and leftPadding (200 - 95)/2 = 52. With 40 modules, fullWidth is
        // 50, multiple is 4, and leftPadding is (200 - 160)/2 = 20, so leftover width is split
        // evenly on both sides.
        val multiple = outputWidth / fullWidth
        var leftPadding = (outputWidth - inputWidth * multiple) / 2

        val output = r5.tamako_2(outputWidth, outputHeight)
        var inputX = 0
        var outputX = leftPadding


        // Each module advances outputX by multiple. Only true modules call output.mochizou,
        // passing that x, top 0, width multiple and the full height; nothing is written for false
        // modules.
        while (inputX < inputWidth) {
            if (code[inputX]) {
                output.mochizou(outputX, 0, multiple, outputHeight)
            }
            inputX++
            outputX += multiple
        }

        return output
    }


    /**
     * @param contents 需要编码的数据(不能为空)
     * @return 宽度范围内的二进制数据  true:黑色, false:白色
     */
    abstract fun encode(contents: String): BooleanArray

    abstract fun setOption(value: Int)
    companion object {
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // The input is in nanoseconds, judging by the divisors and unit labels. Magnitudes
            // below 999,500 round half away from zero to µs, those below 999,500,000 round to ms,
            // and larger ones round to s. For example, 999,499 gives (999,499+500)/1000 = 999 µs,
            // while 999,500 gives (999,500+500,000)/1,000,000 = 1 ms. Likewise -1,500 gives
            // (-1,500-500)/1000 = -2 µs, and 0 gives -500/1000 = 0 µs by truncation.
            val format = if (duration > -999500000) {
                if (duration > -999500) {
                    if (duration <= 0) {
                        "${(duration - 500) / 1000} µs"
                    } else {
                        if (duration < 999500) {
                            "${(duration + 500) / 1000} µs"
                        } else {
                            if (duration < 999500000) {
                                "${(duration + 500000) / 1000000} ms"
                            } else {
                                "${(duration + 500000000) / 1000000000} s "
                            }
                        }
                    }
                } else {
                    "${(duration - 500000) / 1000000} ms"
                }

            } else {
                "${(duration - 500000000) / 1000000000} s "
            }
            // %6s right-aligns to at least six characters without truncating, so "1 ms" becomes "
            // 1 ms". The seconds forms carry a trailing space, so "2 s " becomes "  2 s ".
            return "%6s".format(format)
        }

        // Writes each run length in pattern as a block of one colour, flipping the colour after
        // every run. For example, pattern [2, 1] with startColor true at start 5 sets bits[5] and
        // bits[6] to true and bits[7] to false, and returns 3. bits must have room for the sum of
        // pattern, or the write throws ArrayIndexOutOfBoundsException. A run of 0 writes nothing
        // but still flips the colour.
        @JvmStatic
        fun appendPattern(bits: BooleanArray, start: Int, pattern: IntArray, startColor: Boolean): Int {
            var _start = start
            var _startColor = startColor
            var numAdded = 0
            for (one in pattern) {
                for (j in 0 until one) {
                    bits[_start++] = _startColor
                }
                numAdded += one
                _startColor = !_startColor // flip color after each segment
            }
            return numAdded
        }

        // Packs top's float bits into the high 32 bits and bottom's into the low 32. The
        // 0xFFFFFFFFL mask stops sign extension: bottom -1.0f has bits 0xBF800000, whose toLong is
        // 0xFFFFFFFFBF800000 and would otherwise overwrite top's half.
        @JvmStatic
        fun floatPairToLong(top: Float, bottom: Float): Long {
            return (java.lang.Float.floatToIntBits(top).toLong() shl 32) or
                    (java.lang.Float.floatToIntBits(bottom).toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun walkParents(inputConnection: InputConnection?, outAttrs: EditorInfo, view: View) {
            // The parent chain is walked only when an input connection exists and outAttrs has no
            // hintText. The climb stops at the first parent that is not a View.
            if (inputConnection != null) {
                if (outAttrs.hintText == null) {
                    var parent = view.parent
                    while (parent is View) {
                        parent = parent.parent
                    }
                }
            }
        }

        // 读取本地缓存的配置并写入 SDK 设置
        @JvmStatic
        fun applySavedSettings() {
            // Nothing happens when the cached "setting_data" string is missing or empty.
            val data = SettingStore.getString("setting_data")
            if (TextUtils.isEmpty(data)) {
                return
            }
            try {
                // Only keys present in the JSON overwrite values in core.settings(); absent keys
                // keep their current values. Malformed data makes the JSONObject constructor throw
                // JSONException before any setting changes, and that exception is printed and
                // swallowed.
                val core = SdkHolder.instance
                val settings = core.settings()
                val json = JSONObject(data)
                if (json.has("receiverDomain")) {
                    settings.receiverDomain = json.optString("receiverDomain")
                }
                if (json.has("ruleDomain")) {
                    json.optString("ruleDomain")
                }
                if (json.has("receiverSDKLogDomain")) {
                    settings.receiverSdkLogDomain = json.optString("receiverSDKLogDomain")
                }
                if (json.has("settingInterval")) {
                    settings.settingInterval = json.optLong("settingInterval")
                }
                if (json.has("receiverTimeout")) {
                    settings.receiverTimeout = json.optInt("receiverTimeout")
                }
                if (json.has("ruleTimeout")) {
                    json.optInt("ruleTimeout")
                }
                if (json.has("settingTimeout")) {
                    settings.settingTimeout = json.optInt("settingTimeout")
                }
                if (json.has("ruleInterval")) {
                    json.optLong("ruleInterval")
                }
                if (json.has("receivertRetryTimes")) {
                    settings.receiverRetryTimes = json.optInt("receivertRetryTimes")
                }
                if (json.has("ruleRetryTimes")) {
                    json.optInt("ruleRetryTimes")
                }
                if (json.has("settingRetryTimes")) {
                    json.optInt("settingRetryTimes")
                }
                if (json.has("gaidTimeout")) {
                    settings.gaidTimeout = json.optInt("gaidTimeout")
                }
                if (json.has("gaidRetryTimes")) {
                    settings.gaidRetryTimes = json.optInt("gaidRetryTimes")
                }
                if (json.has("metaTimeout")) {
                    json.optInt("metaTimeout")
                }
                if (json.has("settingPolingMinRange")) {
                    settings.settingPollingMinRange = json.optLong("settingPolingMinRange")
                }
                if (json.has("settingPolingMaxRange")) {
                    settings.settingPollingMaxRange = json.optLong("settingPolingMaxRange")
                }
                if (json.has("rulePolingMinRange")) {
                    json.optLong("rulePolingMinRange")
                }
                if (json.has("rulePolingMaxRange")) {
                    json.optLong("rulePolingMaxRange")
                }
                if (json.has("attDataInterval")) {
                    json.optInt("attDataInterval")
                }
                if (json.has("attRetryLimit")) {
                    settings.attRetryLimit = json.optInt("attRetryLimit")
                }
                if (json.has("attTimeout")) {
                    settings.attTimeout = json.optInt("attTimeout")
                }
                if (json.has("attValidity")) {
                    settings.attValidity = json.optInt("attValidity")
                }
                if (json.has("attRequestInterval")) {
                    json.optInt("attRequestInterval")
                }
                if (json.has("eventPollingInterval")) {
                    settings.eventPollingInterval = json.optInt("eventPollingInterval")
                }
                if (json.has("eventPollingMaxCount")) {
                    json.optInt("eventPollingMaxCount")
                }
                if (json.has("disableReportEvent")) {
                    settings.disableReportEvent = json.optBoolean("disableReportEvent")
                }
                if (json.has("allowLogEventStorage")) {
                    settings.allowLogEventStorage = json.optInt("allowLogEventStorage")
                }
                if (json.has("flushBulkSize")) {
                    settings.flushBulkSize = json.optInt("flushBulkSize")
                }
                if (json.has("oaidTimeout")) {
                    settings.oaidTimeout = json.optInt("oaidTimeout")
                }
                if (json.has("oaidRetryTimes")) {
                    settings.oaidRetryTimes = json.optInt("oaidRetryTimes")
                }
                if (json.has("isGDPR")) {
                    // isGDPR is stored as an int. Any non-zero value, including a negative one,
                    // sets the GDPR status on, and 0 sets it off. A value that is not a number
                    // reads as 0 through optInt.
                    core.status.isGdpr = json.optInt("isGDPR") != 0
                }
                if (json.has("sessionIntervalTime")) {
                    settings.sessionIntervalTime = json.optInt("sessionIntervalTime")
                }
                if (json.has("disableRecordLog")) {
                    settings.disableRecordLog = json.optInt("disableRecordLog")
                }
                // The blacklist is handled last. When the key is absent, the method returns here
                // after every earlier key has been applied.
                if (!json.has("debugModelBlackList")) {
                    return
                }
                val blackList = json.optString("debugModelBlackList")
                val context = core.context
                try {
                    if (CommonUtils.isNotEmpty(blackList)) {
                        // Models are separated by "&" with trailing empty entries dropped, so
                        // "A&B&" gives [A, B]. Debug mode is turned off only when the app is
                        // debuggable and the device model equals one entry exactly.
                        val models = blackList.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (CommonUtils.isDebuggable(context) && models.isNotEmpty()) {
                            val model = DeviceUtils.getDeviceModel(context)
                            for (i in models.indices) {
                                if (CommonUtils.isNotEmpty(model) && models[i] == model) {
                                    SdkHolder.instance.status.debugEnabled = false
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while reading the debuggable state or device model are logged
                    // through the SDK logger instead of propagating. Settings applied above stay
                    // in place.
                    SdkHolder.instance.logger().logException(e)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // As signed bytes, 0x80 to 0xBF (the UTF-8 continuation range) are -128 to -65. So
            // 0xBF (-65) returns false, while 0xC0 (-64) and any ASCII byte return true.
            return b > -65
        }

        @SuppressLint("ResourceType")
        @JvmStatic
        fun getActivityAnimationResource(context: Context, resId: Int): Int {
            // resId is an attribute looked up in the platform Animation_Activity style.
            // getResourceId yields -1 when the style does not define it, and the TypedArray is
            // recycled before returning.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(resId))
            val ret = array.getResourceId(0, -1)
            array.recycle()
            return ret
        }

        @JvmStatic
        fun createDefaultConfig(): Q5.liyuu_2 {
            // Each call builds a new config with its own ArrayList instances for kaori and misuzu
            // and separate P5.liyuu_2 objects for mio and yuu. Callers can therefore change one
            // config without affecting another.
            val config = Q5.liyuu_2()
            config.tamako = 300L
            config.mochizou = FxGravity.DEFAULT
            config.midori = P5.tamako_2.Normal
            config.kana = 2
            config.mio = P5.liyuu_2()
            config.yuu = P5.liyuu_2()
            config.miyako = true
            config.yukari = true
            config.kaori = ArrayList()
            config.misuzu = ArrayList()
            config.mitsuki = true
            config.lemon = "FX_DEFAULT_TAG"
            return config
        }

        // The entry point lookup runs before the flag set is read from K_2.meihaku. An empty set
        // yields true; otherwise the first element is cast to Boolean, which throws
        // ClassCastException if it is not one.
        @JvmStatic
        fun isFragmentGetContextFixDisabled(context: Context): Boolean {
            CommonUtils.getEntryPoint(context, FragmentGetContextFixEntryPoint::class.java)
            val flags = K_2.meihaku
            // check throws IllegalStateException with this message when miwatasu is above 1, so at
            // most one binding is allowed.
            check(flags.miwatasu <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
            if (flags.isEmpty()) {
                return true
            }
            return flags.iterator().next() as Boolean
        }

        @JvmStatic
        fun logTask(task: K8.liyuu_2, result: K8.kazuya_2, msg: String) {
            // msg is left-aligned and padded to 22 characters so the task text after ": " lines
            // up. For example, "queued" becomes "queued" followed by 16 spaces. The line starts
            // with result.tamako and is passed to fine.
            K8.mochizou_2.mio.fine(
                result.tamako
                        + " " + String.format("%-22s", *arrayOf<Any>(msg)) + ": " + task.liyuu
            )
        }

        // The lower limit is tested first. When lowerLimit is above upperLimit, clamp(5, 8, 3) = 8
        // but clamp(9, 8, 3) = 3. In normal use, clamp(15, 0, 10) = 10 and clamp(-2, 0, 10) = 0.
        @JvmStatic
        fun clamp(value: Int, lowerLimit: Int, upperLimit: Int): Int {
            return when {
                value < lowerLimit -> lowerLimit
                value > upperLimit -> upperLimit
                else -> value
            }
        }
    }
}
