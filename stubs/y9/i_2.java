// Stands for kotlin.text.StringsKt (minified name y9.i_2).
package y9;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {
    }

    // indexOf$default: the mask 6 leaves startIndex and ignoreCase at their defaults (0, false).
    public static int t(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    // split$default(text, delimiters, false, 0)
    public static java.util.List<String> x(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    // trim(CharSequence)
    public static CharSequence A(CharSequence text) {
        return StringsKt.trim(text);
    }
}
