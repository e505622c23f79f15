/*
 * Sets one shared Roboto Medium typeface on every instance and creates it from the assets when the
 * first instance is constructed.
 */
package com.zoho.barcodemanager.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.permission.BarcodeFormats;

/**
 * Text in Roboto Medium, loaded once from the app's assets and kept in BarcodeFormats.
 */
public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        this(context, null);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static field caches the typeface for the process, so only the first view built reads
        // the font file; later views reuse the same object.
        if (BarcodeFormats.mediumTypeface == null) {
            BarcodeFormats.mediumTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/Roboto-Medium.ttf");
        }
        setTypeface(BarcodeFormats.mediumTypeface);
    }
}
