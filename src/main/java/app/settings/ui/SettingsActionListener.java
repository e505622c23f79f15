/*
 * Click handler for settings rows whose fixed action picks one of three results: 0 opens the
 * rating screen, 1 moves to the safety and privacy screen, and any other value opens the inventory
 * URL. Case 0 and the default log an analytics event with source settings before acting; case 1
 * logs nothing.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.permission.AnalyticsHelper;
import com.zoho.barcodemanager.BarcodeRatingActivity;
import com.zoho.barcodemanager.MainNavigationActivity;
import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.settings.SettingsFragment;

public final class SettingsActionListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AnalyticsHelper.trackEvent("rate_app", "settings");
                MainNavigationActivity activity = this.fragment.mainActivity;
                Context applicationContext = activity.getApplicationContext();
                // Reset the stored rating before opening the rating screen.
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("UserPrefs", 0).edit();
                editor.putInt("current_rating_score", 0);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the rating screen started next already reads a score of 0.
                editor.apply();
                Intent intent = new Intent(activity, BarcodeRatingActivity.class);
                intent.putExtra("is_from_settings_screen", true);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                // Navigating by action id needs the settings destination to be current; from any
                // other destination NavController rejects the action.
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsFragment_to_safetyPrivacyFragment);
                NavHostFragment.findNavController(this.fragment).navigate(directions);
                break;
            }
            default:
                AnalyticsHelper.trackEvent("inventory_app", "settings");
                // ACTION_VIEW with the parsed URL lets the system pick an app that handles it; the
                // URL string comes from the fragment's v(...).
                this.fragment.f0(new Intent("android.intent.action.VIEW", Uri.parse(this.fragment.v(R.string.inventory_url))));
                break;
        }
    }
}
