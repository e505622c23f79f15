// Stands for kotlin.jvm.internal.FunctionReferenceImpl (minified name r9.i_2); c is its receiver.
package r9;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class i_2 extends FunctionReferenceImpl {
    // CallableReference.receiver
    public final Object c;

    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.c = receiver;
    }
}
