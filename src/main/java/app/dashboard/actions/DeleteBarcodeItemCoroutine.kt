/*
 * Suspend block run in a coroutine scope that deletes the entry with itemId and publishes the
 * repository's result through deleteLiveData.
 */
package app.dashboard.actions

import com.zoho.barcodemanager.module.dashboard.DashboardVM
import kotlinx.coroutines.CoroutineScope

class DeleteBarcodeItemCoroutine constructor(private val viewModel: DashboardVM, private val itemId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteLiveData.value = viewModel.repository.delete(itemId)
    }
}
