/*
 * Passes a compound button's new checked state to the settings activity's SettingViewModel, with
 * the handler chosen by the kind fixed at construction. Kind 0 hands the state to j on the view
 * model's c field and then calls g, while any other kind hands it to b on the b field and does not
 * call g.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.apptics.ui.SettingViewModel;

public final class AnalyticsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the handlers below runs
    public final int kind;

    public final AppticsAnalyticsSettingsActivity activity;

    public AnalyticsSwitchListener(AppticsAnalyticsSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                int i = AppticsAnalyticsSettingsActivity.I;
                AppticsAnalyticsSettingsActivity zennonixAnalyticsSettingsActivity = this.activity;
                SettingViewModel viewModel = zennonixAnalyticsSettingsActivity.I();
                viewModel.c.j(z);
                // g runs only in this branch, and only after c has taken the new state.
                viewModel.g();
                return;
            default:
                int i2 = AppticsAnalyticsSettingsActivity.I;
                AppticsAnalyticsSettingsActivity zennonixAnalyticsSettingsActivity2 = this.activity;
                zennonixAnalyticsSettingsActivity2.I().b.b(z);
                return;
        }
    }
}
