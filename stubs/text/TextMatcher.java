// Stands for kotlin.jvm.internal.Intrinsics.areEqual (the name UpdateResponseHandler gives it).
package text;

public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
