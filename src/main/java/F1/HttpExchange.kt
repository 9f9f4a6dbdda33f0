/*
 * Drives one HTTP exchange through a codec: it writes the request headers, reads the response
 * headers and opens the response body. Each step catches an IOException, records it through
 * trackFailure and rethrows it, so callers still see the error. The codec, call and listener are
 * stored untyped and must be set before any method runs.
 */
package F1

import H8.chuugoku_2
import H8.hanabira_2
import java.io.IOException

class HttpExchange {
    var failed = false
    var call: Any? = null
    var client: Any? = null
    var listener: Any? = null
    var codec: Any? = null
    var extra: Any? = null
    var finished = false

    @Throws(IOException::class)
    fun openResponseBody(response: H8.rushiya_2): hanabira_2 {
        val exchangeCodec = codec as M8.mochizou_2
        try {
            val respnseContentType = H8.rushiya_2.midori(response, "Content-Type")
            val reportedContentLength = exchangeCodec.midori(response)
            // The body source wraps the codec's raw source in L8.kazuya_2, together with this
            // exchange and the reported length.
            return hanabira_2(
                respnseContentType,
                reportedContentLength,
                z2.midori.tanaka(
                    L8.kazuya_2(
                        this,
                        exchangeCodec.liyuu(response),
                        reportedContentLength
                    )
                )
            )
        } catch (iOException: IOException) {
            trackFailure(iOException)
            throw iOException
        }
    }

    @Throws(IOException::class)
    fun writeRequestHeaders(request: M4.tamako_2) {
        try {
            (codec as M8.mochizou_2).mochizou(request)
        } catch (iOException: IOException) {
            trackFailure(iOException)
            throw iOException
        }
    }

    /** Marks this exchange as failed and updates the connection's failure counters. */
    fun trackFailure(iOException: IOException) {
        failed = true
        (listener as L8.mochizou_2).kazuya(iOException)
        val connection = (codec as M8.mochizou_2).weldenor()
        val exchangeCall = call as L8.weldenor_2
        // The connection object serves as the lock, so these counter updates don't interleave with
        // other code that synchronizes on it.
        synchronized(connection) {
            if (iOException is O8.rushiya_2) {
                val streamResetException = iOException
                // A refused stream is tolerated once. The first refusal only raises yukari, and
                // from the second one on (yukari 2) the connection is flagged in mio and sakura
                // grows.
                if (streamResetException.kaori == O8.tamako_2.REFUSED_STREAM) {
                    connection.yukari++
                    if (connection.yukari > 1) {
                        connection.mio = true
                        connection.sakura++
                    }
                } else if (streamResetException.kaori != O8.tamako_2.CANCEL || !exchangeCall.chuugoku) {
                    connection.mio = true
                    connection.sakura++
                }
            } else if (connection.kana == null || iOException is O8.liyuu_2) {
                connection.mio = true
                if (connection.miyako == 0) {
                    L8.mio_2.mochizou(
                        exchangeCall.kaori,
                        connection.tamako,
                        iOException
                    )
                    connection.sakura++
                }
            }
        }
    }

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): chuugoku_2? {
        try {
            val readResponseHeaders = (codec as M8.mochizou_2).kana(expectContinue)
            // A null result is returned unchanged; otherwise the builder gets this exchange in
            // miyako.
            readResponseHeaders?.miyako = this
            return readResponseHeaders
        } catch (iOException: IOException) {
            trackFailure(iOException)
            throw iOException
        }
    }

    fun finishExchange(responseDone: Boolean, requestDone: Boolean, iOException: IOException?): IOException? {
        // The failure is recorded before the call is told the exchange ended, so the connection's
        // counters already include it.
        if (iOException != null) {
            trackFailure(iOException)
        }
        val exchangeCall = call as L8.weldenor_2
        return exchangeCall.weldenor(this, requestDone, responseDone, iOException)
    }
}
