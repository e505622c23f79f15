package app.dashboard.actions;

import android.content.DialogInterface;

import androidx.lifecycle.t0_2;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.module.dashboard.DashboardMoreOptionsLambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts DashboardMoreOptionsLambda again for the stored index. The index is fixed at
 * construction, so this dialog always retries the same item.
 */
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
        z9.i_2.b(t0_2.a(dashboardFragment.w()), null, new DashboardMoreOptionsLambda(dashboardFragment, this.index, null), 3);
    }
}
