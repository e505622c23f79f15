/*
 * Observer lambda with two uses, chosen by action code. Code 0 shows listIndicator only when the
 * received list is non-empty. Any other code stores the received Long as the fragment's
 * pendingBarcodeId, which BarcodeFormatClickListener later passes to barcode creation.
 */
package app.dashboard.actions;

import android.view.View;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import databinding.DashboardBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DashboardResultObserver extends Lambda implements Function1 {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardResultObserver(DashboardFragment fragment, int action) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                List list = (List) obj;
                DashboardFragment dashboardFragment = this.fragment;
                DashboardBinding binding = dashboardFragment.binding;
                View view = binding != null ? binding.listIndicator : null;
                if (view != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE; a null binding or indicator leaves
                    // the view untouched.
                    view.setVisibility(!list.isEmpty() ? 0 : 8);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The Long is narrowed to int by keeping its low 32 bits, so 42L stores 42.
                this.fragment.pendingBarcodeId = (int) ((Long) obj).longValue();
                return Unit.INSTANCE;
            }
        }
    }
}
