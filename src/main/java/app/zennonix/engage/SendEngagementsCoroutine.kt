package app.zennonix.engage

import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import org.json.JSONObject
import java.util.HashMap

class SendEngagementsCoroutine constructor(
    private val payload: JSONObject,
    private val s: AppticsEngagementManagerImpl
) : suspend (s7.e_2, String, i7.a_2, v7.a_2?) -> s7.i_2 {
    override suspend fun invoke(
        session: s7.e_2,
        authToken: String,
        deviceId: i7.a_2,
        zennonix: v7.a_2?
    ): s7.i_2 {
        // Must come before payload.toString() below, or the body is sent without "meta"; a null
        // from a() throws here.
        payload.put("meta", deviceId.a()!!)
        val requestBody = h7.k_2.n(s.a, payload.toString())
        // Payloads whose first event carries a numeric "event" value go to the v1.1 endpoint
        var isV1 = false
        if (payload.has("events")) {
            val events = payload.getJSONArray("events")
            if (events.length() != 0) {
                // Only the first event decides; a missing "event", or one that cannot be read as a
                // long, selects v2.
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
        val request = s7.h.a_2(engagementUrl).apply {
                b = HashMap<String, String>().apply {
                    put("Authorization", "Bearer $authToken")
                    put("mapid", deviceId.s)
                    put("apid", deviceId.r)
                    put("Content-Encoding", "application/gzip")
                }

                c = HashMap<String, String>().apply {
                    // Sends either deviceid or anondeviceid, never both, and neither when the
                    // chosen value is null.
                    if (zennonix != null) deviceId.A?.let { put("deviceid", it) }
                    else deviceId.B?.let { put("anondeviceid", it) }
                    // A blank customer group is left out rather than sent empty.
                    if (zennonix != null && !zennonix.g.isBlank()) put("customergroupid", zennonix.g)
                    zennonix?.e?.let { put("userid", it) }
                }

                d = requestBody
            }.a()
        return session.a(request, false)
    }
}
