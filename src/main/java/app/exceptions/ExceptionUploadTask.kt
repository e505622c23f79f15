/*
 * Implements a suspend function type, so it can be passed wherever a coroutine block is expected;
 * both invoke forms run the same upload. The upload goes through executeWithAuth, which hands the
 * block a service, a token, the device row and the user row (possibly null) for the given row ids.
 */
package app.exceptions

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import zennonix.core.network.ZennonixResponse
import zennonix.core.network.buildExceptionRequest

/**
 * Uploads a batch of crashes (responseAction 1) or non-fatals (2) for one device and user, with
 * the device's token, like ANRSender does for ANRs. The caller deletes or marks the rows by the
 * response.
 */
internal class ExceptionUploadTask(
    private val isFatal: Boolean,
    private val manager: ExceptionManagerImpl,
    private val deviceRowId: Int,
    private val userInfoRowId: Int,
    private val responseAction: Int,
    private val crashStatsArray: JSONArray,
) : suspend (CoroutineScope) -> ZennonixResponse {

    /**
     * Ignores the scope and delegates to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): ZennonixResponse = invoke()

    suspend operator fun invoke(): ZennonixResponse =
        manager.authProtocol.executeWithAuth(deviceRowId, userInfoRowId) { service, token, deviceInfo, userInfo ->
            // With a user the request names it; without one, the device id stands for the sender.
            val uid = userInfo?.let { deviceInfo.uid }
            // A blank or missing email is sent as null rather than as an empty string.
            val email = if (userInfo != null && !userInfo.email.isNullOrBlank()) userInfo.email else null
            val did = if (userInfo == null) deviceInfo.deviceId else null
            // The manager builds the body from the batch and the device before the request is
            // made.
            val body = manager.sendExceptionPayload(crashStatsArray, deviceInfo)
            // responseAction is sent as text, so 1 becomes "1", and the token gets a "Bearer "
            // prefix.
            service.execute(
                buildExceptionRequest(responseAction.toString(), "Bearer $token", deviceInfo.appAuthVersion,
                    deviceInfo.appVersionId, manager.context.packageName, uid, did, email, userInfo?.name, body),
                false
            )
        }
}
