/*
 * Defines how SDK code reaches the database. withDb runs the block with the database as receiver,
 * and the two helpers pass it as an ordinary parameter instead.
 */
package zennonix.core.internal

import com.zoho.apptics.core.AppticsDB

typealias ZennonixHelper = ZennonixModule.ZennonixHelper

/** Hands out the SDK database. A failing block gives null, which callers read as "no data". */
interface ZennonixDBWrapper {
    /**
     * A block that itself returns null looks the same as a failure.
     */
    suspend fun <T> withDb(block: suspend AppticsDB.() -> T): T?
}

suspend fun <T> withZennonixDB(wrapper: ZennonixDBWrapper, block: suspend (AppticsDB) -> T): T? =
    wrapper.withDb { block(this) }

suspend fun <T> ZennonixDBWrapper.runWithDB(block: suspend (AppticsDB) -> T): T? =
    withDb { block(this) }
