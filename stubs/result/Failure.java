// Stands for kotlin.ResultKt.createFailure: a failed kotlin.Result holding the throwable.
package result;

public final class Failure {
    private Failure() {
    }

    public static Object create(Throwable throwable) {
        return kotlin.ResultKt.createFailure(throwable);
    }
}
