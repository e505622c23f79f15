/*
 * Asks the refresh endpoint for a replacement token. The device id goes in the mapid header and
 * the refused token, when one is given, as a bearer Authorization header; the new token is read
 * from the response's data object. The companion entry sends no old token.
 */
package jwt

import java.net.UnknownHostException
import zennonix.core.network.ZennonixRequest
import zennonix.core.network.ZennonixResponse
import zennonix.core.network.ZennonixService

/** Trades a token the server refused for a new one; null when the server says no; an unreachable server throws UnknownHostException. */
class TokenRefresher(private val service: ZennonixService) {

    suspend fun callFetchTokenApi(mappedDeviceId: String?, refusedToken: String?): String? {
        val builder = ZennonixRequest.Builder("/sdk/api/zennonix/v1/token/refresh")
        // A null device id returns null before any request is built or sent.
        builder.headers["mapid"] = mappedDeviceId ?: return null
        // Without a refused token, the request carries no Authorization header.
        refusedToken?.let { builder.headers["Authorization"] = "Bearer $it" }
        val response = service.execute(builder.build(), true)
        // Only an unknown host turns into an exception; every other failure ends as null below.
        if (response.errorType == ZennonixResponse.ErrorType.UNKNOWN_HOST) throw UnknownHostException()
        // A successful response with no token yields an empty string from optString, which
        // TokenManager treats like null.
        return if (response.isSuccessful) response.responseJson?.optJSONObject("data")?.optString("token") else null
    }

    companion object {
        // The entry the compiled state object (RefreshTokenContinuation) resumes through.
        @JvmStatic
        suspend fun callFetchTokenApi(refresher: TokenRefresher, mappedDeviceId: String?): String? =
            refresher.callFetchTokenApi(mappedDeviceId, null)
    }
}
