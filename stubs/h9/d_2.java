// Stands for kotlin.coroutines.Continuation (minified name h9.d_2).
package h9;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
