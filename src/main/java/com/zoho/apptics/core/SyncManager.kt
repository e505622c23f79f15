/*
 * onAppLaunch finishes initDevice before it syncs. sync calls crashReportStore anew each time;
 * when that gives null, crashes and non-fatals are skipped but engagements are still sent, always
 * after the crash sends.
 */
package com.zoho.apptics.core

import app.exceptions.CrashReportStore
import app.zennonix.engage.EngagementManagerImpl
import zennonix.core.device.ZennonixDeviceManager

/**
 * Sends what the SDK stored: crashes, non-fatals and engagements. Runs on app launch (after the
 * device is registered) and from the scheduled StatsSyncWorker.
 */
class SyncManager(
    private val deviceManager: ZennonixDeviceManager,
    private val engagementManager: EngagementManagerImpl,
    private val crashReportStore: () -> CrashReportStore?,
) {
    suspend fun onAppLaunch() {
        deviceManager.initDevice()
        sync()
    }

    suspend fun sync() {
        crashReportStore()?.let {
            it.syncCrash()
            it.syncNonFatal()
        }
        engagementManager.sendEngagements()
    }
}
