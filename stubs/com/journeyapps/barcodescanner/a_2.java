// Stands for com.journeyapps.barcodescanner.CaptureManager (minified name a_2), whose activity (a) is
// private: this keeps the same activity.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class a_2 extends CaptureManager {
    public final Activity a;

    public a_2(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.a = activity;
    }
}
