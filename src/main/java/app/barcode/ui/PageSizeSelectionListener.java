/*
 * Radio-group handler for page size. Choosing A4, A5 or A6 stores that size name in preferences,
 * logs it as a page_preference event and writes page dimensions from BarcodeDetailsFragment into
 * the b values of the width and height given at construction. Any other checked id changes
 * nothing.
 */
package app.barcode.ui;

import android.widget.RadioGroup;

import app.permission.AnalyticsHelper;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;

import r9.p;
import kotlin.jvm.internal.Intrinsics;

public final class PageSizeSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final BarcodeDetailsFragment fragment;
    public final p width;
    public final p height;

    public PageSizeSelectionListener(BarcodeDetailsFragment barcodeDetailsFragment, p width, p height) {
        this.fragment = barcodeDetailsFragment;
        this.width = width;
        this.height = height;
    }

    /**
     * i is the id of the newly checked button, compared against the three page-size ids.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        BarcodeDetailsFragment barcodeDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(barcodeDetailsFragment, "this$0");
        // the holders are swapped here: each getPageHeight result below belongs in height, and
        // each getPageWidth result in width
        p widthRef = this.height;
        Intrinsics.checkNotNullParameter(widthRef, "$width");
        p heightRef = this.width;
        Intrinsics.checkNotNullParameter(heightRef, "$height");
        // Each branch runs the same three steps with a different size name, so adding a size means
        // a new radio id here and a matching string for getPageHeight and getPageWidth.
        if (i == R.id.a4_button) {
            barcodeDetailsFragment.getViewModel().preferenceRepository.setPageSize("A4");
            AnalyticsHelper.trackEvent("a4", "page_preference");
            widthRef.b = BarcodeDetailsFragment.getPageHeight("A4");
            heightRef.b = BarcodeDetailsFragment.getPageWidth("A4");
        } else if (i == R.id.a5_button) {
            barcodeDetailsFragment.getViewModel().preferenceRepository.setPageSize("A5");
            AnalyticsHelper.trackEvent("a5", "page_preference");
            widthRef.b = BarcodeDetailsFragment.getPageHeight("A5");
            heightRef.b = BarcodeDetailsFragment.getPageWidth("A5");
        } else if (i == R.id.a6_button) {
            barcodeDetailsFragment.getViewModel().preferenceRepository.setPageSize("A6");
            AnalyticsHelper.trackEvent("a6", "page_preference");
            widthRef.b = BarcodeDetailsFragment.getPageHeight("A6");
            heightRef.b = BarcodeDetailsFragment.getPageWidth("A6");
        }
    }
}
