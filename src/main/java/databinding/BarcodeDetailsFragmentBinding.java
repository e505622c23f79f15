package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoMediumTextView;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * Views of layout barcode_details_fragment:
 * a data text, b format, c barcode image, d download row, e date, f print, g share, h toolbar.
 */
public final class BarcodeDetailsFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RobotoMediumTextView a;
    public final RobotoRegularTextView b;
    public final ImageView c;
    public final LinearLayout d;
    public final RobotoRegularTextView e;
    public final ImageView f;
    public final ImageView g;
    public final ToolbarBinding h;

    public BarcodeDetailsFragmentBinding(RelativeLayout rootView, RobotoMediumTextView barcodeData, RobotoRegularTextView barcodeType,
            ImageView barcodeView, LinearLayout downloadBarcodeLayout, RobotoRegularTextView generatedDate,
            ImageView printBarcode, ImageView shareBarcodeImage, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.a = barcodeData;
        this.b = barcodeType;
        this.c = barcodeView;
        this.d = downloadBarcodeLayout;
        this.e = generatedDate;
        this.f = printBarcode;
        this.g = shareBarcodeImage;
        this.h = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
