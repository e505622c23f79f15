/*
 * Gives an input field the same Roboto Regular typeface object as RobotoRegularTextView, because
 * both classes fill and read the one static field.
 */
package com.zoho.barcodemanager.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.permission.BarcodeFormats;

/**
 * An input field in Roboto Regular, the typeface RobotoRegularTextView loads.
 */
public class RobotoRegularEditText extends AppCompatEditText {
    public RobotoRegularEditText(Context context) {
        this(context, null);
    }

    public RobotoRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Whichever of the two regular-typeface views is constructed first creates the typeface
        // from the assets. Every later instance, of either type, reuses that typeface.
        if (BarcodeFormats.regularTypeface == null) {
            BarcodeFormats.regularTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/Roboto-Regular.ttf");
        }
        setTypeface(BarcodeFormats.regularTypeface);
    }
}
