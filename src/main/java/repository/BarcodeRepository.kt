package repository

import app.barcode.BarcodeDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BarcodeData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The stored barcodes, read and written through BarcodeDao on the IO dispatcher.
 */
class BarcodeRepository @JvmOverloads constructor(
    val barcodeDao: BarcodeDao,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getGenerated(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.generated as List<BarcodeData> }

    @Suppress("UNCHECKED_CAST")
    suspend fun getNotGenerated(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.notGenerated as List<BarcodeData> }

    @Suppress("UNCHECKED_CAST")
    suspend fun getList(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.all as List<BarcodeData> }

    /** Returns the new row id; a row with a nonzero id replaces the stored one. */
    suspend fun insert(item: BarcodeData): Long = withContext(ioDispatcher) {
        suspendCoroutineUninterceptedOrReturn { c: Continuation<Long> -> barcodeDao.insert(item, daoContinuation(c)) }
    }

    /** Returns the number of rows removed. */
    suspend fun delete(id: Int): Int = withContext(ioDispatcher) {
        suspendCoroutineUninterceptedOrReturn { c: Continuation<Int> -> barcodeDao.deleteById(id, daoContinuation(c)) }
    }

    suspend fun getBarcodeDetails(id: Int): BarcodeData? = withContext(ioDispatcher) {
        suspendCoroutineUninterceptedOrReturn { c: Continuation<BarcodeData?> -> barcodeDao.findById(id, daoContinuation(c)) }
    }

    // the details screen names delete so
    suspend fun deleteBarcode(id: Int): Int = delete(id)

    // BarcodeDao's methods take the continuation under its minified interface name
    private fun <T> daoContinuation(c: Continuation<T>): h9.d_2<T> = object : h9.d_2<T>, Continuation<T> by c {}
}
