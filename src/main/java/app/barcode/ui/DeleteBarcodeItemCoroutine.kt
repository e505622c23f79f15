/*
 * Suspends while the repository deletes barcode pkId, then hands the result to
 * mutableSelectedIndex.j.
 */
package app.barcode.ui

import com.zoho.barcodemanager.module.details.BarcodeGenerationVM

internal suspend fun BarcodeGenerationVM.deleteBarcodeItem(pkId: Int) {
        mutableSelectedIndex.j(barcodeRepository.deleteBarcode(pkId))
}
