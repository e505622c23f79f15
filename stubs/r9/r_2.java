// Stands for kotlin.jvm.internal.Ref.ObjectRef (minified name r9.r_2); the real one is final, so it is held.
package r9;

import kotlin.jvm.internal.Ref;

public final class r_2<T> {
    public final Ref.ObjectRef<T> ref = new Ref.ObjectRef<>();
}
