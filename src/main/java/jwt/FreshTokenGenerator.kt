/*
 * Asks the token endpoint for a new token for a mapped device and reads it from the response's
 * data object. The device id goes in the mapid header and the anonymous flag goes in as a query
 * parameter; the companion entry always asks for a non-anonymous token.
 */
package jwt

import java.net.UnknownHostException
import zennonix.core.network.ZennonixRequest
import zennonix.core.network.ZennonixResponse
import zennonix.core.network.ZennonixService

/** Asks the server for a new token for a registered device (mapid); null when the server says no; an unreachable server throws UnknownHostException. */
class FreshTokenGenerator(private val service: ZennonixService) {

    suspend fun callFetchTokenApi(mappedDeviceId: String?, isAnonymous: Boolean): String? {
        val builder = ZennonixRequest.Builder("/sdk/api/zennonix/v1/token")
        // A null device id returns null before any request is built or sent.
        builder.headers["mapid"] = mappedDeviceId ?: return null
        builder.queryParams["anonymous"] = isAnonymous.toString()
        val response = service.execute(builder.build(), true)
        // Only an unknown host turns into an exception; every other failure ends as null below.
        if (response.errorType == ZennonixResponse.ErrorType.UNKNOWN_HOST) throw UnknownHostException()
        // org.json's optString returns an empty string when data has no token; TokenManager treats
        // that the same as null.
        return if (response.isSuccessful) response.responseJson?.optJSONObject("data")?.optString("token") else null
    }

    /**
     * A static entry that fixes isAnonymous to false.
     */
    companion object {
        // The entry the compiled state object (FetchTokenContinuation) resumes through.
        @JvmStatic
        suspend fun callFetchTokenApi(generator: FreshTokenGenerator, mappedDeviceId: String?): String? =
            generator.callFetchTokenApi(mappedDeviceId, false)
    }
}
