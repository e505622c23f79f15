/*
 * Routes one of four dashboard buttons to its behaviour, chosen by the action code fixed at
 * construction. Code 0 logs two scan events and asks the fragment for camera permission. Code 1
 * opens the system app-details screen through the fragment's settingsLauncher. Code 2 switches the
 * list filter to generated barcodes, and any other code opens barcode creation with no
 * transaction. DashboardResultCallback uses code 1 as the action of its permission-denied
 * snackbar.
 */
package app.dashboard.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;

import app.permission.AnalyticsHelper;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardActionClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int action;

    public DashboardActionClickListener(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsHelper.trackEvent("scan_barcode", "dashboard");
                AnalyticsHelper.trackEvent("zxing_scanner", "scanner_type");
                fragment.requestCameraPermission();
                return;
            }
            case 1: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The package URI built by Uri.fromParts names this app, so the settings screen
                // launched is the details page for this package only.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri parse = Uri.fromParts("package", fragment.a0().getPackageName(), null);
                intent.setData(parse);
                fragment.settingsLauncher.launch(intent);
                return;
            }
            case 2: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsHelper.trackEvent("generated_filter", "dashboard");
                // DashboardListObserver reads filterType to choose which list to reload, so the
                // field is set here along with the visible selection.
                fragment.filterType = "Generated";
                fragment.updateFilterSelection("Generated");
                return;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsHelper.trackEvent("create_barcode", "dashboard");
                // Unlike BarcodeFormatClickListener, this passes no pending id: the transactionId
                // argument is empty and isEdit is false.
                DashboardToBarcodeCreationDirections directions = new DashboardToBarcodeCreationDirections("", false);
                NavController navController = fragment.navController;
                if (navController != null) {
                    navController.navigate(directions);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
        }
    }
}
