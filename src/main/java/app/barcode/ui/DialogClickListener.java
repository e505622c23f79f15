/*
 * Dialog button handler whose behaviour is picked by the type given at construction, with owner
 * cast to the class that type expects. Type 0 serves the barcode details screen, and any other
 * type calls finish() on a of the a_2 owner.
 */
package app.barcode.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import app.permission.AnalyticsHelper;

import com.zoho.barcodemanager.module.details.BarcodeDetailsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    /**
     * The caller must pair i with a matching owner: 0 needs a BarcodeDetailsFragment and anything
     * else an a_2, or onClick fails on the cast.
     */
    public DialogClickListener(int i, Object owner) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                BarcodeDetailsFragment barcodeDetailsFragment = (BarcodeDetailsFragment) this.owner;
                Intrinsics.checkNotNullParameter(barcodeDetailsFragment, "this$0");
                // Logs the delete_barcode event, then starts RegenerateBarcodeCoroutine on the
                // lifecycle scope taken from the fragment's w(), so the work is cancelled when
                // that lifecycle is destroyed.
                AnalyticsHelper.trackEvent("delete_barcode", "barcode_details");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(barcodeDetailsFragment.w()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarcodeDetailsFragment.RegenerateBarcodeCoroutine(barcodeDetailsFragment, null));
                return;
            default:
                ((com.journeyapps.barcodescanner.a_2) this.owner).a.finish();
                return;
        }
    }
}
