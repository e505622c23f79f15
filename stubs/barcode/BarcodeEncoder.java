// Stands for com.google.zxing.Writer.
package barcode;

import java.util.HashMap;
import matrix.BitGrid;

public interface BarcodeEncoder {
    /**
     * zxing's Writer.encode also takes a width and height; this encode has neither.
     */
    BitGrid encode(String contents, BarcodeType format, HashMap hints);
}
