/*
 * A no-argument Kotlin lambda whose action code picks one of two effects on the dashboard
 * fragment. Code 0 calls finish() on the object Y() returns. Every other code sends a feedback
 * email whose message FeedbackHelper builds from 3, a0() and null. Each branch returns
 * Unit.INSTANCE, the value a Unit-returning Function0 must give back.
 */
package app.dashboard.actions;

import app.permission.FeedbackHelper;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardExitAction extends Lambda implements Function0 {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardExitAction(DashboardFragment fragment, int action) {
        super(0);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.fragment.Y().finish();
                return Unit.INSTANCE;
            default: {
                h1.g_2 hostFragment = this.fragment;
                FeedbackHelper.sendFeedbackEmail(hostFragment.a0(), FeedbackHelper.buildFeedbackMessage(3, hostFragment.a0(), null));
                return Unit.INSTANCE;
            }
        }
    }
}
