package jwt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style access to ZennonixJwtInfo records, looked up by mappedDeviceId.
 */
public interface JwtDao {
    Object getJwtInfo(final String mappedDeviceId, final Continuation<? super JwtInfo> continuation);

    Object updateJwtInfo(final JwtInfo jwtInfo, final Continuation<? super Unit> continuation);

    Object insertJwtInfo(final JwtInfo jwtInfo, final Continuation<? super Unit> continuation);
}
