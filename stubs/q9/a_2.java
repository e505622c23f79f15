// Stands for kotlin.jvm.functions.Function0 (minified name q9.a_2); c() is invoke().
package q9;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
