/*
 * Suspends while the repository loads barcode pkId's details, then hands them to
 * mutableBarcodeData.j.
 */
package app.barcode.ui

import com.zoho.barcodemanager.module.details.BarcodeGenerationVM

internal suspend fun BarcodeGenerationVM.loadBarcodeDetails(pkId: Int) {
        mutableBarcodeData.j(barcodeRepository.getBarcodeDetails(pkId))
}
