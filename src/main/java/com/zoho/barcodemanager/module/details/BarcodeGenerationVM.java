// Built by core's view-model map as new BarcodeGenerationVM(barcodeRepository, preferenceRepository).
package com.zoho.barcodemanager.module.details;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import model.BarcodeData;

import preferences.PreferenceRepository;

import repository.BarcodeRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 *  {@code ViewModel} for barcode generation.
 */
public final class BarcodeGenerationVM extends ViewModel {

    public final BarcodeRepository barcodeRepository;

    public final PreferenceRepository preferenceRepository;

    public final y_2<Integer> mutableSelectedIndex;

    public final y_2<Integer> selectedIndex;

    public final y_2<BarcodeData> mutableBarcodeData;

    public final y_2<BarcodeData> barcodeData;

    // The names the details fragment reads: the loaded row, the delete result, the page preferences.
    public final y_2<BarcodeData> barcodeDataLiveData;

    public final y_2<Integer> otherLiveData;

    public final PreferenceRepository barcodeDetails;

    public BarcodeGenerationVM(BarcodeRepository barcodeRepo, PreferenceRepository preferenceRepo) {
        // Both repositories must be non-null; a null one throws before any field is assigned.
        Intrinsics.checkNotNullParameter(barcodeRepo, "barcodeRepo");

        Intrinsics.checkNotNullParameter(preferenceRepo, "preferenceRepo");

        barcodeRepository = barcodeRepo;

        preferenceRepository = preferenceRepo;

        mutableSelectedIndex = new y_2<>();
        // selectedIndex is the same object as mutableSelectedIndex.
        selectedIndex = mutableSelectedIndex;

        mutableBarcodeData = new y_2<>();
        // barcodeData is likewise the same object as mutableBarcodeData.
        barcodeData = mutableBarcodeData;

        // These three lines only copy references that are already assigned. barcodeDataLiveData,
        // barcodeData and mutableBarcodeData are one object. otherLiveData, selectedIndex and
        // mutableSelectedIndex are another. barcodeDetails is the preference repository itself.
        barcodeDataLiveData = barcodeData;
        otherLiveData = selectedIndex;
        barcodeDetails = preferenceRepository;
    }
}
