// For the DI: construct as DashboardVM(BarcodeRepository); nothing else is injected.
package com.zoho.barcodemanager.module.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.actions.GetListDetailsCoroutine
import kotlinx.coroutines.launch
import model.BarcodeData
import repository.BarcodeRepository

/** The dashboard's lists. */
class DashboardVM(@JvmField val repository: BarcodeRepository) : ViewModel() {
    /** Every stored barcode; the filter row shows only when there is one. */
    @JvmField val listLiveData = MutableLiveData<List<BarcodeData>>()

    /** The barcodes of the current filter, newest first. */
    @JvmField val listData = MutableLiveData<List<BarcodeData>>()

    /** The row id of the last scan stored. */
    @JvmField val insertLiveData = MutableLiveData<Long>()

    /** The count of rows removed by the last delete. */
    @JvmField val deleteLiveData = MutableLiveData<Int>()

    fun fetchGeneratedBarcodes() {
        // The launch runs in viewModelScope, on the main dispatcher that setting value needs, and
        // is cancelled with the view model. Two calls in flight can finish in either order, and
        // the one that completes last sets listData.
        viewModelScope.launch { listData.value = repository.getGenerated() }
    }

    fun fetchScannedBarcodes() {
        // Works like fetchGeneratedBarcodes, but with the rows that getNotGenerated returns.
        viewModelScope.launch { listData.value = repository.getNotGenerated() }
    }

    /**
     * A plain alias; both names start the same launch.
     */
    fun loadGeneratedBarcodes() = fetchGeneratedBarcodes()

    fun loadScannedBarcodes() = fetchScannedBarcodes()

    /** Reloads the list of every stored barcode. */
    fun refresh() {
        viewModelScope.launch(block = GetListDetailsCoroutine(this))
    }
}
