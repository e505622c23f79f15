// Stands for kotlin.text.StringsKt (minified name y9.g_2, one of its parts); o is startsWith.
package y9;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    public static boolean o(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean l(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
