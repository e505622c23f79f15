/*
 * When the dialog it is attached to is dismissed, switches the dashboard back to the scanned
 * filter and asks the view model to reload scanned barcodes.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardDismissListener implements DialogInterface.OnDismissListener {
    public final DashboardFragment fragment;

    public DashboardDismissListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DashboardFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Setting filterType first keeps DashboardListObserver's later refreshes on the scanned
        // list.
        fragment.filterType = "Scanned";
        fragment.updateFilterSelection("Scanned");
        fragment.getViewModel().loadScannedBarcodes();
        fragment.updateFilterSelection("Scanned");
    }
}
