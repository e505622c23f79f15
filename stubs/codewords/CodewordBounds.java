// Stands for zxing's com.google.zxing.pdf417.decoder.BoundingBox (package-private there): the row range of a column.
package codewords;

public final class CodewordBounds {
    public final int minRow;
    public final int maxRow;

    public CodewordBounds(int minRow, int maxRow) {
        this.minRow = minRow;
        this.maxRow = maxRow;
    }

    public CodewordBounds(CodewordBounds bounds) {
        this(bounds.minRow, bounds.maxRow);
    }
}
