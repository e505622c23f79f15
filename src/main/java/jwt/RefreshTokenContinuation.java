/*
 * Carries the suspended state of TokenRefresher.callFetchTokenApi: result keeps the value handed
 * back on resumption, label keeps the step reached, and refresher keeps the instance the call runs
 * on.
 */
package jwt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.apptics.core.jwt.TokenRefresher", f = "TokenRefresher.kt", l = {229}, m = "callFetchTokenApi")
public final class RefreshTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TokenRefresher refresher;

    public RefreshTokenContinuation(final TokenRefresher refresher, final Continuation<? super RefreshTokenContinuation> continuation) {
        super((Continuation) continuation);
        this.refresher = refresher;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags that the call resumes with this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the function with this object as its continuation; the continuation given to
        // super receives the final result.
        return TokenRefresher.callFetchTokenApi(this.refresher, null, this);
    }
}
