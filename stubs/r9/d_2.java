// Stands for kotlin.reflect.KClass (minified name r9.d_2): holds the real class reference.
package r9;

import kotlin.reflect.KClass;

public final class d_2 {
    public final KClass<?> kClass;

    public d_2(KClass<?> kClass) {
        this.kClass = kClass;
    }
}
