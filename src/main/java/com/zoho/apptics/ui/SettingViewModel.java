/*
 * Holds the settings screen's three consent flags as observable values, seeded from the stored
 * state, and writes them back through the shared ConsentState when g() runs.
 */
package com.zoho.apptics.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

/**
 * The analytics settings screen's state: c usage statistics, d crash reports, e email in reports,
 * each starting from what the SDK keeps; g() stores them as the SDK's tracking state. b is that
 * state itself (b.b(email) stores a new email choice at once).
 */
public final class SettingViewModel extends ViewModel {
    public final ConsentState b = ConsentState.stored();
    public final y_2<Boolean> c = new y_2<>();
    public final y_2<Boolean> d = new y_2<>();
    public final y_2<Boolean> e = new y_2<>();

    public SettingViewModel() {
        c.j(b.usageStatistics);
        d.j(b.crashReports);
        e.j(b.emailInReports);
    }

    public void g() {
        // A value that was never set, or that is null, counts as false, so g() always stores a
        // complete state.
        b.usageStatistics = Boolean.TRUE.equals(c.getValue());
        b.crashReports = Boolean.TRUE.equals(d.getValue());
        b.emailInReports = Boolean.TRUE.equals(e.getValue());
        b.save();
    }
}
