package databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zoho.barcodemanager.views.RobotoMandatoryRegularTextView;
import com.zoho.barcodemanager.views.RobotoRegularEditText;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import core.WidgetHelper;

/**
 * The name CreateBarcodeFragment gives CreateBarcodeBinding; it adds nothing.
 */
public final class FragmentCreateBarcodeBinding extends CreateBarcodeBinding {
    public FragmentCreateBarcodeBinding(LinearLayout root, RobotoRegularEditText barcodeData,
            CheckBox barcodeDataCheckbox, RobotoMandatoryRegularTextView barcodeDataLabel,
            RobotoRegularTextView barcodeError, RobotoRegularTextView barcodeHint, RobotoRegularEditText barcodeNote,
            CheckBox barcodeNoteCheckbox, RobotoRegularEditText barcodeTitle, CheckBox barcodeTitleCheckbox,
            AppCompatSpinner barcodeTypeSpinner, RobotoRegularTextView generateBarcode, WidgetHelper toolbar) {
        super(root, barcodeData, barcodeDataCheckbox, barcodeDataLabel, barcodeError, barcodeHint, barcodeNote,
                barcodeNoteCheckbox, barcodeTitle, barcodeTitleCheckbox, barcodeTypeSpinner, generateBarcode, toolbar);
    }
}
