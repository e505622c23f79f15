/*
 * Holds references to the views of one inflated details layout. They are set once in the
 * constructor and never changed, so callers reach them without lookups. getRoot returns the
 * RelativeLayout passed first.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoMediumTextView;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * Views of layout barcode_details_fragment.
 */
public final class BarcodeDetailsFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * barcodeData is a medium-typeface view, while barcodeType and generatedDate use the regular
     * typeface, as their view classes set.
     */
    public final RobotoMediumTextView barcodeData;
    public final RobotoRegularTextView barcodeType;
    public final ImageView barcodeView;
    public final LinearLayout downloadBarcodeLayout;
    public final RobotoRegularTextView generatedDate;
    public final ImageView printBarcode;
    public final ImageView shareBarcodeImage;
    /**
     * The toolbar is kept as its own binding, so its Toolbar and title are reached through
     * toolbar.toolbar and toolbar.titleText.
     */
    public final ToolbarBinding toolbar;

    public BarcodeDetailsFragmentBinding(RelativeLayout rootView, RobotoMediumTextView barcodeData, RobotoRegularTextView barcodeType,
            ImageView barcodeView, LinearLayout downloadBarcodeLayout, RobotoRegularTextView generatedDate,
            ImageView printBarcode, ImageView shareBarcodeImage, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.barcodeData = barcodeData;
        this.barcodeType = barcodeType;
        this.barcodeView = barcodeView;
        this.downloadBarcodeLayout = downloadBarcodeLayout;
        this.generatedDate = generatedDate;
        this.printBarcode = printBarcode;
        this.shareBarcodeImage = shareBarcodeImage;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
