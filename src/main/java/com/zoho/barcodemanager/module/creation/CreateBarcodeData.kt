/*
 * Extension functions of CreateBarcodeVM that call the repository in the caller's coroutine and
 * hand each result to mutableBarcodeData or mutableBarcodeId.
 */
package com.zoho.barcodemanager.module.creation

import model.BarcodeData

// The stored row with this id, for the edit form.
suspend fun CreateBarcodeVM.loadBarcodeData(pkId: Int) {
    mutableBarcodeData.j(barcodeRepository.getBarcodeDetails(pkId))
}

// Stores the row (a row with a nonzero id replaces the stored one) and hands on its id.
suspend fun CreateBarcodeVM.saveBarcodeData(barcodeData: BarcodeData) {
    mutableBarcodeId.j(barcodeRepository.insert(barcodeData))
}
