/*
 * A plain, mutable holder for one barcode row, with public fields and no logic.
 */
package model;

/**
 * One stored barcode: a row of the BarcodeData table. The fields are named after its columns;
 * isGeneratedBarcode is false for a scanned row.
 */
public final class BarcodeData {
    /**
     * When nonzero, BarcodeRepository.insert replaces the stored row with this id.
     */
    public int id;
    public String barcodeType;
    public boolean canShowBarcodeData;
    public String barcodeData;
    public String barcodeTitle;
    public String barcodeNote;
    /**
     * The date is kept as text.
     */
    public String dateGenerated;
    public boolean isGeneratedBarcode;
}
