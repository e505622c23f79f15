/*
 * Waits for one JSONObject from a LiveData and turns it into update details, and also exposes the
 * same wait as a suspend block for withContext. Only an object whose hasupdate flag is true is
 * parsed by AppUpdateHelper; any other emission resumes with null.
 */
package app.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.zennonix.appupdates.AppUpdateHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import updates.UpdateInfo
import kotlin.coroutines.resume

suspend fun await(liveData: LiveData<JSONObject>): UpdateInfo? =
    suspendCancellableCoroutine { cont ->
        val observer = object : Observer<JSONObject?> {
            override fun onChanged(json: JSONObject?) {
                // optBoolean yields false when hasupdate is missing or cannot be read as a
                // boolean, so an empty object {} resumes with null.
                if (json != null && json.optBoolean("hasupdate")) {
                    cont.resume(AppUpdateHelper.parseUpdateInfo(json))
                } else {
                    cont.resume(null)
                }
                liveData.removeObserver(this)
            }
        }

        liveData.observeForever(observer)
        cont.invokeOnCancellation {
            liveData.removeObserver(observer)
        }
    }

/**
 * await(liveData) as the block AppUpdateModuleImpl hands to withContext; the second parameter is
 * the continuation slot of that recovered call (null there).
 */
class AwaitUpdate(private val liveData: LiveData<JSONObject>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> UpdateInfo? {
    override suspend fun invoke(scope: CoroutineScope): UpdateInfo? = await(liveData)
}
