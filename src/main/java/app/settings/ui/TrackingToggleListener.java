/*
 * Passes each checked-state change of a compound button to AnalyticsHelper.setTrackingPermission:
 * true when it is checked, false when it is unchecked.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import app.permission.AnalyticsHelper;

public final class TrackingToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            AnalyticsHelper.setTrackingPermission(true);
        } else {
            AnalyticsHelper.setTrackingPermission(false);
        }
    }
}
