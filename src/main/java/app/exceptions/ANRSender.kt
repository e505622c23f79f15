/*
 * Builds and runs an authenticated "anr" exception request inside executeWithAuth, which supplies
 * the service, token, device info and optional user info. The body holds device meta plus the
 * exception details and is passed through encodePayload before sending. The service response is
 * what send returns, and ANRRecorder checks it with isSuccessful.
 */
package app.exceptions

import zennonix.core.internal.encodePayload
import zennonix.core.network.buildExceptionRequest
import org.json.JSONArray
import org.json.JSONObject

internal class ANRSender(private val manager: ANRRecorder, private val appId: Int, private val platformId: Int, private val details: JSONArray) {

    suspend fun send() =
        manager.authProtocol.executeWithAuth(appId, platformId) { service, token, deviceInfo, userInfo ->
            val jsonObject = JSONObject()

            val auth = "Bearer $token"
            val appAuthVersion = deviceInfo.appAuthVersion
            val uniqueKey = manager.context.packageName
            // A uid is sent only when user info exists.
            val uid = userInfo?.let { deviceInfo.uid }
            // A blank email is sent as null rather than as an empty value.
            val email = if (userInfo != null && !userInfo.email.isBlank()) userInfo.email else null
            // The device id is sent only when there is no user info.
            val did = if (userInfo == null) deviceInfo.deviceId else null
            val name = userInfo?.let { it.name }
            jsonObject.put("meta", deviceInfo.toMetaJson())
            jsonObject.put("exceptiondetails", details)

            service.execute(buildExceptionRequest("anr", auth, appAuthVersion, deviceInfo.appVersionId, uniqueKey, uid, did, email, name, encodePayload(manager.context,jsonObject.toString())), false)
        }
}
