/*
 * Suspend block that inserts the given BarcodeData through the repository and publishes the
 * repository's result through insertLiveData.
 */
package app.dashboard.actions

import model.BarcodeData
import com.zoho.barcodemanager.module.dashboard.DashboardVM
import kotlinx.coroutines.CoroutineScope

class InsertBarcodeItemCoroutine constructor(private val viewModel: DashboardVM, private val item: BarcodeData) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.insertLiveData.value = viewModel.repository.insert(item)
    }

}
