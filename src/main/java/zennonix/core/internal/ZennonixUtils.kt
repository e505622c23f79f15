/*
 * Small lookups the SDK needs in several places: private preferences by name, the analytics
 * module, the debug-log setting, an activity's name and the server address.
 */
package zennonix.core.internal

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.barcodemanager.R
import com.zoho.zennonix.analytics.AnalyticsModuleImpl
import coregraph.ZennonixContext

object ZennonixUtils {
    /** A setting read as text, as the debug-log switch is. */
    class Setting(private val value: String) {
        fun getValue(): String = value
    }

    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getAnalyticsProvider(): AnalyticsModuleImpl = AnalyticsModuleImpl.INSTANCE

    // The SDK's debug-log switch; off unless stored.
    fun getSettings(): Setting =
        Setting(ZennonixContext.getPrefs().getBoolean("debug_logs", false).toString())

    /**
     * Gives the activity's fully qualified class name, taken from its component.
     */
    fun getActivityInfo(activity: Activity): String = activity.componentName.className

    /**
     * The server's base URL: the string resource zennonix_base_url, unless the system property
     * zennonix.base.url is set (tests and the start example point it at the stand-in server).
     */
    fun getBaseUrl(context: Context): String =
        System.getProperty("zennonix.base.url") ?: context.getString(R.string.zennonix_base_url)
}
