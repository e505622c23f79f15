/*
 * Click handler whose action, fixed at construction, picks one of two results for
 * SafetyAndPrivacyFragment: 0 opens the OssLicensesMenuActivity licences list, and any other value
 * opens the privacy link.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.settings.SafetyAndPrivacyFragment;

public final class SafetyAndPrivacyLinkListener implements View.OnClickListener {
    public final int action;
    public final SafetyAndPrivacyFragment fragment;

    public SafetyAndPrivacyLinkListener(SafetyAndPrivacyFragment safetyAndPrivacyFragment, int action) {
        this.action = action;
        this.fragment = safetyAndPrivacyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 builds an explicit Intent from a0() and passes it to f0; any other value, such
        // as 1, reads privacy_link through a0() and passes it to openUrl.
        switch (this.action) {
            case 0:
                this.fragment.f0(new Intent(this.fragment.a0(), OssLicensesMenuActivity.class));
                break;
            default:
                String string = this.fragment.a0().getString(R.string.privacy_link);
                this.fragment.openUrl(string);
                break;
        }
    }
}
