/*
 * Carries the suspended state of FreshTokenGenerator.callFetchTokenApi: result keeps the value
 * handed back on resumption, label keeps the step reached, and generator keeps the instance the
 * call runs on.
 */
package jwt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.apptics.core.jwt.FreshTokenGenerator", f = "FreshTokenGenerator.kt", l = {40}, m = "callFetchTokenApi")
public final class FetchTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FreshTokenGenerator generator;

    public FetchTokenContinuation(final FreshTokenGenerator generator, final Continuation<? super FetchTokenContinuation> continuation) {
        super((Continuation) continuation);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flags that the call resumes with this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the function with this object as its continuation; the continuation given to
        // super receives the final result.
        return FreshTokenGenerator.callFetchTokenApi(this.generator, null, this);
    }
}
