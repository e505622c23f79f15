/*
 * Runs one sync of the stored reports and engagements each time the work is executed, reporting
 * success once sync returns.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coregraph.ZennonixContext

/** The scheduled "ZennonixStatsSync" work: sends stored crashes, non-fatals and engagements. */
class StatsSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        ZennonixContext.syncManager.sync()
        return Result.success()
    }
}
