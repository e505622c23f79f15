package app.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun AppticsDB.nonFatalGroupSync(
    group: Ref.ObjectRef<NonFatalStats?>,
    batch: DeviceUserPair
): NonFatalStats? {
    // the DAO is only fetched once a current non-fatal exists
    return group.element?.let {
        // Element is read once, so the null check and it.rowId see the same group.
        nonFatalDao().findNextNonFatal(
            batch.deviceRowId,
            batch.userRowId,
            it.rowId
        )
    }
}
