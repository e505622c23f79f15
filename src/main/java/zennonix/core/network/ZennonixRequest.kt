/*
 * Describes requests for ZennonixService. build passes the builder's own maps, not copies, so
 * changing them afterwards also changes the built request. buildExceptionRequest fills a builder
 * for exception uploads.
 */
package zennonix.core.network

/** One call to the SDK server: a path under the base URL, headers, query parameters and a body. */
class ZennonixRequest(
    val path: String,
    val headers: Map<String, String>,
    val queryParams: Map<String, String>,
    val body: String?,
) {
    class Builder(private val path: String) {
        var headers: MutableMap<String, String> = HashMap()
        var queryParams: MutableMap<String, String> = HashMap()
        var body: String? = null

        fun build() = ZennonixRequest(path, headers, queryParams, body)
    }
}

/**
 * An exception upload: type "1" crash, "2" non-fatal, "anr". With a user, uid, mail and name go
 * along; without one, the device id stands for the sender.
 */
fun buildExceptionRequest(
    type: String,
    authorization: String,
    appAuthVersion: String?,
    appVersionId: String?,
    uniqueKey: String,
    uid: String?,
    deviceId: String?,
    email: String?,
    name: String?,
    body: String,
): ZennonixRequest {
    val builder = ZennonixRequest.Builder("/sdk/api/zennonix/v1/exceptions/add")
    builder.headers["Authorization"] = authorization
    // Marks the body as gzip. ZennonixService then decodes the Base64 text and sends the raw
    // bytes, so body must be Base64 of gzipped data, as encodePayload produces.
    builder.headers["Content-Encoding"] = "application/gzip"
    builder.queryParams["type"] = type
    // Each null optional value is skipped, so the query holds only the keys given; type and
    // uniquekey are always present.
    appAuthVersion?.let { builder.queryParams["appauthversion"] = it }
    appVersionId?.let { builder.queryParams["appversionid"] = it }
    builder.queryParams["uniquekey"] = uniqueKey
    uid?.let { builder.queryParams["uid"] = it }
    deviceId?.let { builder.queryParams["deviceid"] = it }
    email?.let { builder.queryParams["email"] = it }
    name?.let { builder.queryParams["name"] = it }
    builder.body = body
    return builder.build()
}
