/*
 * Sets the shared Roboto Regular typeface on each instance; RobotoMandatoryRegularTextView
 * inherits this through its constructors.
 */
package com.zoho.barcodemanager.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.permission.BarcodeFormats;

/**
 * Text in Roboto Regular, loaded once from the app's assets and kept in BarcodeFormats.
 */
public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context) {
        this(context, null);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The asset read is skipped when RobotoRegularEditText or an earlier instance of this
        // class has already filled the field.
        if (BarcodeFormats.regularTypeface == null) {
            BarcodeFormats.regularTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/Roboto-Regular.ttf");
        }
        setTypeface(BarcodeFormats.regularTypeface);
    }
}
