/*
 * Builds an analytics event stamped with the current screen, the current time, the session start
 * and the connection state. It then hands the event to the analytics module to be queued. The map
 * variant only converts its properties to JSON and delegates.
 */
package analytics;

import org.json.JSONObject;

import java.util.HashMap;

import analyticsgraph.Providers;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import zennonix.core.internal.ZennonixModule;

/** The SDK's event calls: an event of a group, with its properties as JSON or as a map. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static void addEvent(String event, String group, JSONObject properties) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event, group);
        analyticsEvent.screen = Providers.screenTracker.getValue().screenTracker.currentScreen;
        analyticsEvent.startTime = System.currentTimeMillis();
        // This is the same module value that the engagement manager writes as sessionstarttime
        // when a payload lacks one.
        analyticsEvent.sessionStartTime = ZennonixModule.lastSentTime;
        analyticsEvent.networkStatus = ZennonixModule.ZennonixHelper.getConnectionState();
        analyticsEvent.customProperties = properties;
        AnalyticsModuleImpl.INSTANCE.addEngagement(analyticsEvent);
    }

    public static void addEventWithProperties(String event, String group, HashMap properties) {
        // A null map gives null properties rather than an empty JSON object.
        addEvent(event, group, properties == null ? null : new JSONObject(properties));
    }
}
