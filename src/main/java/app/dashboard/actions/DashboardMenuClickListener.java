/*
 * Routes one of four dashboard menu taps, chosen by a fixed action code. Code 0 logs the scan
 * events and requests camera permission, exactly as code 0 of DashboardActionClickListener does.
 * Code 1 opens settings through a navigation action with no arguments. Code 2 switches the list
 * filter to scanned barcodes, and any other code opens barcode creation with no transaction. Each
 * branch that navigates throws through the Kotlin lateinit helper if the fragment's navController
 * is still null.
 */
package app.dashboard.actions;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.permission.AnalyticsHelper;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardMenuClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int action;

    public DashboardMenuClickListener(DashboardFragment fragment, int action) {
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
                AnalyticsHelper.trackEvent("settings", "dashboard");
                // ActionOnlyNavDirections carries only the destination action id and an empty
                // argument bundle, so the settings destination receives nothing from the
                // dashboard.
                ActionOnlyNavDirections settingsDirections = new ActionOnlyNavDirections(R.id.action_dashboardFragment_to_settingsFrgament);
                NavController navController = fragment.navController;
                if (navController != null) {
                    navController.navigate(settingsDirections);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            case 2: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsHelper.trackEvent("scanned_filter", "dashboard");
                // This mirrors code 2 of DashboardActionClickListener with "Scanned" in place of
                // "Generated"; between them the two listeners switch the filter that
                // DashboardListObserver uses for its reloads.
                fragment.filterType = "Scanned";
                fragment.updateFilterSelection("Scanned");
                return;
            }
            default: {
                DashboardFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsHelper.trackEvent("create_barcode", "dashboard");
                // This is the same call as the default branch of DashboardActionClickListener:
                // transactionId is empty and isEdit is false.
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
