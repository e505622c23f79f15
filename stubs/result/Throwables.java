// Stands for kotlin.ExceptionsKt.stackTraceToString.
package result;

public final class Throwables {
    private Throwables() {
    }

    public static String stackTraceToString(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }
}
