// Stands for kotlin.jvm.functions.Function2 (minified name q9.p); m(a, b) is invoke(a, b).
package q9;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R m(P1 first, P2 second);

    @Override
    default R invoke(P1 first, P2 second) {
        return m(first, second);
    }
}
