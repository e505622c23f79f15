package app.barcode.ui;

import android.content.DialogInterface;

import androidx.lifecycle.t0_2;

import app.permission.AnalyticsHelper;

import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * type picks the action, and owner must match it. A mismatch throws ClassCastException on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public DialogClickListener(int i, Object owner) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // Type 0 expects the details fragment as owner. It logs a delete_barcode event,
                // then launches its coroutine in the fragment's lifecycle scope.
                BarcodeDetailsFragment barcodeDetailsFragment = (BarcodeDetailsFragment) this.owner;
                Intrinsics.checkNotNullParameter(barcodeDetailsFragment, "this$0");
                AnalyticsHelper.trackEvent("delete_barcode", "barcode_details");
                z9.i_2.b(t0_2.a(barcodeDetailsFragment.w()), null, new BarcodeDetailsFragment.RegenerateBarcodeCoroutine(barcodeDetailsFragment, null), 3);
                return;
            // Any other type finishes the activity reachable through owner.
            default:
                ((com.journeyapps.barcodescanner.a_2) this.owner).a.finish();
                return;
        }
    }
}
