package app.zennonix.engage;

/**
 * Continuation of {@link EngagementManagerImpl#sendEngagements}.
 */
@j9.e_2(c = "com.zoho.apptics.core.engage.ZennonixEngagementManagerImpl",
        f = "ZennonixEngagementManagerImpl.kt",
        l = {350, 389},
        m = "sendEngagements")
public final class SendEngagementsContinuation extends j9.c_2 {

    // These fields hold sendEngagements' locals and progress between suspensions; owner is the
    // manager the call resumes on.
    public Object engagements;
    public int stateIndex;
    public Object resultValue;
    public int resumeState;

    public final EngagementManagerImpl owner;

    public SendEngagementsContinuation(EngagementManagerImpl owner,
            h9.d_2<? super SendEngagementsContinuation> $completion) {
        super((h9.d_2) $completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object $result) {
        this.resultValue = $result;
        // The high bit marks the call as a resumption of the suspended function.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters sendEngagements with this object, so the call continues from the recorded
        // state.
        return EngagementManagerImpl.sendEngagements(
                owner, 0, 0, 0, null, this);
    }
}
