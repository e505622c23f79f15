package app.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Suspends until the LiveData emits once and resumes with that value, null included.
 */
suspend fun awaitJSONObject(liveData: LiveData<JSONObject>): JSONObject? =
    suspendCancellableCoroutine { cont ->
        val observer = object : Observer<JSONObject?> {
            override fun onChanged(json: JSONObject?) {
                if (json != null) cont.resume(json) else cont.resume(null)
                // Detaching after the first value keeps resume to a single call.
                liveData.removeObserver(this)
            }
        }

        liveData.observeForever(observer)
        cont.invokeOnCancellation { liveData.removeObserver(observer) }
    }
