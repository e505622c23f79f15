/*
 * Handles check changes for two settings toggles and one form option, and the kind chosen at
 * construction also decides how target is cast. Kinds 0 and 1 pass the checked state to j on
 * fields e and d of the activity's SettingViewModel and then call g. Every other kind shows or
 * hides the fragment's optional input and gives it focus when it is shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.apptics.ui.SettingViewModel;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

import databinding.CreateBarcodeBinding;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the handlers below runs
    public final int kind;

    // Activity for the first two handlers, fragment for the last
    public final Object target;

    /**
     * The target's type is not checked here: a target that does not match the kind throws
     * ClassCastException on the first check change, not at construction.
     */
    public SettingCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                int i = AppticsAnalyticsSettingsActivity.I;
                AppticsAnalyticsSettingsActivity zennonixAnalyticsSettingsActivity = (AppticsAnalyticsSettingsActivity) this.target;
                SettingViewModel viewModel = zennonixAnalyticsSettingsActivity.I();
                viewModel.e.j(z);
                viewModel.g();
                return;
            case 1:
                int i2 = AppticsAnalyticsSettingsActivity.I;
                AppticsAnalyticsSettingsActivity zennonixAnalyticsSettingsActivity2 = (AppticsAnalyticsSettingsActivity) this.target;
                SettingViewModel viewModel2 = zennonixAnalyticsSettingsActivity2.I();
                viewModel2.d.j(z);
                viewModel2.g();
                return;
            default:
                CreateBarcodeFragment createBarcodeFragment = (CreateBarcodeFragment) this.target;
                CreateBarcodeBinding binding = createBarcodeFragment.binding;
                // A null binding or a null optional input turns this branch into a no-op rather
                // than a crash.
                View input = binding != null ? binding.optionalInput : null;
                if (input != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so unchecking takes the input out of
                    // the layout instead of only hiding it.
                    input.setVisibility(z ? 0 : 8);
                }
                // Focus is requested only when the option is turned on, and binding is read and
                // null-checked again instead of reusing input.
                if (z) {
                    CreateBarcodeBinding binding2 = createBarcodeFragment.binding;
                    if (binding2 != null) {
                        View input2 = binding2.optionalInput;
                        if (input2 != null) {
                            input2.requestFocus();
                        }
                    }
                }
                return;
        }
    }
}
