// Stands for com.google.zxing.oned.EAN13Writer.
package onedwriters;

import barcode.BarcodeEncoder;
import barcode.BarcodeType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.EAN13Writer;
import java.util.HashMap;
import java.util.Map;
import matrix.BitGrid;

public final class EanWriter implements BarcodeEncoder {
    public final EAN13Writer writer = new EAN13Writer();

    public EanWriter(int kind) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public BitGrid encode(String contents, BarcodeType format, HashMap hints) {
        // With a size of 0 by 0, EAN13Writer draws its smallest matrix: one pixel per module and
        // one row high.
        return new BitGrid(writer.encode(contents, format.format, 0, 0, (Map<EncodeHintType, ?>) hints));
    }
}
