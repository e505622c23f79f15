/*
 * Keeps the barcode repository it is given, plus two y_2 fields for a barcode id and barcode data.
 * Each public non-mutable field is set to the same object as its mutable partner, so a value
 * placed in one is read through the other.
 */
package com.zoho.barcodemanager.module.creation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import model.BarcodeData;

import repository.BarcodeRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@code ViewModel} for create barcode.
 */
public final class CreateBarcodeVM extends ViewModel {

    public final BarcodeRepository barcodeRepository;

    public final y_2<Long> mutableBarcodeId;

    public final y_2<Long> barcodeId;

    public final y_2<BarcodeData> mutableBarcodeData;

    public final y_2<BarcodeData> barcodeData;

    // Built by the view-model map in core/ with the app's BarcodeRepository.
    public CreateBarcodeVM(BarcodeRepository barcodeRepo) {
        // Rejects a null repository before any field is set.
        Intrinsics.checkNotNullParameter(barcodeRepo, "barcodeRepo");

        barcodeRepository = barcodeRepo;

        mutableBarcodeId = new y_2<>();
        // This is the same object as mutableBarcodeId, not a copy.
        barcodeId = mutableBarcodeId;

        mutableBarcodeData = new y_2<>();
        // Same aliasing as the id pair: one object under two names.
        barcodeData = mutableBarcodeData;
    }
}
