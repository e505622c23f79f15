// Stands for com.google.zxing.common.BitMatrix.
package matrix;

import com.google.zxing.common.BitMatrix;

/**
 * Unlike BitMatrix, this has no bit operations of its own; they are reached through matrix.
 */
public final class BitGrid {
    public final BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
