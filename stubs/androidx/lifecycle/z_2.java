// Stands for androidx.lifecycle.Observer (minified name androidx.lifecycle.z_2); b(v) is onChanged(v).
package androidx.lifecycle;

public interface z_2<T> extends Observer<T> {
    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
