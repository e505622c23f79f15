/*
 * Dialog button handler that turns analytics tracking permission off when clicked, whatever button
 * index it receives.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

import app.permission.AnalyticsHelper;

public final class DisableFlagClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsHelper.setTrackingPermission(false);
    }
}
