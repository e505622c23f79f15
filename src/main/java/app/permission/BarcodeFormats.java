/*
 * Holds shared static tables for barcode work: two parallel arrays list the same ten ZXing
 * formats, once as enum values and once as strings, plus two typeface slots that start as null.
 */
package app.permission;

import android.graphics.Typeface;

import com.google.zxing.BarcodeFormat;

public final class BarcodeFormats {

    public static final BarcodeFormat[] formats = {
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
            BarcodeFormat.ITF,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
    };

    /**
     * Each name equals formats[i].name() at the same index, so index 2 is CODE_128 in both and
     * BarcodeFormat.valueOf(formatNames[i]) gives formats[i]. Entries must be added to or removed
     * from both arrays together.
     */
    public static final String[] formatNames = {
            "CODE_39",
            "CODE_93",
            "CODE_128",
            "EAN_8",
            "EAN_13",
            "ITF",
            "PDF_417",
            "QR_CODE",
            "UPC_A",
            "UPC_E",
    };

    /** The formats the creation screen can draw: the same array as formatNames. */
    public static final String[] supportedFormats = formatNames;

    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;
}
