package app.zennonix.engage

import com.zoho.apptics.core.AppticsDB
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Calls a Java suspend-style method whose continuation parameter is the minified h9.d_2, which
 * Kotlin does not see as suspend: the caller's continuation is handed in as an h9.d_2.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> awaitJava(call: (h9.d_2<T>) -> Any?): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    call(object : h9.d_2<T> {
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)
    }) as T
}

// The minified names UpdateEngagementsCoroutine and SendEngagementsCoroutine use.
fun AppticsDB.t(): EngagementStatsDao = engagementDao()

suspend fun EngagementStatsDao.c(rowId: Int) {
    awaitJava<Any?> { deleteByRowId(rowId, it) }
}

suspend fun EngagementStatsDao.i(rowId: Int) {
    awaitJava<Any?> { incrementSyncFailedCounter(rowId, it) }
}

val EngagementManagerImpl.a get() = context

// Members of the device, user, request and response classes under their minified names.
val zennonix.core.device.ZennonixDeviceInfo.s: String get() = mapid ?: ""
val zennonix.core.device.ZennonixDeviceInfo.r: String get() = apid ?: ""
val zennonix.core.device.ZennonixDeviceInfo.A: String? get() = deviceId
val zennonix.core.device.ZennonixDeviceInfo.B: String? get() = anonDeviceId
fun zennonix.core.device.ZennonixDeviceInfo.a(): org.json.JSONObject = toMetaJson()
// The customer group is the user's organisation.
val app.user.AppticsUserInfo.g: String get() = orgId ?: ""
val app.user.AppticsUserInfo.e: String? get() = userId
var zennonix.core.network.ZennonixRequest.Builder.b: MutableMap<String, String>
    get() = headers
    set(value) { headers = value }
var zennonix.core.network.ZennonixRequest.Builder.c: MutableMap<String, String>
    get() = queryParams
    set(value) { queryParams = value }
var zennonix.core.network.ZennonixRequest.Builder.d: String?
    get() = body
    set(value) { body = value }
fun zennonix.core.network.ZennonixRequest.Builder.a(): zennonix.core.network.ZennonixRequest = build()
fun zennonix.core.network.ZennonixService.a(request: zennonix.core.network.ZennonixRequest, ignoreAuthError: Boolean) =
    execute(request, ignoreAuthError)
val zennonix.core.network.ZennonixResponse.a: Boolean get() = isSuccessful
