/*
 * Translates between the SDK's single tracking code and three independent flags. stored() decodes
 * the current code into a fresh instance. Callers then change the public flags and call save(), or
 * call b() for the email flag alone, and the flags are encoded again as one TrackingConsent whose
 * code is written back.
 */
package com.zoho.apptics.ui;

import coregraph.ZennonixContext;
import zennonix.core.device.TrackingConsent;

/**
 * The consent the analytics settings screen and widget show and change: usage statistics, crash
 * reports, and the email (the user's identity) in reports. It is the SDK's tracking state itself
 * (codes of TrackingConsent: with identity 1 to 3, without 4 to 6, nothing 7), set the way
 * AnalyticsHelper.setTrackingPermission sets it.
 */
public final class ConsentState {
    public boolean usageStatistics;
    public boolean crashReports;
    public boolean emailInReports;

    // The state the SDK keeps now.
    public static ConsentState stored() {
        int code = ZennonixContext.INSTANCE.getTrackingState().getTrackingState();
        ConsentState state = new ConsentState();
        // Codes 1, 2, 4 and 5 set usage statistics, and codes 1, 3, 4 and 6 set crash reports. So
        // code 2 gives usage and email but no crashes, and any code outside 1 to 6, such as 7 or
        // 0, leaves every flag false.
        state.usageStatistics = code == 1 || code == 2 || code == 4 || code == 5;
        state.crashReports = code == 1 || code == 3 || code == 4 || code == 6;
        state.emailInReports = code >= 1 && code <= 3;
        return state;
    }

    // b(email): the email flag changes and the state is stored.
    public void b(boolean emailInReports) {
        this.emailInReports = emailInReports;
        save();
    }

    public void save() {
        TrackingConsent choice;
        if (usageStatistics && crashReports) {
            choice = emailInReports ? TrackingConsent.USAGE_AND_CRASH_TRACKING_WITH_PII : TrackingConsent.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
        } else if (usageStatistics) {
            choice = emailInReports ? TrackingConsent.USAGE_TRACKING_WITH_PII : TrackingConsent.USAGE_TRACKING_WITHOUT_PII;
        } else if (crashReports) {
            choice = emailInReports ? TrackingConsent.CRASH_TRACKING_WITH_PII : TrackingConsent.CRASH_TRACKING_WITHOUT_PII;
        } else {
            // With both kinds of report off, the email flag is ignored: either value writes the
            // same no-tracking state.
            choice = TrackingConsent.NO_TRACKING;
        }
        ZennonixContext.INSTANCE.getTrackingState().setTrackingState(choice.code);
    }
}
