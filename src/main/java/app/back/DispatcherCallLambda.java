package app.back;

/**
 * Both cases call updateEnabledCallbacks, so caseId does not change the effect. The dispatcher
 * must be non-null when c() runs.
 */
public final class DispatcherCallLambda extends r9.k_2 implements q9.a_2 {

    public final OnBackPressedDispatcher dispatcher;
    public final int caseId;

    public DispatcherCallLambda(OnBackPressedDispatcher thisref, int caseId) {
        super(0);
        this.dispatcher = thisref;
        this.caseId = caseId;
    }

    @Override
    public final Object c() {
        switch (this.caseId) {
            case 0:
                dispatcher.updateEnabledCallbacks();
                return e9.k_2.a;
            default:
                dispatcher.updateEnabledCallbacks();
                return e9.k_2.a;
        }
    }
}
