package app.settings.ui;

import android.view.View;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.settings.SafetyAndPrivacyFragment;

/**
 * Action 0 calls navController.navigateUp(), and any other value opens the terms_link URL. The action is
 * fixed at construction, so each instance always takes the same branch.
 */
public final class SafetyAndPrivacyNavigationListener implements View.OnClickListener {
    public final int action;
    public final SafetyAndPrivacyFragment fragment;

    public SafetyAndPrivacyNavigationListener(SafetyAndPrivacyFragment safetyAndPrivacyFragment, int action) {
        this.action = action;
        this.fragment = safetyAndPrivacyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.navController.navigateUp();
                break;
            default:
                String string = this.fragment.a0().getString(R.string.terms_link);
                this.fragment.openUrl(string);
                break;
        }
    }
}
