/*
 * Gates usage events and non-fatal crash reports behind one consent flag kept on the application
 * delegate. setTrackingPermission stores the user's choice in the analytics_preferences file, sets
 * delegate.permissionGranted and pushes the matching consent code to the tracking state. The three
 * reporting methods read only that in-memory flag, so they send nothing until it is true. A
 * failure while logging an event goes to reportNonFatal, which checks the same flag before it
 * reports.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.barcodemanager.common.AppDelegate;

import java.util.HashMap;

import analytics.AnalyticsEvents;
import coregraph.ZennonixContext;
import zennonix.core.device.TrackingConsent;

public final class AnalyticsHelper {

    public static void setTrackingPermission(boolean granted) {
        AppDelegate delegate = AppDelegate.Companion.getInstance();
        // Both keys go through one editor, and apply() saves them asynchronously, so the reporting
        // methods rely on the in-memory flag set below, which takes effect at once.
        SharedPreferences preferences = delegate.getSharedPreferences("analytics_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("permission", granted);
        editor.putBoolean("permission_first_time", false);
        editor.apply();
        delegate.permissionGranted = granted;
        // true selects USAGE_AND_CRASH_TRACKING_WITHOUT_PII and false selects NO_TRACKING; only
        // the enum's code reaches the tracking state.
        if (granted) {
            TrackingConsent permission = TrackingConsent.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
            ZennonixContext.INSTANCE.getTrackingState().setTrackingState(permission.code);
        }
        else {
            TrackingConsent permission = TrackingConsent.NO_TRACKING;
            ZennonixContext.INSTANCE.getTrackingState().setTrackingState(permission.code);
        }
    }

    public static void trackEvent(String eventName, String featureName) {
        AppDelegate delegate = AppDelegate.Companion.getInstance();
        if (delegate.permissionGranted) {
            try {
                AnalyticsEvents.addEvent(eventName, featureName, null);
            }
            catch (Exception e) {
                reportNonFatal(e);
            }
        }
    }

    public static void trackEventWithProperties(String event, String eventGroup, HashMap properties) {
        // Unlike trackEvent, the delegate lookup sits inside the try, so a failure there is also
        // passed to reportNonFatal.
        try {
            AppDelegate delegate = AppDelegate.Companion.getInstance();
            if (delegate.permissionGranted) {
                AnalyticsEvents.addEventWithProperties(event, eventGroup, properties);
            }
        }
        catch (Exception e) {
            reportNonFatal(e);
        }
    }

    public static void reportNonFatal(Exception e) {
        AppDelegate delegate = AppDelegate.Companion.getInstance();
        if (delegate.permissionGranted) {
            AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(e, null, false));
        }
    }
}
