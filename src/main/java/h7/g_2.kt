package h7

import zennonix.core.internal.ZennonixModule

/**
 * The minified name of ZennonixModule's shared state as some files read it: e_4 the registered
 * modules, j the last sent time, and in a_2 the settings checks (b error tracking on, g refresh
 * the settings, h version archived).
 */
internal object g_2 {
    @JvmField
    val e_4: LinkedHashSet<ZennonixModule> = ZennonixModule.registeredModules

    val j: Long get() = ZennonixModule.lastSentTime

    object a_2 {
        @JvmStatic
        fun b(): Boolean = ZennonixModule.isErrorTrackingEnabled()

        @JvmStatic
        fun g() = ZennonixModule.refreshSettings()

        @JvmStatic
        fun h(): Boolean = ZennonixModule.isVersionArchived()
    }
}
