package h7

import zennonix.core.internal.ZennonixModule

/**
 * The minified name of ZennonixModule's shared state as MainNavigationActivity reads it: in a_2,
 * g refreshes the settings.
 */
internal object g_2 {
    object a_2 {
        @JvmStatic
        fun g() = ZennonixModule.refreshSettings()
    }
}
