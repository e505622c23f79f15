// Stands for kotlin.jvm.internal.Reflection (minified name r9.s_2); a(c) is getOrCreateKotlinClass(c).
package r9;

import kotlin.jvm.internal.Reflection;

public final class s_2 {
    private s_2() {
    }

    public static d_2 a(Class<?> javaClass) {
        return new d_2(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
