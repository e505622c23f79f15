// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (minified name j9.c_2): q(result) is invokeSuspend(result).
package j9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    public c_2(h9.d_2 completion) {
        super((Continuation<Object>) completion);
    }

    public abstract Object q(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return q(result);
    }
}
