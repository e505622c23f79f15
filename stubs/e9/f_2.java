// Stands for kotlin.ResultKt (minified name e9.f_2); b(result) is throwOnFailure(result).
package e9;

import kotlin.ResultKt;

public final class f_2 {
    private f_2() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
