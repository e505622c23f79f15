// Stands for kotlin.Unit (minified name e9.k_2); Unit is final, so its one value is this class's.
package e9;

public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
