/*
 * Fetches a module's configuration from the config endpoint and passes the app-update one to
 * observers. onAppLaunch fetches the in-app update type and posts the result, or null, to a
 * LiveData that getLiveData exposes read-only. Requests go through a ZennonixService whose base
 * URL comes from the SDK context.
 */
package moduleupdates

import androidx.lifecycle.LiveData
import coregraph.ZennonixContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zennonix.core.internal.ZennonixModule
import zennonix.core.internal.ZennonixUtils
import zennonix.core.network.ZennonixRequest
import zennonix.core.network.ZennonixService

/**
 * Per-module configuration from the server (the app-update module's "appupdate", type 3). Fetched
 * on every app launch by the lifecycle callbacks; the app-update config then goes to the LiveData
 * the update check observes (null when the server gave none, so the check falls back to its cache).
 */
internal class ZennonixModuleUpdates {

    /**
     * An anonymous subclass is used because postValue is protected in LiveData. Since the field is
     * private, publish is reachable only inside this class.
     */
    private val liveData = object : LiveData<JSONObject>() {
        // postValue delivers on the main thread, so calling it from the IO dispatcher is allowed.
        fun publish(config: JSONObject?) = postValue(config)
    }

    private val service = ZennonixService { ZennonixUtils.getBaseUrl(ZennonixContext.getContext()) }

    /**
     * Typed as plain LiveData, so observers can read the value but can't post one.
     */
    fun getLiveData(): LiveData<JSONObject> = liveData

    suspend fun onAppLaunch() {
        liveData.publish(fetchUpdate(ZennonixModule.ZennonixModuleType.IN_APP_UPDATE))
    }

    /**
     * Runs on the IO dispatcher. The module is named twice: as the key query parameter and as
     * typeid in the JSON body.
     */
    suspend fun fetchUpdate(type: ZennonixModule.ZennonixModuleType): JSONObject? = withContext(Dispatchers.IO) {
        val builder = ZennonixRequest.Builder("/sdk/api/zennonix/v1/modules/config")
        builder.headers["Content-Type"] = "application/json"
        builder.queryParams["key"] = moduleKey(type)
        builder.body = JSONObject().put("typeid", type.typeId).toString()
        val response = service.execute(builder.build(), true)
        // Null when the request failed, when the body has no data object, or when data is empty;
        // for example, data {} gives null.
        response.responseJson?.optJSONObject("data")?.takeIf { response.isSuccessful && it.length() > 0 }
    }

    // The server keys module configs as the module types name them.
    private fun moduleKey(type: ZennonixModule.ZennonixModuleType): String = when (type) {
        ZennonixModule.ZennonixModuleType.IN_APP_UPDATE -> "appupdate"
        ZennonixModule.ZennonixModuleType.IN_APP_RATING -> "rateus"
        ZennonixModule.ZennonixModuleType.REMOTE_CONFIG -> "remoteconfig"
        ZennonixModule.ZennonixModuleType.CROSS_PROMOTION -> "crosspromo"
        else -> ""
    }
}
