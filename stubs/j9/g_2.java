// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (minified name j9.g_2), a Function2 (q9.p): g(completion, value) is
// create(value, completion), q(result) is invokeSuspend(result).
package j9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class g_2 extends SuspendLambda implements h9.d_2<Object>, q9.p<Object, Object, Object> {
    @SuppressWarnings("unchecked")
    public g_2(int arity, h9.d_2 completion) {
        super(arity, completion);
    }

    public abstract h9.d_2 g(h9.d_2 completion, Object value);

    public abstract Object q(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation create(Object value, Continuation completion) {
        return g(completion instanceof h9.d_2 ? (h9.d_2) completion : new Completion(completion), value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return q(result);
    }

    // A real continuation under the minified interface name.
    static final class Completion implements h9.d_2<Object> {
        final Continuation<Object> continuation;

        Completion(Continuation<Object> continuation) {
            this.continuation = continuation;
        }

        @Override
        public CoroutineContext getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            continuation.resumeWith(result);
        }
    }
}
