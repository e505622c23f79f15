/*
 * Sends a batch of engagement events to the server. The payload is given device metadata, turned
 * into a request body, and sent to one of two endpoint versions depending on its first event. The
 * request carries bearer auth and app id headers, plus query parameters that name either the
 * device or the anonymous device. Customer-group and user ids are added only when they exist.
 */
package app.zennonix.engage

import org.json.JSONObject
import java.util.HashMap
import app.user.AppticsUserInfo
import zennonix.core.device.ZennonixDeviceInfo
import zennonix.core.internal.buildRequestBody
import zennonix.core.network.ZennonixRequest
import zennonix.core.network.ZennonixResponse
import zennonix.core.network.ZennonixService

class SendEngagementsCoroutine constructor(
    private val payload: JSONObject,
    private val manager: EngagementManagerImpl
) : suspend (ZennonixService, String, ZennonixDeviceInfo, AppticsUserInfo?) -> ZennonixResponse {
    override suspend fun invoke(
        service: ZennonixService,
        authToken: String,
        device: ZennonixDeviceInfo,
        user: AppticsUserInfo?
    ): ZennonixResponse {
        // Must come before payload.toString() below, or the body is sent without "meta"; a null
        // from toMetaJson() throws here.
        payload.put("meta", device.toMetaJson()!!)
        // The payload object itself is changed by the put above, so the caller's JSONObject also
        // gains "meta".
        val requestBody = buildRequestBody(manager.context, payload.toString())
        // Payloads whose first event carries a numeric "event" value go to the v1.1 endpoint
        var isV1 = false
        if (payload.has("events")) {
            val events = payload.getJSONArray("events")
            if (events.length() != 0) {
                // For example, events [{"event": 12}] gives true and the v1.1 path. A first event
                // with no "event" key or a value that is not a number makes getLong throw, which
                // gives false. A missing or empty "events" array keeps false, and false always
                // means v2.
                isV1 = try {
                    events.getJSONObject(0).getLong("event")
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        val engagementUrl =
            if (isV1) {
                "/sdk/api/zennonix/v1_1/engagement/add"
            } else {
                "/sdk/api/zennonix/v2/engagement/add"
            }
        val request = ZennonixRequest.Builder(engagementUrl).apply {
                headers = HashMap<String, String>().apply {
                    put("Authorization", "Bearer $authToken")
                    // Missing ids are sent as empty header values instead of leaving the header
                    // out.
                    put("mapid", device.mapid ?: "")
                    put("apid", device.apid ?: "")
                    put("Content-Encoding", "application/gzip")
                }

                queryParams = HashMap<String, String>().apply {
                    // With a user, deviceid is sent; without one, anondeviceid is sent; either is
                    // skipped when its id is null.
                    if (user != null) device.deviceId?.let { put("deviceid", it) }
                    else device.anonDeviceId?.let { put("anondeviceid", it) }
                    // A blank or null orgId adds no customergroupid.
                    if (user != null && !user.orgId.isNullOrBlank()) put("customergroupid", user.orgId)
                    user?.userId?.let { put("userid", it) }
                }

                body = requestBody
            }.build()
        return service.execute(request, false)
    }
}
