/*
 * Declares suspend-style token operations keyed by mappedDeviceId, each taking a continuation for
 * its result. Defaults fills in arguments the caller leaves out: saveToken passes an empty refresh
 * id and an anonymousIdTime of 0, and fetchToken clears the flags a mask selects.
 */
package jwt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenApi {
    Object updateMappedIds(final String mappedDeviceId, final String mappedIdForRefresh, final String mappedUserIds, final Continuation<? super Unit> continuation);

    Object fetchToken(final String mappedDeviceId, final boolean isAnonymous, final boolean forceRefresh, final Continuation<? super String> continuation);

    Object saveToken(final String mappedDeviceId, final String authToken, final long fetchedTimeInMillis, final String mappedIdForRefresh, final long anonymousIdTime, final Continuation<? super Unit> continuation);

    Object getJwtInfo(final String mappedDeviceId, final Continuation<? super JwtInfo> continuation);

    final class Defaults {
        public static Object saveToken(final TokenApi tokenApi, final String mappedDeviceId, final String authToken, final long fetchedTimeInMillis, final Continuation continuation) {
            return tokenApi.saveToken(mappedDeviceId, authToken, fetchedTimeInMillis, "", 0L, continuation);
        }

        // Bits of defaultsMask mark the flags that fall back to false.
        public static Object fetchToken(final TokenApi tokenApi, final String mappedDeviceId, boolean isAnonymous, boolean forceRefresh, final Continuation continuation, final int defaultsMask) {
            // Bit 0x2 resets isAnonymous and bit 0x4 resets forceRefresh. A mask of 6 clears both,
            // and a mask of 2 keeps forceRefresh as given. Bit 0x1 is never checked, so
            // mappedDeviceId passes through unchanged.
            if ((defaultsMask & 0x2) != 0x0) {
                isAnonymous = false;
            }
            if ((defaultsMask & 0x4) != 0x0) {
                forceRefresh = false;
            }
            return tokenApi.fetchToken(mappedDeviceId, isAnonymous, forceRefresh, continuation);
        }
    }
}
