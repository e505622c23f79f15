/*
 * Gives every uploader the device row id to send under, and registers the device on first use.
 * initDevice is the entry point. Under the mutex it looks for the stored row and registers only
 * when there is none, so two coroutines calling it at once produce one registration. Both paths
 * record the row id in the atomic, which the two getters read without suspending.
 */
package zennonix.core.device

import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.network.ZennonixRequest
import zennonix.core.network.ZennonixService

/**
 * The device's registration with the server. The first initDevice registers it and stores the
 * ids the server gives; later calls find the stored row. -1 means no row yet.
 */
class ZennonixDeviceManager(
    private val context: Context,
    private val db: ZennonixDBWrapper,
    private val service: ZennonixService,
) {
    private val currentDeviceRowId = AtomicInteger(-1)
    private val mutex = Mutex()

    fun getCurrentDeviceRowId(): Int = currentDeviceRowId.get()

    fun getDeviceRowId(): Int = currentDeviceRowId.get()

    suspend fun getCurrentDevice(): ZennonixDeviceInfo? =
        db.withDb { deviceDao().getCurrentDevice() }?.also { currentDeviceRowId.set(it.rowId) }

    suspend fun initDevice(): ZennonixDeviceInfo? = mutex.withLock {
        getCurrentDevice() ?: register()
    }

    private suspend fun register(): ZennonixDeviceInfo? {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val meta = JSONObject()
            .put("platform", "Android")
            .put("osversion", Build.VERSION.RELEASE)
            .put("model", Build.MODEL)
            .put("devicetype", "mobile")
            .put("appversion", packageInfo.versionName ?: "")
            .put("appreleaseversion", packageInfo.versionName ?: "")
            .put("uniquekey", context.packageName)
            .put("timezone", java.util.TimeZone.getDefault().id)
        val builder = ZennonixRequest.Builder("/sdk/api/zennonix/v1/device/register")
        builder.headers["Content-Type"] = "application/json"
        builder.body = meta.toString()
        // The request carries no Authorization header, and passing true makes a 401 come back as a
        // plain SERVER_ERROR.
        val response = service.execute(builder.build(), true)
        val data = response.responseJson?.optJSONObject("data")
        if (!response.isSuccessful || data == null) return null
        val device = ZennonixDeviceInfo().apply {
            // getString throws JSONException when a field is missing; nothing here catches it, so
            // it leaves initDevice and nothing is stored.
            mapid = data.getString("mapid")
            apid = data.getString("apid")
            deviceId = data.getString("deviceid")
            anonDeviceId = data.getString("anondeviceid")
            appVersionId = data.getString("appversionid")
            appAuthVersion = data.getString("appauthversion")
            uid = data.getString("uid")
            metaJson = meta.toString()
        }
        // A failed insert returns null and leaves the row id at -1, so the next initDevice
        // registers again.
        device.rowId = db.withDb { deviceDao().insertDevice(device) } ?: return null
        currentDeviceRowId.set(device.rowId)
        return device
    }
}
