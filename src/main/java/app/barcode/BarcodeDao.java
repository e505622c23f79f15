package app.barcode;

import h9.d_2;

import model.BarcodeData;

import java.util.ArrayList;

/**
 * Read methods return a list directly; the others take a continuation and return an Object.
 */
public interface BarcodeDao {

    ArrayList getAll();

    ArrayList getNotGenerated();

    Object deleteById(int id, d_2<? super Integer> continuation);

    Object insert(BarcodeData barcodeData, d_2<? super Long> continuation);

    ArrayList getGenerated();

    Object findById(int id, d_2<? super BarcodeData> continuation);
}
