package app.back;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both cases call updateEnabledCallbacks, so caseId does not change the effect. The dispatcher
 * must be non-null when invoke() runs.
 */
public final class DispatcherCallLambda extends Lambda<Object> implements Function0<Object> {

    public final OnBackPressedDispatcher dispatcher;
    public final int caseId;

    public DispatcherCallLambda(OnBackPressedDispatcher thisref, int caseId) {
        super(0);
        this.dispatcher = thisref;
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                dispatcher.updateEnabledCallbacks();
                return Unit.INSTANCE;
            default:
                dispatcher.updateEnabledCallbacks();
                return Unit.INSTANCE;
        }
    }
}
