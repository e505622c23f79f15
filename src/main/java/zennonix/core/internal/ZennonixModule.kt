/*
 * Base class for SDK feature modules, each identified by its ZennonixModuleType. Subclasses supply
 * optional lifecycle callbacks and a syncData that may throw IO or JSON errors. Equality and
 * hashing use only the type, so the shared registeredModules set holds at most one module per
 * type. The companion holds process-wide state (the registration set, the init flag, launch info
 * and listener lists) plus helpers for preference flags, connectivity, orientation and scheduling
 * the stats-sync worker.
 */
package zennonix.core.internal

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.zennonix.engage.EngagementManager
import app.exceptions.CrashReportStore
import app.exceptions.JsonCallback
import app.lifecycle.ActivityCallback
import app.lifecycle.AppEventListener
import app.lifecycle.FragmentCallback
import com.zoho.apptics.core.StatsSyncWorker
import coregraph.ZennonixContext as ZennonixCore
import feedback.FeedbackController
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import org.json.JSONException
import update.UpdateController

abstract class ZennonixModule {
    /**
     * This is filled on the first getPreferences call and reused afterwards.
     */
    private var prefs: SharedPreferences? = null
    // Read on each use, not kept: every SDK start (each test's application) sets its own engagement manager.
    @JvmField protected val analyticsProvider: Lazy<EngagementManager> = object : Lazy<EngagementManager> {
        override val value: EngagementManager get() = ZennonixCore.engagementManager
        override fun isInitialized() = true
    }
    /**
     * These providers are resolved from the core context on first access and then kept for this
     * instance, unlike analyticsProvider.
     */
    private val dataProvider: CrashReportStore by lazy { ZennonixCore.crashReportStore }
    private val settingsProvider: JsonCallback by lazy { ZennonixCore.jsonCallback }
    private val feedbackProvider: FeedbackController by lazy { ZennonixCore.feedbackController }
    private val updateProvider: UpdateController by lazy { ZennonixCore.updateController }

    /**
     * A module with no hook for a given lifecycle source returns null.
     */
    abstract fun getActivityCallback(): ActivityCallback?
    abstract fun getAppEventListener(): AppEventListener?
    abstract fun getFragmentCallback(): FragmentCallback?
    abstract fun getType(): ZennonixModuleType

    @Throws(IOException::class, JSONException::class)
    abstract fun syncData()

    /**
     * Two different instances of the same type are equal, so adding a second one to
     * registeredModules leaves the first in place.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is ZennonixModule && other.getType() == getType()
    }

    override fun hashCode(): Int {
        return getType().hashCode()
    }

    /**
     * The name counts only on the first call: getPreferences("a") followed by getPreferences("b")
     * returns the "a" preferences both times.
     */
    fun getPreferences(name: String): SharedPreferences {
        if (prefs == null) {
            prefs = ZennonixUtils.getSharedPreferences(ZennonixCore.getContext(), name)
        }
        return prefs!!
    }

    /**
     * A typeId of -1 marks types without an id. moduleKey is a plain constructor parameter, not a
     * property, so it cannot be read afterwards.
     */
    enum class ZennonixModuleType(val typeId: Int, moduleKey: String) {
        ANALYTICS(-1, ""),
        CRASH_TRACKER(-1, ""),
        IN_APP_FEEDBACK(-1, ""),
        IN_APP_UPDATE(3, "appupdate"),
        IN_APP_RATING(1, "rateus"),
        REMOTE_CONFIG(2, "remoteconfig"),
        CROSS_PROMOTION(7, "crosspromo"),
        LOGGER(-1, "");
    }

    companion object ZennonixHelper {
        @JvmField var lastSentTime: Long = 0
        // Java callers written against a default-named companion reach it as ZennonixModule.Companion.
        @JvmField val Companion = this
        var retryCount: Int = 0
        /**
         * This set keeps registration order, and modules below is the same set object under a
         * second name.
         */
        @JvmField val registeredModules = LinkedHashSet<ZennonixModule>()
        val initialized = AtomicBoolean(false)
        @JvmField val modules = registeredModules
        var appLaunchTime: Long = 0
        var appLaunchActivityInfo: String? = null

        fun isInitialized(): Boolean = initialized.get()

        /**
         * This reads false when the flag has never been written.
         */
        fun isAppDisabled(): Boolean = ZennonixCore.getPrefs().getBoolean("is_app_disabled", false)

        init {
            Mutex()
        }

        val metricList = ArrayList<AppEventListener>()
        val crashList = ArrayList<ActivityCallback>()
        val logList = ArrayList<FragmentCallback>()
        var cachedNetworkId: Int = -1
        var cachedOrientation: Int = -1

        // Cellular generation of the active mobile connection, "Unknown" otherwise.
        fun getNetworkType(): String {
            val context: Context = ZennonixCore.getContext()
            ZennonixUtils.getAnalyticsProvider()
            var networkType = "Unknown"

            try {
                // With no active network, the result is "Unknown".
                val networkInfo: NetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).getActiveNetworkInfo()
                        ?: return networkType

                // Only a connected network whose type is 0 is classified. Subtypes 13 and 18 set
                // "4G" and reach the final return, and any unlisted subtype returns "Unknown".
                if (networkInfo.isConnected() && networkInfo.getType() == 0) {
                    when (networkInfo.getSubtype()) {
                        1, 2, 4, 7, 11 -> return "2G"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> return "3G"
                        13 -> networkType = "4G"
                        18 -> networkType = "4G"
                        20 -> return "5G"
                        else -> return networkType
                    }
                }
            } catch (e: Exception) {
            }

            return networkType
        }

        fun isErrorTrackingEnabled(): Boolean {
            // Error tracking counts as enabled until the flag is stored as false.
            return ZennonixCore.getPrefs().getBoolean("error_tracking_status", true)
        }

        fun clearModules() {
            registeredModules
        }

        // Type id of the given module type if such a module is registered.
        fun findModuleId(type: ZennonixModuleType): Int? {
            val iterator: Iterator<ZennonixModule> = registeredModules.iterator()

            // The loop walks the set until a module's type matches. A match returns type.typeId,
            // which is -1 for types such as ANALYTICS, so -1 means registered and null means not
            // registered.
            while (true) {
                val module: ZennonixModule?
                if (!iterator.hasNext()) {
                    module = null
                } else {
                    module = iterator.next()
                    if (module.getType() != type) {
                        continue
                    }
                }
                return if (module != null) type.typeId else null
            }
        }

        // -1 when no network is connected, 0 otherwise.
        fun getConnectionState(): Int {
            val context: Context = ZennonixCore.getContext()
            ZennonixUtils.getAnalyticsProvider()

            try {
                val networkInfo: NetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).getActiveNetworkInfo()
                        ?: return -1

                // Any connected network yields 0 whatever its type, and an exception also falls
                // through to 0.
                if (!networkInfo.isConnected()) {
                    return -1
                }
                networkInfo.getType()
            } catch (e: Exception) {
            }

            return 0
        }

        fun getOrientation(): Int {
            val context: Context = ZennonixCore.getContext()
            ZennonixUtils.getAnalyticsProvider()
            // This returns 1 only when the configuration orientation is 1; every other value,
            // including 0, maps to 2.
            return if (context.getResources().getConfiguration().orientation != 1) 2 else 1
        }

        fun refreshSettings() {
            ZennonixCore.getContext()
            ZennonixUtils.getSettings().getValue().toBoolean()
        }

        fun isVersionArchived(): Boolean {
            // This reads false unless the flag has been stored as true.
            return ZennonixCore.getPrefs().getBoolean("is_version_archived", false)
        }

        /**
         * REPLACE under one unique name means each call cancels any pending request and restarts
         * the 20-minute delay. For example, calls at minute 0 and minute 15 give a single run no
         * earlier than minute 35, once a network is connected and the battery is not low. If
         * WorkManager throws IllegalStateException, the stack trace is printed and nothing is
         * enqueued.
         */
        fun scheduleStatsSync() {
            try {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
                val request = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(20L, TimeUnit.MINUTES)
                    .addTag("ZennonixStatsSync")
                    .build()
                WorkManager.getInstance(ZennonixCore.getContext())
                    .enqueueUniqueWork("ZennonixStatsSync", ExistingWorkPolicy.REPLACE, request)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
