/*
 * Keeps one JWT row per mapped device in the SDK database and decides when to call the network.
 * fetchToken reads the row, then returns it, refreshes it through TokenRefresher or fetches a new
 * one through FreshTokenGenerator, and stores the result with saveToken. saveToken and
 * updateMappedIds read the row again first, so fields they don't set survive the write.
 */
package jwt

import zennonix.core.internal.ZennonixDBWrapper

/**
 * The TokenApi: a stored token is reused; without one a new token is fetched and stored; when the
 * server refused the stored one (forceRefresh) it is refreshed and the row updated. "" when none.
 */
class TokenManager(
    private val db: ZennonixDBWrapper,
    private val generator: FreshTokenGenerator,
    private val refresher: TokenRefresher,
) : TokenApi {

    override suspend fun fetchToken(mappedDeviceId: String, isAnonymous: Boolean, forceRefresh: Boolean): String {
        val stored = getJwtInfo(mappedDeviceId)
        if (stored != null && !forceRefresh && !stored.authToken.isNullOrEmpty()) return stored.authToken
        // Any stored row, even one whose token is empty, goes to the refresh endpoint. Only a
        // missing row asks for a new token, and that is the only place isAnonymous is used.
        val token = if (stored != null) refresher.callFetchTokenApi(mappedDeviceId, stored.authToken)
        else generator.callFetchTokenApi(mappedDeviceId, isAnonymous)
        // Null or empty from either endpoint leaves the stored row untouched.
        if (token.isNullOrEmpty()) return ""
        // The fetch time is now. The refresh id and anonymous time carry over from the old row,
        // with defaults for a new row.
        saveToken(mappedDeviceId, token, System.currentTimeMillis(), stored?.mappedIdForRefresh ?: "", stored?.anonymousIdTime ?: 0L)
        return token
    }

    override suspend fun saveToken(
        mappedDeviceId: String,
        authToken: String,
        fetchedTimeInMillis: Long,
        mappedIdForRefresh: String,
        anonymousIdTime: Long,
    ) {
        val stored = getJwtInfo(mappedDeviceId)
        // isAnonymous is kept from the stored row, or false for a new one.
        val info = JwtInfo(mappedDeviceId, authToken, fetchedTimeInMillis, stored?.isAnonymous ?: false)
        info.mappedIdForRefresh = mappedIdForRefresh
        info.anonymousIdTime = anonymousIdTime
        // mappedUserIds are copied across so that saving a token doesn't drop them.
        stored?.let { info.mappedUserIds = it.mappedUserIds }
        // Inserts only when no row was found; otherwise the existing row is updated.
        db.withDb { if (stored == null) jwtDao().insertJwtInfo(info) else jwtDao().updateJwtInfo(info) }
    }

    override suspend fun updateMappedIds(mappedDeviceId: String, mappedIdForRefresh: String, mappedUserIds: String) {
        // If no row exists for the device, nothing is written.
        val stored = getJwtInfo(mappedDeviceId) ?: return
        stored.mappedIdForRefresh = mappedIdForRefresh
        // Empty pieces are dropped, so "a,,b" becomes [a, b]; this reverses the join in
        // Converters.
        stored.mappedUserIds = ArrayList(mappedUserIds.split(",").filter { it.isNotEmpty() })
        db.withDb { jwtDao().updateJwtInfo(stored) }
    }

    override suspend fun getJwtInfo(mappedDeviceId: String): JwtInfo? = db.withDb { jwtDao().getJwtInfo(mappedDeviceId) }
}
