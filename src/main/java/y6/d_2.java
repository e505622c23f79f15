package y6;

import org.json.JSONObject;

import java.util.HashMap;

import analytics.AnalyticsEvent;
import analyticsgraph.Providers;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import zennonix.core.internal.ZennonixModule;

/** The SDK's event calls: b(event, group, properties) and a(event, group, map of properties). */
public final class d_2 {
    private d_2() {
    }

    public static void b(String event, String group, JSONObject properties) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event, group);
        analyticsEvent.screen = Providers.screenTracker.getValue().screenTracker.currentScreen;
        analyticsEvent.startTime = System.currentTimeMillis();
        analyticsEvent.sessionStartTime = ZennonixModule.lastSentTime;
        analyticsEvent.networkStatus = ZennonixModule.ZennonixHelper.getConnectionState();
        analyticsEvent.customProperties = properties;
        AnalyticsModuleImpl.INSTANCE.addEngagement(analyticsEvent);
    }

    public static void a(String event, String group, HashMap properties) {
        b(event, group, properties == null ? null : new JSONObject(properties));
    }
}
