// Stands for zxing's com.google.zxing.pdf417.decoder.Codeword (package-private there).
package codewords;

public final class CodewordEntry {
    public final int value;
    public int rowNumber;

    public CodewordEntry(int value, int rowNumber) {
        this.value = value;
        this.rowNumber = rowNumber;
    }
}
