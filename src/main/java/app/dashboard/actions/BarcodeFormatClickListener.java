/*
 * Handles a tap on a barcode-format choice in a bottom sheet. A format listed in
 * BarcodeFormats.supportedFormats raises the stored rating score, logs an analytics event and
 * opens barcode creation for the fragment's pendingBarcodeId. Any other format is logged with its
 * name and reported in a long toast. All three constructor values are checked for null on each
 * click, so a null one throws here rather than at construction.
 */
package app.dashboard.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.permission.AnalyticsHelper;
import app.permission.BarcodeFormats;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.rating.RatingScore;

public final class BarcodeFormatClickListener implements View.OnClickListener {
    public final String barcodeFormat;
    public final DashboardFragment fragment;
    public final BottomSheetDialog dialog;

    public BarcodeFormatClickListener(String barcodeFormat, DashboardFragment fragment, BottomSheetDialog dialog) {
        this.barcodeFormat = barcodeFormat;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String barcodeFormat = this.barcodeFormat;
        Intrinsics.checkNotNullParameter(barcodeFormat, "$barcodeFormat");
        DashboardFragment dashboardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$mDialog");
        // indexOf returns -1 when the format is absent, so any non-negative index means supported;
        // elements are matched by equality, so the name must match exactly.
        if (ArraysKt.indexOf(BarcodeFormats.supportedFormats, barcodeFormat) >= 0) {
            Context context = dashboardFragment.a0();
            SharedPreferences preferences = RatingScore.preferences(context);
            int score = preferences.getInt("current_rating_score", 0);
            // The score rises only while it is at or below RatingScore.limit. For example, with a
            // limit of 5, a stored 4 becomes 7, and a later tap leaves 7 unchanged. A missing
            // preference reads as 0.
            if (score <= RatingScore.limit) {
                int newScore = score + 3;
                RatingScore.setScore(context, newScore);
            }
            AnalyticsHelper.trackEvent("generate_details", "scanner_details");
            DashboardToBarcodeCreationDirections directions = new DashboardToBarcodeCreationDirections(String.valueOf(dashboardFragment.pendingBarcodeId), false);
            NavController navController = dashboardFragment.navController;
            // A null navController makes the Kotlin lateinit helper throw, and the dialog stays
            // open; the dialog is dismissed only after navigate returns.
            if (navController != null) {
                navController.navigate(directions);
                dialog.dismiss();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        } else {
            // The one-entry map carries the rejected format name as the event property.
            HashMap hashMap = new HashMap(0);
            hashMap.put("unsupported_type", barcodeFormat);
            AnalyticsHelper.trackEventWithProperties("unsupported_barcode_type", "dashboard", hashMap);
            Toast.makeText(dashboardFragment.a0(), "Barcode Type " + barcodeFormat + " is not supported", 1).show();
        }
    }
}
