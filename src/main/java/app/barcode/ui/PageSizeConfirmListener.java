/*
 * Confirm handler for the page-layout sheet. It reads the rows and columns typed into the sheet,
 * and when both are within range it saves them as preferences, redraws the barcode preview as a
 * tiled PDF and closes the sheet. An empty field gets an error marker and keeps the sheet open.
 * The width and height passed in supply the b values used as page size in the redraw.
 */
package app.barcode.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;
import com.zoho.barcodemanager.views.RobotoRegularEditText;

import databinding.BarcodeDetailsFragmentBinding;
import pagepreference.PagePreferenceLayoutBinding;

import r9.p;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PageSizeConfirmListener implements View.OnClickListener {
    public final PagePreferenceLayoutBinding preferenceBinding;
    public final BarcodeDetailsFragment fragment;
    public final BottomSheetDialog dialog;
    public final p width;
    public final p height;

    public PageSizeConfirmListener(PagePreferenceLayoutBinding preferenceBinding, BarcodeDetailsFragment barcodeDetailsFragment, BottomSheetDialog dialog, p width, p height) {
        this.preferenceBinding = preferenceBinding;
        this.fragment = barcodeDetailsFragment;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View view) {
        PagePreferenceLayoutBinding binding = this.preferenceBinding;
        Intrinsics.checkNotNullParameter(binding, "$preferenceBinding");
        BarcodeDetailsFragment barcodeDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(barcodeDetailsFragment, "this$0");
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$mDialog");
        p widthRef = this.width;
        Intrinsics.checkNotNullParameter(widthRef, "$width");
        p heightRef = this.height;
        Intrinsics.checkNotNullParameter(heightRef, "$height");
        RobotoRegularEditText rowsInput = (RobotoRegularEditText) binding.rowNumber;
        String rowsText = String.valueOf(rowsInput.getText());
        RobotoRegularEditText columnsInput = (RobotoRegularEditText) binding.columnNumber;
        String columnsText = String.valueOf(columnsInput.getText());
        // Accepts only non-empty rows below 10 and columns below 5; e.g. rows 3 with columns 2
        // passes, while rows 12 matches none of the branches below, so nothing is shown and the
        // sheet stays open.
        if (!TextUtils.isEmpty(rowsText) && Integer.parseInt(rowsText) < 10 && !TextUtils.isEmpty(columnsText) && Integer.parseInt(columnsText) < 5) {
            barcodeDetailsFragment.getViewModel().preferenceRepository.setRowCount(Integer.parseInt(rowsText));
            barcodeDetailsFragment.getViewModel().preferenceRepository.setColumnCount(Integer.parseInt(columnsText));
            // Preferences are saved first, so a missing binding or preview view only skips the
            // redraw, and the sheet is still dismissed.
            BarcodeDetailsFragmentBinding detailsBinding = barcodeDetailsFragment.binding;
            if (detailsBinding != null) {
                ImageView imageView = detailsBinding.barcodeView;
                if (imageView != null) {
                    // The redraw parses the trimmed text read again from the inputs, not rowsText
                    // and columnsText.
                    String trimmedRows = StringsKt.trim(String.valueOf(rowsInput.getText())).toString();
                    barcodeDetailsFragment.drawTiledPdf(imageView, Integer.parseInt(trimmedRows), Integer.parseInt(StringsKt.trim(String.valueOf(columnsInput.getText())).toString()), widthRef.b, heightRef.b, false);
                }
            }
            bottomSheetDialog.dismiss();
        } else if (TextUtils.isEmpty(rowsText)) {
            // Rows are checked first, so with both fields empty only the rows field is focused and
            // marked.
            rowsInput.requestFocus();
            rowsInput.setError(barcodeDetailsFragment.v(R.string.common_error));
        } else if (TextUtils.isEmpty(columnsText)) {
            columnsInput.requestFocus();
            columnsInput.setError(barcodeDetailsFragment.v(R.string.common_error));
        }
    }
}
