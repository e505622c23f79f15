/*
 * Holds the dashboard fragment for row actions. The adapter creates one instance, which every
 * row's more button shares.
 */
package app.dashboard.actions;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * The screen a row's more-options button reports to, through app.update.ActionClickListener.
 */
public final class BarcodeActions {
    public final DashboardFragment fragment;

    public BarcodeActions(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
