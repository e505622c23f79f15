/*
 * Wraps a bound receiver as a no-argument Kotlin function: invoking it calls the receiver's
 * onBackPressed and returns Unit, and every constructor argument passes unchanged to
 * FunctionReferenceImpl.
 */
package app.back;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BackPressedFunctionRef extends FunctionReferenceImpl implements Function0 {
    public BackPressedFunctionRef(int i, Object receiver, Class cls, String str, String str2, int i1) {
        super(i, receiver, cls, str, str2, i1);
    }

    /**
     * The receiver must be an OnBackPressedDispatcher, otherwise the cast throws.
     */
    @Override
    public final Object invoke() {
        ((OnBackPressedDispatcher) this.receiver).onBackPressed();
        return Unit.INSTANCE;
    }
}
