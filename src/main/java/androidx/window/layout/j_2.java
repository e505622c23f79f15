package androidx.window.layout;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The dashboard's "accept risk and continue" action (a merged lambda, kind 2): the user stays on the
 * dashboard; the click listener then records the choice and closes the dialog.
 */
public final class j_2 extends Lambda implements Function0 {
    public final int kind;
    public final DashboardFragment fragment;

    public j_2(int kind, DashboardFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
