/*
 * Prepares a JSON upload body for requests marked with gzip Content-Encoding; buildRequestBody is
 * the same call under another name.
 */
package zennonix.core.internal

import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** The JSON body gzipped, as Base64 text; the service sends the gzip bytes themselves. */
fun encodePayload(context: Context, json: String): String {
    val bytes = ByteArrayOutputStream()
    // use closes the gzip stream, which writes its trailer; reading the bytes before that would
    // give an incomplete archive.
    GZIPOutputStream(bytes).use { it.write(json.toByteArray(Charsets.UTF_8)) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

fun buildRequestBody(context: Context, json: String): String = encodePayload(context, json)
