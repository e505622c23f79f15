/*
 * Connects a rating-prompt screen to this app's analytics, crash reporting, fonts and feedback
 * mail. The app name, typefaces, error logging, feedback submission and event tracking are
 * supplied by callbacks that the base rating screen calls. The activity registers itself as those
 * callbacks in onCreate. Both typefaces are cached in static fields of BarcodeFormats, so they are
 * loaded at most once per process while those fields stay set.
 */
package com.zoho.barcodemanager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.barcodemanager.common.AppDelegate;

import java.util.HashMap;

import app.permission.AnalyticsHelper;
import app.permission.BarcodeFormats;
import app.permission.FeedbackHelper;
import app.rating.RatingActivity;

import com.zoho.apptics.crash.AppticsNonFatals;

import kotlin.Pair;

public final class BarcodeRatingActivity extends RatingActivity implements RatingActivity.RatingCallbacks {

    @Override
    public String getAppName() {
        String string = getString(com.zoho.barcodemanager.R.string.app_name);
        return string;
    }

    @Override
    public void logError(Exception ex) {
        // Non-fatals are only reported while analytics is permitted
        if (AppDelegate.Instance.get().permissionGranted) {
            // The exception goes to the crash tracker as a JSON non-fatal record; when permission
            // is off, the exception is dropped without any log.
            AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(ex, null, false));
        }
    }

    @Override
    public Typeface getHeaderTypeface() {
        Context applicationContext = AppDelegate.Instance.get().getApplicationContext();
        // Loaded once and cached for later calls
        if (BarcodeFormats.mediumTypeface == null) {
            // The application context is used instead of this activity, so the cached typeface
            // does not tie its asset lookup to a screen that may be destroyed.
            BarcodeFormats.mediumTypeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/Roboto-Medium.ttf");
        }
        Typeface typeface = BarcodeFormats.mediumTypeface;
        return typeface;
    }

    @Override
    public Typeface getBodyTypeface() {
        Context applicationContext = AppDelegate.Instance.get().getApplicationContext();
        // Loaded once and cached for later calls
        if (BarcodeFormats.regularTypeface == null) {
            BarcodeFormats.regularTypeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        Typeface typeface = BarcodeFormats.regularTypeface;
        return typeface;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The callbacks object is set before super.onCreate, so it is already in place while the
        // base class's onCreate runs.
        mRatingCoupler = this;
        super.onCreate(bundle);
    }

    @Override
    public void submitFeedback(String str, boolean z) {
        // A feedback email is built and sent only when z is false. The activity finishes in both
        // cases, so the rating screen closes after any submit.
        if (!z) {
            FeedbackHelper.sendFeedbackEmail(this, FeedbackHelper.buildFeedbackMessage(2, this, str));
        }
        finish();
    }

    @Override
    public void trackEvent(int i, HashMap<String, String> properties) {
        // Maps the event code to a (group, name) pair whose group is always "app_rating". For
        // example, 1 gives rate_good, 4 gives rate_close, 11 gives in_app_rating_shown and 12
        // gives in_app_rating_error. Any unlisted code, such as 10 or 0, falls through to
        // rate_okay_send_feedback.
        Pair<String, String> event = i != 1 ? i != 2 ? i != 3 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 4 ? i != 11 ? i != 12 ? new Pair<String, String>("app_rating", "rate_okay_send_feedback") : new Pair<String, String>("app_rating", "in_app_rating_error") : new Pair<String, String>("app_rating", "in_app_rating_shown") : new Pair<String, String>("app_rating", "rate_close") : new Pair<String, String>("app_rating", "rate_bad_send_feedback") : new Pair<String, String>("app_rating", "rate_good_send_feedback") : new Pair<String, String>("app_rating", "rate_us") : new Pair<String, String>("app_rating", "rate_not_now") : new Pair<String, String>("app_rating", "rate_dont_ask") : new Pair<String, String>("app_rating", "rate_okay") : new Pair<String, String>("app_rating", "rate_bad") : new Pair<String, String>("app_rating", "rate_good");
        String group = event.getFirst();
        // The event name is passed before the group.
        AnalyticsHelper.trackEventWithProperties(event.getSecond(), group, properties);
    }
}
