// Stands for zxing's com.google.zxing.pdf417.decoder.ec.ModulusGF (package-private there): PDF417_GF.
package modulus;

public final class ModulusField {
    public static final ModulusField DEFAULT_FIELD = new ModulusField(929, 3);

    /**
     * Holds only the two numbers; ModulusGF also builds exp and log tables and does the field
     * arithmetic.
     */
    public final int modulus;
    public final int generator;

    public ModulusField(int modulus, int generator) {
        this.modulus = modulus;
        this.generator = generator;
    }
}
