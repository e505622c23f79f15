package app.settings.ui;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.permission.AnalyticsHelper;
import app.permission.FeedbackHelper;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.settings.SettingsFragment;

/**
 * Action 0 calls navigateUp() on NavHostFragment.findNavController(fragment). Action 1 logs an event and opens feedback. Any other
 * value shares the app.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                break;
            case 1:
                AnalyticsHelper.trackEvent("submit_feedback", "settings");
                FeedbackHelper.sendFeedbackEmail(this.fragment.a0(), FeedbackHelper.buildFeedbackMessage(3, this.fragment.a0(), null));
                break;
            default: {
                AnalyticsHelper.trackEvent("share_app", "settings");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", this.fragment.v(R.string.share_subject));
                // The store URL is appended directly to twitter_text with no separator, so any
                // spacing is in the string resource, quoted so that aapt keeps it.
                intent.putExtra("android.intent.extra.TEXT",
                        this.fragment.v(R.string.twitter_text)
                        + "https://play.google.com/store/apps/details?id=" + this.fragment.a0().getPackageName());
                // createChooser shows the app picker on every share.
                this.fragment.f0(Intent.createChooser(intent, this.fragment.u().getString(R.string.share_using)));
                break;
            }
        }
    }
}
