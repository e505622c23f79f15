/*
 * Runs MainNavigationActivity from its start under Robolectric, without the shared base class, and
 * checks the settings, safety-and-privacy and rating screens. Navigation is followed through the
 * NavHostFragment's primary fragment, and every click is followed by idle(), which drains the main
 * looper thirty times with short sleeps so background work can post back. Started intents are read
 * from the shadow application in the order they were fired. The PlayReview shadow replaces
 * ReviewManagerFactory.create, so the app's in-app review path receives the library's
 * FakeReviewManager and the test can see that one was made. Rating screens are built by hand from
 * the intent the app fired, as the system would.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.zoho.barcodemanager.common.AppDelegate;
import com.zoho.barcodemanager.module.dashboard.DashboardFragment;
import com.zoho.barcodemanager.module.settings.SafetyAndPrivacyFragment;
import com.zoho.barcodemanager.module.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import zennonix.core.device.TrackingConsent;

/** Settings, safety and privacy, and the rating screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.PlayReview.class)
public class SettingsTest {
    /** Hands the review library's own FakeReviewManager in where the app creates the manager. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayReview {
        /**
         * Holds the manager most recently created; a test sets it to null before it is used, so a
         * non-null value proves a new one was made.
         */
        static ReviewManager made;

        @Implementation
        public static ReviewManager create(Context context) {
            // The assignment also yields the value, so the field and the app hold the same
            // instance.
            return made = new FakeReviewManager(context);
        }
    }

    Application app;
    ActivityController<MainNavigationActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    void start() {
        controller = Robolectric.buildActivity(MainNavigationActivity.class).setup();
        idle();
    }

    void idle() {
        // Thirty rounds with 10 ms sleeps, about 300 ms in all, so work on other threads can post
        // back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Checks before each of up to 100 idle() calls and throws "timed out" if the condition never
     * holds.
     */
    void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            idle();
        }
        throw new AssertionError("timed out");
    }

    void click(int id) {
        controller.get().findViewById(id).performClick();
        idle();
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void up() {
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the up arrow is expected to be the only
        // one there.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        idle();
    }

    void openSettings() {
        start();
        waitFor(() -> current() instanceof DashboardFragment);
        click(R.id.settings);
        waitFor(() -> current() instanceof SettingsFragment);
    }

    /**
     * Takes the next started intent off the shadow application's queue, or null when none is left.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    SharedPreferences userPrefs() {
        return app.getSharedPreferences("UserPrefs", 0);
    }

    /** The screen opened by the given intent, started as the system would. */
    ActivityController<BarcodeRatingActivity> rating(Intent intent) {
        // Fails unless the intent targets the rating screen.
        assertEquals(BarcodeRatingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BarcodeRatingActivity> rating = Robolectric.buildActivity(BarcodeRatingActivity.class, intent).setup();
        idle();
        return rating;
    }

    @Test
    public void settingsRowsSendMailOpenRatingShareThePagesAndGoBack() {
        openSettings();
        click(R.id.app_feedback);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(app.getString(R.string.support_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The feedback mail carries a details block that includes the app version, 1.0.1.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("===== Details =====\nApp Info    1.0.1"));

        // A score of 12 set beforehand shows that opening the rating screen from settings resets
        // the score to 0.
        userPrefs().edit().putInt("current_rating_score", 12).apply();
        click(R.id.rate_app);
        Intent rate = started();
        assertTrue(rate.getBooleanExtra("is_from_settings_screen", false));
        assertEquals(0, userPrefs().getInt("current_rating_score", -1));
        assertEquals(BarcodeRatingActivity.class.getName(), rate.getComponent().getClassName());

        click(R.id.share_app);
        Intent share = started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text contains the app's store listing link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(": https://play.google.com/store/apps/details?id=com.zoho.barcodemanager"));

        click(R.id.powered_by_layout);
        // The "powered by" row opens the page named by inventory_url.
        assertEquals(app.getString(R.string.inventory_url), started().getDataString());

        click(R.id.safety_privacy);
        waitFor(() -> current() instanceof SafetyAndPrivacyFragment);
        up();
        waitFor(() -> current() instanceof SettingsFragment);
        up();
        waitFor(() -> current() instanceof DashboardFragment);
    }

    @Test
    public void feedbackWithoutAMailAppShowsTheAddress() {
        openSettings();
        // With activity checking on, intents resolve only to registered activities, so no mail app
        // is found and a toast shows the support address instead.
        shadowOf(app).checkActivities(true);
        click(R.id.app_feedback);
        assertNull(started());
        assertEquals(app.getString(R.string.mail_client_not_found_error, app.getString(R.string.support_email_address)), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void safetyAndPrivacyStoresTheStatsChoiceAndOpensLinksLicencesAndVersion() {
        openSettings();
        click(R.id.safety_privacy);
        waitFor(() -> current() instanceof SafetyAndPrivacyFragment);
        CompoundButton toggle = controller.get().findViewById(R.id.toggleSwitch);
        // Stats sharing starts switched on.
        assertTrue(toggle.isChecked());
        assertEquals("1.0.1", ((TextView) controller.get().findViewById(R.id.version_name)).getText().toString());

        // Switching off stores false for both permission keys, clears the delegate's flag and sets
        // the SDK's consent to NO_TRACKING.
        toggle.performClick();
        SharedPreferences analytics = app.getSharedPreferences("analytics_preferences", 0);
        assertFalse(analytics.getBoolean("permission", true));
        assertFalse(analytics.getBoolean("permission_first_time", true));
        assertFalse(AppDelegate.instance.permissionGranted);
        assertEquals(TrackingConsent.NO_TRACKING.code, coregraph.ZennonixContext.INSTANCE.getTrackingState().getTrackingState());

        click(R.id.privacy_policy);
        Intent privacy = started();
        assertEquals(Intent.ACTION_CHOOSER, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_link), ((Intent) privacy.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        click(R.id.terms_of_service);
        assertEquals(app.getString(R.string.terms_link), ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        click(R.id.acknowledgement);
        Intent licences = started();
        assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
        // Starts the licences screen from the app's intent; the first child of its content view is
        // the list of libraries.
        ListView rows = (ListView) ((ViewGroup) Robolectric.buildActivity(OssLicensesMenuActivity.class, licences).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        int last = rows.getCount() - 1;
        // The last row is zxing-android-embedded, and clicking it shows a dialog with that
        // library's licence link.
        assertEquals("zxing-android-embedded", rows.getItemAtPosition(last));
        rows.performItemClick(null, last, last);
        assertEquals("https://github.com/journeyapps/zxing-android-embedded/blob/master/COPYING",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Once activities are checked, no browser resolves and the app shows its no_browser toast.
        shadowOf(app).checkActivities(true);
        click(R.id.privacy_policy);
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());

        // The stored choice shows again when the screen is opened anew.
        up();
        click(R.id.safety_privacy);
        waitFor(() -> current() instanceof SafetyAndPrivacyFragment);
        assertFalse(((CompoundButton) controller.get().findViewById(R.id.toggleSwitch)).isChecked());
    }

    @Test
    public void ratingFromSettingsLeadsToMailAndStorePageAndKeepsItsPanelOnRotation() {
        openSettings();
        click(R.id.rate_app);
        Intent fromSettings = started();
        ActivityController<BarcodeRatingActivity> rating = rating(fromSettings);
        // Opened from settings, the "rate later" row is hidden.
        assertEquals(View.GONE, rating.get().findViewById(R.id.rate_later_layout).getVisibility());

        rating.get().findViewById(R.id.bad_text_tv).performClick();
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.feedback_layout).getVisibility());
        rating.get().findViewById(R.id.lack_feature_chip).performClick();
        // Recreating the activity simulates a rotation; the open feedback panel and its chip group
        // must survive it while the emotions panel stays hidden.
        rating.recreate();
        idle();
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.feedback_layout).getVisibility());
        assertEquals(View.GONE, rating.get().findViewById(R.id.emotions_layout).getVisibility());
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.feedback_type_chip_group).getVisibility());
        ((EditText) rating.get().findViewById(R.id.feedback_et)).setText("Crashes on save");
        rating.get().findViewById(R.id.send_feedback_btn).performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed text, then an Additional Info block with the rating and
        // the chosen feedback type, followed by the details block.
        assertTrue(body, body.startsWith("Crashes on save\n\n\nAdditional Info\nRating - Bad\nFeedback Type - "));
        assertTrue(body.contains("===== Details ====="));
        assertTrue(rating.get().isFinishing());

        rating = rating(fromSettings);
        rating.get().findViewById(R.id.good_text_tv).performClick();
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.rating_layout).getVisibility());
        // "Rate us" opens the store through a market link and sets app_rate_dont_show_again.
        rating.get().findViewById(R.id.rate_us_btn).performClick();
        assertEquals("market://details?id=com.zoho.barcodemanager", started().getDataString());
        assertTrue(userPrefs().getBoolean("app_rate_dont_show_again", false));
        assertTrue(rating.get().isFinishing());
    }

    @Test
    public void ratingOpensByItselfAfterEnoughUseAndNotAgainAfterDontAskAgain() {
        // A score of 43 is enough for the rating screen to open on its own at start.
        userPrefs().edit().putInt("current_rating_score", 43).apply();
        start();
        Intent[] prompt = new Intent[1];
        waitFor(() -> (prompt[0] = started()) != null);
        ActivityController<BarcodeRatingActivity> rating = rating(prompt[0]);
        assertFalse(prompt[0].getBooleanExtra("is_from_settings_screen", true));
        assertEquals(View.VISIBLE, rating.get().findViewById(R.id.rate_later_layout).getVisibility());
        rating.get().findViewById(R.id.dont_ask).performClick();
        assertTrue(userPrefs().getBoolean("app_rate_dont_show_again", false));
        assertTrue(rating.get().isFinishing());

        // The score is set to 43 again, yet after "don't ask" the next start launches nothing.
        userPrefs().edit().putInt("current_rating_score", 43).apply();
        // The first activity is finished before a second one is built.
        controller.get().finish();
        start();
        assertNull(started());
    }

    @Test
    public void goodOnAPlayInstallRunsTheInAppReview() {
        PlayReview.made = null;
        // With the Play Store package as installer, "good" goes to the in-app review instead of
        // the rating panel.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        userPrefs().edit().putInt("current_rating_score", 43).apply();
        start();
        Intent[] prompt = new Intent[1];
        waitFor(() -> (prompt[0] = started()) != null);
        ActivityController<BarcodeRatingActivity> rating = rating(prompt[0]);
        rating.get().findViewById(R.id.good_text_tv).performClick();
        idle();
        assertTrue(PlayReview.made instanceof FakeReviewManager);
        // The rating panel stays hidden; the review runs and the screen finishes.
        assertEquals(View.GONE, rating.get().findViewById(R.id.rating_layout).getVisibility());
        assertTrue(rating.get().isFinishing());
    }
}
