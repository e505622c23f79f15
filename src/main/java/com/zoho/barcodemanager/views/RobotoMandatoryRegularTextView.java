/*
 * A RobotoRegularTextView under its own type name. Both constructors pass straight through, so it
 * gets the shared regular typeface and adds nothing else.
 */
package com.zoho.barcodemanager.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The label of a field that must be filled, in Roboto Regular.
 */
public class RobotoMandatoryRegularTextView extends RobotoRegularTextView {
    public RobotoMandatoryRegularTextView(Context context) {
        this(context, null);
    }

    public RobotoMandatoryRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
