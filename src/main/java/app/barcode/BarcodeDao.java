/*
 * Declares access to stored BarcodeData rows: three list reads return a raw ArrayList directly,
 * while lookup, insert and delete take a Kotlin Continuation and return Object.
 */
package app.barcode;

import kotlin.coroutines.Continuation;

import model.BarcodeData;

import java.util.ArrayList;

public interface BarcodeDao {

    ArrayList getAll();

    ArrayList getNotGenerated();

    Object deleteById(int id, Continuation<? super Integer> continuation);

    Object insert(BarcodeData barcodeData, Continuation<? super Long> continuation);

    ArrayList getGenerated();

    Object findById(int id, Continuation<? super BarcodeData> continuation);
}
