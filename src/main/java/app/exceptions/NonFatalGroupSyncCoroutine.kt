package app.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref
import app.exceptions.k0
import app.exceptions.p

internal suspend fun AppticsDB.nonFatalGroupSync(
    group: Ref.ObjectRef<k0?>,
    batch: p
): k0? {
    // the DAO is only fetched once a current non-fatal exists
    return group.element?.let {
        // Element is read once, so the null check and it.d see the same group.
        v().b(
            batch.a,
            batch.b,
            it.d
        )
    }
}
