/*
 * Continuation object for EngagementManagerImpl.sendEngagements: it keeps its owner and the fields
 * that resumption writes, and each invokeSuspend call re-enters sendEngagements with itself.
 */
package app.zennonix.engage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of {@link EngagementManagerImpl#sendEngagements}.
 */
@DebugMetadata(c = "com.zoho.apptics.core.engage.ZennonixEngagementManagerImpl",
        f = "ZennonixEngagementManagerImpl.kt",
        l = {350, 389},
        m = "sendEngagements")
public final class SendEngagementsContinuation extends ContinuationImpl {

    public Object engagements;
    public int stateIndex;
    public Object resultValue;
    public int resumeState;

    public final EngagementManagerImpl owner;

    public SendEngagementsContinuation(EngagementManagerImpl owner,
            Continuation<? super SendEngagementsContinuation> $completion) {
        super((Continuation) $completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Records the value delivered to this resumption in resultValue before re-entering.
        this.resultValue = $result;
        // The high bit marks the call as a resumption of the suspended function.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters the suspended function with owner and this continuation; its return value, a
        // result or a suspension marker, goes straight back to the caller.
        return EngagementManagerImpl.sendEngagements(
                owner, 0, 0, 0, null, this);
    }
}
