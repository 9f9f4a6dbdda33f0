/*
 * Adds app, device, user and location headers to each request that passes through this OkHttp
 * interceptor, sends it, and returns a rebuilt response. intercept reads package info, Build
 * fields, the channel string resource and AppState to fill the headers, then proceeds down the
 * chain and reads the whole response body into a string. A body can only be read once, so that
 * string is re-encoded into a fresh body for callers. bodyToString, bodyToJson and headersToJson
 * only format text for the log, and printLog prints it when isDebug is set.
 */
package com.dratedor.oversea.comic.api

import android.os.Build
import android.util.Log
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.R
import state.AppState
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * isDebug turns all logging on or off, and printLongLog chooses between splitting a long log into
 * chunks and cutting it short.
 */
class ApiInterceptor(private val isDebug: Boolean, private val printLongLog: Boolean = false) : Interceptor {

    /**
     * Returns an empty string for a null body and a fixed marker if writing the body fails.
     */
    private fun bodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (requestBody != null) {
                requestBody.writeTo(buffer)
                buffer.readUtf8()
            } else {
                ""
            }
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * Formats the headers as a flat JSON-like object, so a:1 and b:2 give {"a":"1","b":"2"}.
     */
    private fun headersToJson(headers: Headers): String {
        return try {
            val sb = StringBuilder()
            sb.append("{")
            for (i in 0 until headers.size) {
                sb.append("\"").append(headers.name(i)).append("\":")
                    .append("\"").append(headers.value(i)).append("\"")
                if (i != headers.size - 1) {
                    sb.append(",")
                }
            }
            sb.append("}")
            sb.toString()
        } catch (e: Exception) {
            "headersToJson Error"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast needs OkHttp's RealInterceptorChain, and any other Chain implementation throws
        // ClassCastException here.
        val realInterceptorChain = chain as RealInterceptorChain
        val request = realInterceptorChain.request()
        val url = request.url
        val method = request.method
        val requestBuilder = request.newBuilder()

        val context = App.instance.context()
        // Each package lookup catches its own failure and falls back to an empty string or 0, so
        // the request is still sent.
        val applicationId: String = try {
            val pm = context.packageManager
            pm.getPackageInfo(context.packageName, 0).packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        requestBuilder.header("applicationId", applicationId)

        val versionCode = try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28, so older devices widen the int versionCode
            // to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        requestBuilder.header("versionCode", "$versionCode")

        val versionName: String = try {
            val pm = context.packageManager
            pm.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        requestBuilder.header("versionName", versionName)

        requestBuilder.header("brand", Build.BRAND)
        requestBuilder.header("model", Build.MODEL)
        requestBuilder.header("release", Build.VERSION.RELEASE)
        requestBuilder.header("channel", context.resources.getString(R.string.channel))
        requestBuilder.header("os", "Android")

        // The md5 header is the hex MD5 of the channel resource string followed by AppName.
        val md5 = context.resources.getString(R.string.channel) + AppName
        val md5a = md5.toByteArray()
        val digest = StringBuilder()
        val messageDigest = try {
            val digestTemp = MessageDigest.getInstance("MD5")
            digestTemp.update(md5a)
            val messageDigest = digestTemp.digest()
            // Create Hex String
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff", and the next
                // line pads 0x0a to "0a".
                var h = Integer.toHexString(aMessageDigest.toInt() and 0xFF)
                if (h.length < 2) digest.append("0")
                digest.append(h)
            }
            digest.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        // If MD5 is unavailable, messageDigest is null and the header value becomes the text
        // "null".
        requestBuilder.header("md5", messageDigest.toString())

        // Without a logged-in user, an empty token is sent.
        val token = AppState.user?.accessToken ?: ""
        requestBuilder.header("token", token)
        requestBuilder.header("deviceid", AppState.deviceId)

        // The appName header holds the character codes of AppName joined by commas, so "Ab" would
        // become "65,98".
        val decodeChar: IntArray = AppName.toCharArray().map { it.code }.toIntArray()
        val sb = StringBuffer()
        for (i in decodeChar.indices) {
            if (i != decodeChar.size - 1) sb.append(decodeChar[i]).append(",")
            else sb.append(decodeChar[i])
        }
        requestBuilder.header("appName", sb.toString())
        // Percent-encoding turns spaces and non-ASCII letters into plain ASCII escapes before they
        // go into headers.
        requestBuilder.header("installReferrer", URLEncoder.encode(AppState.referrerUrl, "UTF-8"))
        requestBuilder.header("country", URLEncoder.encode(AppState.country ?: "", "UTF-8"))
        requestBuilder.header("city", URLEncoder.encode(AppState.city ?: "", "UTF-8"))
        requestBuilder.header("prov", URLEncoder.encode(AppState.prov ?: "", "UTF-8"))
        requestBuilder.header("language", AppState.language)
        requestBuilder.header("distinctId", AppState.distinctId)
        requestBuilder.header("gaid", AppState.gaid)
        requestBuilder.header("SEChannelId", AppState.channelId)
        requestBuilder.header("SEChannelName", URLEncoder.encode(AppState.channelName, "UTF-8"))

        val newRequest = requestBuilder.build()
        // The body is read from the built request before it is sent, and is used only for the log.
        val requestParams = bodyToString(newRequest.body)

        // useTime covers the downstream interceptors and the network call only.
        val t1 = System.currentTimeMillis()
        val response = realInterceptorChain.proceed(newRequest)
        val useTime = System.currentTimeMillis() - t1
        val responseBody = response.body
        var content = ""
        var contentType: MediaType? = responseBody?.contentType()
        responseBody?.let {
            // string() consumes and closes the original body, which is why a new body is built
            // further down.
            content = it.string()
        }
        val header = headersToJson(newRequest.headers)
        // bodyToJson expects key=value&key=value text, so a body with no such pairs logs as {}.
        val requestPrams = bodyToJson(requestParams)
        val log = """
            |-----------------Start-----------------------
            |$url
            |headers = $header
            |$method RequestParams = $requestPrams
            |${response.code} ${response.message} Response:
            |$content
            |-----------------End:${useTime}毫秒----------------
        """.trimMargin()

        printLog(log, useTime)
        val builder = response.newBuilder()
        // If the response type names no charset, the code encodes in UTF-8 and adds charset=utf-8
        // to the type so the two match. Otherwise it re-encodes with the declared charset.
        var charset = Charsets.UTF_8
        if (contentType != null) {
            val contentCharset = contentType.charset()
            if (contentCharset == null) {
                contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
            } else {
                charset = contentCharset
            }
        }
        // The new body's length is the byte size of the re-encoded string.
        val buffer = Buffer().writeString(content, charset)
        builder.body(buffer.asResponseBody(contentType, buffer.size))
        return builder.build()
    }

    /**
     * Parses the body as form pairs, so "a=1&b=2" gives {"a":"1","b":"2"}, and pieces without "="
     * are skipped.
     */
    private fun bodyToJson(str: String): String {
        return try {
            val sb = StringBuilder("{")
            val split = str.split("&")
            for (i in split.indices) {
                val r = split[i].split("=")
                if (r.size >= 2) {
                    sb.append("\"").append(r[0]).append("\":").append("\"").append(r[1]).append("\"")
                    if (i != split.size - 1) sb.append(",")
                }
            }
            sb.append("}")
            sb.toString()
        } catch (e: Exception) {
            "BodyToJson Error"
        }
    }

    /**
     * length is the elapsed time in milliseconds and appears only in the footer of a truncated
     * log.
     */
    private fun printLog(st: String, length: Long) {
        var text = st
        val len = text.length
        val log_length = 3072
        if (isDebug) {
            if (len > log_length) {
                if (printLongLog) {
                    // In chunk mode, slices of 3072 characters are printed here, and whatever is
                    // left is printed at the final Log.d.
                    while (text.length > log_length) {
                        val temp = text.substring(0, log_length)
                        text = text.replace(temp, "")
                        Log.d(TAG, temp)
                    }
                } else {
                    // Without printLongLog, only the first 1500 characters are kept, followed by a
                    // footer with the elapsed time.
                    val temp = text.substring(0, 1500)
                    text = """
                        |$temp
                        |--------------------End:${length}毫秒--------------------
                    """.trimMargin()
                }
            }
            Log.d(TAG, text)
        }
    }

    companion object {
        private const val TAG = "ApiInterceptor"
        private const val AppName = "Permen Comics"
    }
}
