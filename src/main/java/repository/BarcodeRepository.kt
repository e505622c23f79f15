/*
 * Runs each BarcodeDao call on a dispatcher passed to the constructor, so suspending callers never
 * block their own thread on database work. The dispatcher defaults to IO. The three list readers
 * cast the DAO's results to lists of BarcodeData.
 */
package repository

import app.barcode.BarcodeDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BarcodeData

/**
 * The stored barcodes, read and written through BarcodeDao on the IO dispatcher.
 */
class BarcodeRepository @JvmOverloads constructor(
    val barcodeDao: BarcodeDao,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The cast is unchecked, so a wrong element type would fail only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGenerated(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.generated as List<BarcodeData> }

    /**
     * Rows the DAO reports as not generated, meaning scanned ones.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getNotGenerated(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.notGenerated as List<BarcodeData> }

    @Suppress("UNCHECKED_CAST")
    suspend fun getList(): List<BarcodeData> = withContext(ioDispatcher) { barcodeDao.all as List<BarcodeData> }

    /** Returns the new row id; a row with a nonzero id replaces the stored one. */
    suspend fun insert(item: BarcodeData): Long = withContext(ioDispatcher) { barcodeDao.insert(item) }

    /** Returns the number of rows removed. */
    suspend fun delete(id: Int): Int = withContext(ioDispatcher) { barcodeDao.deleteById(id) }

    /**
     * Null when no row has this id.
     */
    suspend fun getBarcodeDetails(id: Int): BarcodeData? = withContext(ioDispatcher) { barcodeDao.findById(id) }

    // the details screen names delete so
    suspend fun deleteBarcode(id: Int): Int = delete(id)
}
