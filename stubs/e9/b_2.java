// Stands for kotlin.Lazy (minified name e9.b_2).
package e9;

public interface b_2<T> extends kotlin.Lazy<T> {
}
