/*
 * Wraps every authorized server call, so callers supply only the request itself. The result is
 * always a ZennonixResponse: missing rows or an empty token give SERVER_ERROR, and the block runs
 * at most twice.
 */
package zennonix.core.network

import java.net.UnknownHostException
import jwt.TokenApi
import zennonix.core.device.ZennonixDeviceInfo
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.user.ZennonixUserInfo

/**
 * Runs a server call with the device's token: loads the device and user rows, fetches the token
 * (stored or new), and when the server refuses it, refreshes the token and runs the call once more.
 * A token call that cannot reach the server answers UNKNOWN_HOST, as the call itself would.
 */
class ZennonixAuthProtocol(
    private val db: ZennonixDBWrapper,
    private val service: ZennonixService,
    private val tokenApi: TokenApi,
) {
    suspend fun executeWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        block: suspend (ZennonixService, String, ZennonixDeviceInfo, ZennonixUserInfo?) -> ZennonixResponse,
    ): ZennonixResponse {
        val device = db.withDb { deviceDao().getDevice(deviceRowId) }
            ?: return ZennonixResponse(false, ZennonixResponse.ErrorType.SERVER_ERROR, null)
        // A user row id of -1, or a row that cannot be loaded, means the call goes out as the
        // device with no user.
        val user = if (userRowId == -1) null else db.withDb { userDao().getUser(userRowId) }
        val mapid = device.mapid ?: return ZennonixResponse(false, ZennonixResponse.ErrorType.SERVER_ERROR, null)
        try {
            // The second argument tells the token call whether there is no user; the third is
            // false here and true on the retry.
            val token = tokenApi.fetchToken(mapid, user == null, false)
            if (token.isEmpty()) return ZennonixResponse(false, ZennonixResponse.ErrorType.SERVER_ERROR, null)
            val response = block(service, token, device, user)
            if (response.errorType != ZennonixResponse.ErrorType.TOKEN_REFUSED) return response
            val freshToken = tokenApi.fetchToken(mapid, user == null, true)
            // If no fresh token comes back, the first TOKEN_REFUSED response is returned; the
            // retry's answer is returned as it is, even if it is refused again.
            if (freshToken.isEmpty()) return response
            return block(service, freshToken, device, user)
        } catch (e: UnknownHostException) {
            return ZennonixResponse(false, ZennonixResponse.ErrorType.UNKNOWN_HOST, null)
        }
    }
}
