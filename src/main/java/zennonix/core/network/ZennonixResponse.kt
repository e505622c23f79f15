/*
 * A plain result holder; when ZennonixService builds it, isSuccessful is true only together with
 * NONE.
 */
package zennonix.core.network

import org.json.JSONObject

/** The outcome of one server call: the success flag, what went wrong, and the answer's JSON. */
class ZennonixResponse(
    val isSuccessful: Boolean,
    val errorType: ErrorType,
    val responseJson: JSONObject?,
) {
    enum class ErrorType {
        NONE,
        // The host could not be resolved or reached.
        UNKNOWN_HOST,
        // The server asked the client to slow down (HTTP 429).
        URL_THROTTLING_ERROR,
        // The server refused the token (HTTP 401).
        TOKEN_REFUSED,
        /**
         * Any other failure, including a 2xx answer whose result is not "success".
         */
        SERVER_ERROR,
    }
}
