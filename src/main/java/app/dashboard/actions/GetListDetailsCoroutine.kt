/*
 * Suspend block that loads the list from the repository and publishes it through the view model's
 * listLiveData.
 */
package app.dashboard.actions

import com.zoho.barcodemanager.module.dashboard.DashboardVM
import kotlinx.coroutines.CoroutineScope

class GetListDetailsCoroutine constructor(private val viewModel: DashboardVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.listLiveData.value = viewModel.repository.getList()
    }

}
