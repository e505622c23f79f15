/*
 * A zero-argument Kotlin function object that holds the dashboard fragment. Invoking it does
 * nothing and returns Unit.
 */
package rooteddialog;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The dashboard's "accept risk and continue" action: the user stays on the dashboard; the click
 * listener then records the choice and closes the dialog.
 */
public final class AcceptRiskAction extends Lambda implements Function0 {
    public final DashboardFragment fragment;

    public AcceptRiskAction(DashboardFragment fragment) {
        // Arity 0, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns Unit because Function0 callers expect a value back.
        return Unit.INSTANCE;
    }
}
