/*
 * Dialog button handler that starts DashboardMoreOptionsLambda, for the index given at
 * construction, in the coroutine scope taken from the fragment's w(). The work is tied to that
 * scope rather than to the dialog, so dismissing the dialog does not cancel it.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.module.dashboard.DashboardMoreOptionsLambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardRetryClickListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    public final int index;

    public DashboardRetryClickListener(DashboardFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardFragment dashboardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        // EmptyCoroutineContext adds nothing to the scope's own context, and launch returns at
        // once, so onClick does not wait for the work.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dashboardFragment.w()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DashboardMoreOptionsLambda(dashboardFragment, this.index, null));
    }
}
