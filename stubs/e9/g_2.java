// Stands for kotlin.SynchronizedLazyImpl (minified name e9.g_2): a Lazy made by kotlin.LazyKt.
package e9;

public class g_2<T> implements b_2<T> {
    public final kotlin.Lazy<T> lazy;

    public g_2(kotlin.Lazy<T> lazy) {
        this.lazy = lazy;
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
