// Stands for com.google.zxing.BarcodeFormat (the two formats the files name).
package barcode;

import com.google.zxing.BarcodeFormat;

public enum BarcodeType {
    EAN_13(BarcodeFormat.EAN_13),
    UPC_A(BarcodeFormat.UPC_A);

    public final BarcodeFormat format;

    BarcodeType(BarcodeFormat format) {
        this.format = format;
    }
}
