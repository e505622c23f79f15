// Stands for kotlin.ExceptionsKt (minified name e9.i_2); b(t) is stackTraceToString(t).
package e9;

import kotlin.ExceptionsKt;

public final class i_2 {
    private i_2() {
    }

    public static String b(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
