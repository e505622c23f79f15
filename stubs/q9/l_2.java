// Stands for kotlin.jvm.functions.Function1 (minified name q9.l_2); n(p) is invoke(p).
package q9;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R n(P p);

    @Override
    default R invoke(P p) {
        return n(p);
    }
}
