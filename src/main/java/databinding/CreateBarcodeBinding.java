/*
 * Holds the views of the create form under their layout names and again under a second set of
 * names, so code written against either naming reaches the same objects. The constructor takes
 * only the layout-named views and derives every second-name field from them; nothing is looked up
 * here.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoMandatoryRegularTextView;
import com.zoho.barcodemanager.views.RobotoRegularEditText;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

import core.WidgetHelper;

/**
 * Views of layout create_barcode. The Java listeners name some views otherwise: hintText is
 * barcodeHint, inputField and valueText are barcodeData, formatSpinner is barcodeTypeSpinner,
 * descriptionView is barcodeDataLabel, header/footer are the title and note pairs, showValueCheckBox
 * is barcodeDataCheckbox, optionalInput is the title input.
 */
public final class CreateBarcodeBinding implements ViewBinding {
    public final LinearLayout root;
    public final RobotoRegularEditText barcodeData;
    public final CheckBox barcodeDataCheckbox;
    public final RobotoMandatoryRegularTextView barcodeDataLabel;
    public final RobotoRegularTextView barcodeError;
    public final RobotoRegularTextView barcodeHint;
    public final RobotoRegularEditText barcodeNote;
    public final CheckBox barcodeNoteCheckbox;
    public final RobotoRegularEditText barcodeTitle;
    public final CheckBox barcodeTitleCheckbox;
    public final AppCompatSpinner barcodeTypeSpinner;
    public final RobotoRegularTextView generateBarcode;
    /**
     * The toolbar here is a WidgetHelper, not a ToolbarBinding as on the details screen.
     */
    public final WidgetHelper toolbar;

    /**
     * Each field from here down refers to one of the views above. For example, setText on
     * inputField or on valueText changes barcodeData, and a checked change on headerCheckBox is
     * the same change on barcodeTitleCheckbox.
     */
    public final RobotoRegularTextView hintText;
    public final RobotoRegularEditText inputField;
    public final RobotoRegularEditText valueText;
    public final AppCompatSpinner formatSpinner;
    public final RobotoMandatoryRegularTextView descriptionView;
    public final CheckBox showValueCheckBox;
    public final CheckBox headerCheckBox;
    public final RobotoRegularEditText headerText;
    public final CheckBox footerCheckBox;
    public final RobotoRegularEditText footerText;
    /**
     * optionalInput is typed only as View, although it refers to the barcodeTitle edit text. Code
     * that uses it gets View methods only, unless it casts.
     */
    public final View optionalInput;

    public CreateBarcodeBinding(LinearLayout root, RobotoRegularEditText barcodeData, CheckBox barcodeDataCheckbox,
            RobotoMandatoryRegularTextView barcodeDataLabel, RobotoRegularTextView barcodeError,
            RobotoRegularTextView barcodeHint, RobotoRegularEditText barcodeNote, CheckBox barcodeNoteCheckbox,
            RobotoRegularEditText barcodeTitle, CheckBox barcodeTitleCheckbox, AppCompatSpinner barcodeTypeSpinner,
            RobotoRegularTextView generateBarcode, WidgetHelper toolbar) {
        this.root = root;
        this.barcodeData = barcodeData;
        this.barcodeDataCheckbox = barcodeDataCheckbox;
        this.barcodeDataLabel = barcodeDataLabel;
        this.barcodeError = barcodeError;
        this.barcodeHint = barcodeHint;
        this.barcodeNote = barcodeNote;
        this.barcodeNoteCheckbox = barcodeNoteCheckbox;
        this.barcodeTitle = barcodeTitle;
        this.barcodeTitleCheckbox = barcodeTitleCheckbox;
        this.barcodeTypeSpinner = barcodeTypeSpinner;
        this.generateBarcode = generateBarcode;
        this.toolbar = toolbar;
        // The aliases are assigned from the same constructor parameters as the originals, and all
        // fields are final, so an alias can never point at a different view.
        this.hintText = barcodeHint;
        this.inputField = barcodeData;
        this.valueText = barcodeData;
        this.formatSpinner = barcodeTypeSpinner;
        this.descriptionView = barcodeDataLabel;
        this.showValueCheckBox = barcodeDataCheckbox;
        this.headerCheckBox = barcodeTitleCheckbox;
        this.headerText = barcodeTitle;
        this.footerCheckBox = barcodeNoteCheckbox;
        this.footerText = barcodeNote;
        this.optionalInput = barcodeTitle;
    }

    @Override
    public LinearLayout getRoot() {
        // Narrows the View that ViewBinding declares to LinearLayout, so callers need no cast.
        return root;
    }
}
