package app.exceptions

import app.user.AppticsUserInfo
import com.zoho.apptics.core.AppticsDB
import zennonix.core.device.DeviceTrackingState
import zennonix.core.device.ZennonixDeviceInfo
import zennonix.core.device.ZennonixDeviceManager
import zennonix.core.internal.ZennonixHelper
import zennonix.core.user.ZennonixUserManager

// The minified names some of these files give the SDK's exception classes and members, each
// standing for the readable one of this package or of the SDK core.

typealias j_2 = AnrStats
typealias k0 = NonFatalStats
typealias p = DeviceUserPair
typealias i0_2 = NonFatalStatsDao
typealias ExceptionSyncGroup = DeviceUserPair
internal typealias CrashUploadTask = ExceptionUploadTask

var AnrStats.d: Int
    get() = rowId
    set(value) { rowId = value }
var AnrStats.e: String
    get() = anrJson
    set(value) { anrJson = value }
var AnrStats.f: Long
    get() = sessionStartTime
    set(value) { sessionStartTime = value }

val NonFatalStats.d: Int get() = rowId

// NonFatalStats keeps the session as its start time.
var NonFatalStats.sessionInfo: Long
    get() = sessionStartTime
    set(value) { sessionStartTime = value }

val DeviceUserPair.a: Int get() = deviceRowId
val DeviceUserPair.b: Int get() = userRowId

fun AppticsDB.q(): AnrStatsDao = anrDao()
fun AppticsDB.r(): ExceptionStatsDao = crashDao()
fun AppticsDB.v(): NonFatalStatsDao = nonFatalDao()
fun AppticsDB.exceptionStatsDao(): ExceptionStatsDao = crashDao()
fun AppticsDB.nonFatalStatsDao(): NonFatalStatsDao = nonFatalDao()

suspend fun AnrStatsDao.c(anrStats: AnrStats): Long = insertAnrStats(anrStats)
suspend fun AnrStatsDao.deleteANRByRowIds(rowIds: List<Int>) = deleteByRowIds(rowIds)
suspend fun ExceptionStatsDao.f(): List<DeviceUserPair> = getDeviceUserPairs()
suspend fun ExceptionStatsDao.getRowCount(): Int = getCount()
suspend fun ExceptionStatsDao.deleteCrashesByRowIds(rowIds: List<Int>) = deleteByRowIds(rowIds)
suspend fun NonFatalStatsDao.b(deviceRowId: Int, userRowId: Int, lastRowId: Int): NonFatalStats? =
    findNextNonFatal(deviceRowId, userRowId, lastRowId)
suspend fun NonFatalStatsDao.c(): List<DeviceUserPair> = getDeviceUserPairs()
// g purges by failure count and f by session start, as their SQL does.
suspend fun NonFatalStatsDao.g(maxRetryCount: Int) = deleteByRowId(maxRetryCount)
suspend fun NonFatalStatsDao.f(sessionStartTime: Long) = deleteBySession(sessionStartTime)
suspend fun NonFatalStatsDao.insert(nonFatalStats: NonFatalStats) = insertNonFatal(nonFatalStats)
suspend fun NonFatalStatsDao.deleteNFEventsByRowIds(rowIds: List<Int>) = deleteByRowIds(rowIds)

fun DeviceTrackingState.e(): Boolean = isTrackingEnabled()
fun DeviceTrackingState.f(): Int = getTrackingState()
fun ZennonixDeviceManager.e(): Int = getCurrentDeviceRowId()
suspend fun ZennonixDeviceManager.a(): ZennonixDeviceInfo? = getCurrentDevice()
val ZennonixDeviceInfo.F: Int get() = rowId
fun ZennonixUserManager.f() = getCurrentUserRowId()
suspend fun ZennonixUserManager.d(): AppticsUserInfo? = getCurrentUser()
val AppticsUserInfo.d: Int get() = rowId

// The session a non-fatal belongs to: the start time the SDK last sent with its stats.
internal val ZennonixHelper.currentSessionInfo: Long get() = lastSentTime
