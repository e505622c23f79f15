// Stands for kotlin.Pair (minified name e9.d_2); Pair is final, so this holds the real pair: b is first, c second.
package e9;

public final class d_2<A, B> {
    public final kotlin.Pair<A, B> pair;
    public final A b;
    public final B c;

    public d_2(A first, B second) {
        this.pair = new kotlin.Pair<>(first, second);
        this.b = pair.getFirst();
        this.c = pair.getSecond();
    }

    // Kotlin destructures a returned pair through these
    public A component1() {
        return pair.component1();
    }

    public B component2() {
        return pair.component2();
    }
}
