/*
 * Sends every request as a POST to the base URL read at call time, with the query built from the
 * request's parameters. It turns the status code and JSON answer into a ZennonixResponse, and
 * network failures become UNKNOWN_HOST instead of exceptions.
 */
package zennonix.core.network

import android.util.Base64
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import org.json.JSONObject

/** Runs a request against the SDK server over HTTP. */
class ZennonixService(private val baseUrl: () -> String) {

    /**
     * A gzip body travels as Base64 text inside the SDK and goes out as the raw gzip bytes. With
     * ignoreAuthError a refused token is an ordinary failure rather than TOKEN_REFUSED.
     */
    fun execute(request: ZennonixRequest, ignoreAuthError: Boolean): ZennonixResponse {
        try {
            // Keys and values are URL-encoded, e.g. {type=1, uid=a b} becomes type=1&uid=a+b, in
            // the map's own order.
            val query = request.queryParams.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            val url = URL(baseUrl() + request.path + if (query.isEmpty()) "" else "?$query")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            for ((key, value) in request.headers) connection.setRequestProperty(key, value)
            // Decoding happens only when Content-Encoding contains gzip; any other body is sent as
            // its UTF-8 bytes, and a null body as an empty one.
            val gzip = request.headers["Content-Encoding"]?.contains("gzip") == true
            val body = request.body ?: ""
            val bytes = if (gzip) Base64.decode(body, Base64.NO_WRAP) else body.toByteArray()
            connection.doOutput = true
            connection.outputStream.use { it.write(bytes) }
            val code = connection.responseCode
            // Status 400 and above carry their body in the error stream, which may be null; an
            // empty or non-JSON body gives a null json.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            val json = try { JSONObject(text) } catch (e: Exception) { null }
            val errorType = when {
                // Success needs both a 2xx code and result "success". For example, 200 with result
                // "error" is SERVER_ERROR, and so is 401 when ignoreAuthError is set.
                code in 200..299 && json?.optString("result") == "success" -> ZennonixResponse.ErrorType.NONE
                code == 401 && !ignoreAuthError -> ZennonixResponse.ErrorType.TOKEN_REFUSED
                code == 429 -> ZennonixResponse.ErrorType.URL_THROTTLING_ERROR
                else -> ZennonixResponse.ErrorType.SERVER_ERROR
            }
            return ZennonixResponse(errorType == ZennonixResponse.ErrorType.NONE, errorType, json)
        } catch (e: UnknownHostException) {
            return ZennonixResponse(false, ZennonixResponse.ErrorType.UNKNOWN_HOST, null)
        } catch (e: IOException) {
            // A refused connection is treated like an unknown host: the server is not reachable.
            return ZennonixResponse(false, ZennonixResponse.ErrorType.UNKNOWN_HOST, null)
        }
    }
}
