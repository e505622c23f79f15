/*
 * A process-wide holder for the SDK's shared collaborators. Each lateinit field must be assigned
 * before its first read, because reading it earlier throws UninitializedPropertyAccessException.
 * crashReportStoreOrNull lets callers test one of these fields without triggering that exception.
 */
package coregraph

import android.content.Context
import android.content.SharedPreferences
import app.exceptions.CrashReportStore
import app.exceptions.JsonCallback
import app.zennonix.engage.EngagementManager
import feedback.FeedbackController
import update.UpdateController

/**
 * The SDK's object graph (also called ZennonixCore): filled once by the SDK start (Zennonix.start), read
 * by the modules.
 */
object ZennonixContext {
    lateinit var appContext: Context
    lateinit var engagementManager: EngagementManager
    lateinit var crashReportStore: CrashReportStore
    lateinit var jsonCallback: JsonCallback
    lateinit var feedbackController: FeedbackController
    lateinit var updateController: UpdateController
    lateinit var syncManager: com.zoho.apptics.core.SyncManager
    lateinit var trackingState: zennonix.core.device.ZennonixDeviceTrackingState
    lateinit var dbWrapper: zennonix.core.internal.ZennonixDBWrapper
    lateinit var deviceManager: zennonix.core.device.ZennonixDeviceManager
    // The module-config fetcher of the current SDK start (AppUpdateModuleImpl reads it).
    @JvmField
    internal var updatesModule: Lazy<moduleupdates.ZennonixModuleUpdates> = lazy { moduleupdates.ZennonixModuleUpdates() }

    // Null until the SDK start has set the exception manager.
    fun crashReportStoreOrNull(): CrashReportStore? = if (::crashReportStore.isInitialized) crashReportStore else null

    @JvmStatic
    fun getContext(): Context = appContext

    // The SDK's own preferences (consent state, error-tracking and archived-version flags).
    @JvmStatic
    fun getPrefs(): SharedPreferences = appContext.getSharedPreferences("zennonix_core_prefs", Context.MODE_PRIVATE)
}
