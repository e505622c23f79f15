// Stands for a successful kotlin.Result: its value, here Unit.
package result;

public final class Success {
    public static final Object VALUE = kotlin.Unit.INSTANCE;

    private Success() {
    }
}
