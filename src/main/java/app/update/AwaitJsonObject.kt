/*
 * Suspends until a LiveData emits a JSONObject and returns that value, and also wraps the wait as
 * a suspend block that withContext can run. The observer resumes on the first emission, null
 * included, then detaches itself; cancellation detaches it too.
 */
package app.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

suspend fun awaitJSONObject(liveData: LiveData<JSONObject>): JSONObject? =
    suspendCancellableCoroutine { cont ->
        val observer = object : Observer<JSONObject?> {
            override fun onChanged(json: JSONObject?) {
                if (json != null) cont.resume(json) else cont.resume(null)
                liveData.removeObserver(this)
            }
        }

        // observeForever needs no lifecycle owner, and a value the LiveData already holds is
        // delivered at once on registration.
        liveData.observeForever(observer)
        cont.invokeOnCancellation { liveData.removeObserver(observer) }
    }

/**
 * awaitJSONObject(liveData) as the block AppUpdateModuleImpl hands to withContext; the second
 * parameter is the continuation slot of that recovered call (null there).
 */
class AwaitJsonObject(private val liveData: LiveData<JSONObject>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> JSONObject? {
    /**
     * The scope is ignored; the block only awaits the LiveData.
     */
    override suspend fun invoke(scope: CoroutineScope): JSONObject? = awaitJSONObject(liveData)
}
