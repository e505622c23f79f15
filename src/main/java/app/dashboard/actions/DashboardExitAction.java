package app.dashboard.actions;

import app.permission.FeedbackHelper;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * No-argument callback. Action 0 finishes the host activity; any other action opens a feedback
 * email built with type argument 3 and the fragment's context.
 */
public final class DashboardExitAction extends r9.k_2 implements q9.a_2 {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardExitAction(DashboardFragment fragment, int action) {
        super(0);
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        switch (this.action) {
            case 0:
                this.fragment.Y().finish();
                return e9.k_2.a;
            default: {
                h1.g_2 hostFragment = this.fragment;
                FeedbackHelper.sendFeedbackEmail(hostFragment.a0(), FeedbackHelper.buildFeedbackMessage(3, hostFragment.a0(), null));
                return e9.k_2.a;
            }
        }
    }
}
