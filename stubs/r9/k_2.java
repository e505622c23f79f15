// Stands for kotlin.jvm.internal.Lambda (minified name r9.k_2).
package r9;

public abstract class k_2 extends kotlin.jvm.internal.Lambda {
    public k_2(int arity) {
        super(arity);
    }
}
