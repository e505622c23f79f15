// Stands for com.google.zxing.common.BitMatrix (minified name x5.b_2), a final class: this holds one;
// b is its width, c its height, b(x, y) is get(x, y).
package x5;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    public final BitMatrix matrix;
    public final int b;
    public final int c;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.b = matrix.getWidth();
        this.c = matrix.getHeight();
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
