/*
 * Receives two kinds of activity result for the dashboard, chosen by action code. Code 0 takes the
 * camera-permission answer. A grant launches the scanner, and a denial shows a long snackbar whose
 * action opens the app's settings page through code 1 of DashboardActionClickListener. Any other
 * code takes a ScanIntentResult. The scanned text's format is reduced to one of thirteen known
 * names or UNKNOWN. The result is saved as a new scanned BarcodeData through
 * InsertBarcodeItemCoroutine and then passed to showBarcodeDetails.
 */
package app.dashboard.actions;

import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.module.dashboard.DashboardVM;
import databinding.DashboardBinding;
import model.BarcodeData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardResultCallback implements ActivityResultCallback {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardResultCallback(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0: {
                Boolean granted = (Boolean) obj;
                DashboardFragment dashboardFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // A null Boolean makes checkNotNull throw rather than counting as a denial.
                Intrinsics.checkNotNull(granted);
                if (granted.booleanValue()) {
                    dashboardFragment.launchScanner();
                    return;
                }
                String message = dashboardFragment.v(R.string.camera_permission_not_granted);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                DashboardBinding binding = dashboardFragment.binding;
                RelativeLayout rootLayout = binding != null ? binding.rootLayout : null;
                // rootLayout anchors the snackbar; if binding is null or has no rootLayout,
                // checkNotNull throws instead of dropping the message.
                Intrinsics.checkNotNull(rootLayout);
                Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
                // The action label comes from R.string.open_settings. Its click goes to code 1 of
                // DashboardActionClickListener, which launches the app-details settings intent.
                snackbar.setAction(dashboardFragment.v(R.string.open_settings), new DashboardActionClickListener(dashboardFragment, 1));
                // The tint is applied before show(). The action view is found by taking the first
                // child of the snackbar's root view, cast to SnackbarContentLayout, and calling
                // getActionView() on it.
                int color = ContextCompat.getColor(dashboardFragment.a0(), R.color.text_color_blue);
                ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
                snackbar.show();
                return;
            }
            default: {
                ScanIntentResult result = (ScanIntentResult) obj;
                DashboardFragment dashboardFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                String barcodeText = result.getContents();
                // A result with null contents ends the callback without saving or showing
                // anything.
                if (barcodeText != null) {
                    String formatName = result.getFormatName();
                    // A null format name throws here even when contents were present.
                    Intrinsics.checkNotNullExpressionValue(formatName, "getFormatName(...)");
                    // The reported name is compared against each candidate in turn, and the first
                    // match is kept as is. For example, "EAN_13" fails the first four tests and
                    // matches at the fifth, so it stays "EAN_13". A name such as "MAXICODE" fails
                    // all thirteen tests and becomes "UNKNOWN".
                    String barcodeFormat = "CODE_39";
                    if (!formatName.equals("CODE_39")) {
                        barcodeFormat = "CODE_93";
                        if (!formatName.equals("CODE_93")) {
                            barcodeFormat = "CODE_128";
                            if (!formatName.equals("CODE_128")) {
                                barcodeFormat = "EAN_8";
                                if (!formatName.equals("EAN_8")) {
                                    barcodeFormat = "EAN_13";
                                    if (!formatName.equals("EAN_13")) {
                                        barcodeFormat = "ITF";
                                        if (!formatName.equals("ITF")) {
                                            barcodeFormat = "PDF_417";
                                            if (!formatName.equals("PDF_417")) {
                                                barcodeFormat = "QR_CODE";
                                                if (!formatName.equals("QR_CODE")) {
                                                    barcodeFormat = "UPC_A";
                                                    if (!formatName.equals("UPC_A")) {
                                                        barcodeFormat = "UPC_E";
                                                        if (!formatName.equals("UPC_E")) {
                                                            barcodeFormat = "AZTEC";
                                                            if (!formatName.equals("AZTEC")) {
                                                                barcodeFormat = "CODABAR";
                                                                if (!formatName.equals("CODABAR")) {
                                                                    barcodeFormat = "DATA_MATRIX";
                                                                    if (!formatName.equals("DATA_MATRIX")) {
                                                                        barcodeFormat = "UNKNOWN";
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The record is marked as scanned, not generated, with canShowBarcodeData
                    // false. Fields not assigned here keep whatever the BarcodeData constructor
                    // gives them.
                    BarcodeData barcode = new BarcodeData();
                    barcode.barcodeData = barcodeText;
                    barcode.canShowBarcodeData = false;
                    barcode.barcodeType = barcodeFormat;
                    barcode.isGeneratedBarcode = false;
                    // Today's date is formatted as two-digit day, two-digit month and four-digit
                    // year in the device's default locale. For example, day 5 of month 3 starts
                    // "05/03/".
                    barcode.dateGenerated = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                    DashboardVM viewModel = dashboardFragment.getViewModel();
                    // The insert runs in the view model's scope and is not awaited, so
                    // showBarcodeDetails is called while the save may still be running.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertBarcodeItemCoroutine(viewModel, barcode));
                    // The details come from the local text and the reduced format, not from the
                    // stored record, so they do not depend on the insert finishing.
                    dashboardFragment.showBarcodeDetails(barcodeText, barcodeFormat);
                    return;
                }
                return;
            }
        }
    }
}
