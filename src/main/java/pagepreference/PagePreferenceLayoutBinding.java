/*
 * Holds the views of the page-preferences sheet so callers can reach them without lookups. These
 * are the A4, A5 and A6 radio buttons with their radio group, the row and column inputs, a note
 * text, and the close and save views. The constructor only stores what it is given, and getRoot
 * returns the outer LinearLayout.
 */
package pagepreference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.zoho.barcodemanager.views.RobotoRegularEditText;
import com.zoho.barcodemanager.views.RobotoRegularTextView;

/**
 * Views of layout page_preference_layout, the PDF page preferences sheet.
 */
public final class PagePreferenceLayoutBinding implements ViewBinding {
    /**
     * The sheet's outermost layout, which getRoot returns.
     */
    public final LinearLayout rootView;
    public final RadioButton a4Button;
    public final RadioButton a5Button;
    public final RadioButton a6Button;
    public final ImageView close;
    /**
     * Row and column counts are typed into these two edit texts.
     */
    public final RobotoRegularEditText columnNumber;
    public final RobotoRegularTextView note;
    public final RadioGroup radioGroup;
    public final RobotoRegularEditText rowNumber;
    public final RobotoRegularTextView save;

    /**
     * Every view is stored as given; none is checked for null here.
     */
    public PagePreferenceLayoutBinding(LinearLayout rootView, RadioButton a4Button, RadioButton a5Button,
            RadioButton a6Button, ImageView close, RobotoRegularEditText columnNumber, RobotoRegularTextView note,
            RadioGroup radioGroup, RobotoRegularEditText rowNumber, RobotoRegularTextView save) {
        this.rootView = rootView;
        this.a4Button = a4Button;
        this.a5Button = a5Button;
        this.a6Button = a6Button;
        this.close = close;
        this.columnNumber = columnNumber;
        this.note = note;
        this.radioGroup = radioGroup;
        this.rowNumber = rowNumber;
        this.save = save;
    }

    @Override
    public View getRoot() {
        // Returns the same layout object on every call.
        return rootView;
    }
}
