/*
 * Trims non-fatal rows for the manager's start time: with maxNonFatalCount 3 and 5 rows, the first
 * 2 returned ids are deleted.
 */
package app.exceptions

internal class RotateNonFatalsTask(
  private val manager: ExceptionManagerImpl,
) {
  suspend operator fun invoke() {
    manager.zennonixDB.withDb {
      val nonFatalStatsDao = nonFatalDao()
      val rows = nonFatalStatsDao.getRowIdsBySession(manager.startTimeMillis)
      if (rows.size >= manager.maxNonFatalCount) {
        val removeIds = rows.subList(0, rows.size - manager.maxNonFatalCount)
        nonFatalDao().deleteByRowIds(removeIds)
      }
    }
  }
}
