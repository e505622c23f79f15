package h7

import android.content.Context
import com.zoho.apptics.core.AppticsDB
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.internal.buildRequestBody
import zennonix.core.internal.withZennonixDB

// The minified name of the SDK's request-body helpers; n is buildRequestBody.
object k_2 {
    fun n(context: Context, json: String): String = buildRequestBody(context, json)

    // r runs a block on the SDK database (withZennonixDB).
    suspend fun <T> r(wrapper: ZennonixDBWrapper, block: suspend (AppticsDB) -> T): T? = withZennonixDB(wrapper, block)
}
