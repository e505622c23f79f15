/*
 * Opens one session record when the app comes to the foreground and closes and stores it when the
 * app leaves. The open record lives in store.session, shared between the two branches; a start
 * while one is open is ignored, and an end with none open does nothing, so repeated events never
 * make two sessions or store one twice.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.lifecycle.AppEvent;
import app.lifecycle.AppEventListener;
import app.session.SessionInfo;
import app.session.SessionStore;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import zennonix.core.internal.ZennonixModule;

/** A session runs from the app's coming to the foreground to its going to the background. */
public final class AppEventListenerImpl implements AppEventListener {
    public final SessionStore store;

    public AppEventListenerImpl(SessionStore store) {
        this.store = store;
    }

    @Override
    public void onAppEvent(AppEvent event) {
        if (event == AppEvent.ON_START) {
            if (store.session != null) return;
            SessionInfo session = new SessionInfo(batteryLevel(), System.currentTimeMillis());
            // True only until had_session is first written, that is, for the first session after
            // the app's preferences are empty.
            session.firstSession = !store.preferences.getBoolean("had_session", false);
            store.preferences.edit().putBoolean("had_session", true).apply();
            session.networkConnectivity = ZennonixModule.ZennonixHelper.getConnectionState();
            session.orientation = ZennonixModule.ZennonixHelper.getOrientation();
            store.session = session;
            ZennonixModule.lastSentTime = session.startTime;
        } else {
            SessionInfo session = store.session;
            if (session == null) return;
            store.session = null;
            session.endTime = System.currentTimeMillis();
            session.endBattery = batteryLevel();
            AnalyticsModuleImpl.INSTANCE.addEngagement(session);
        }
    }

    private static int batteryLevel() {
        Context context = AnalyticsModuleImpl.INSTANCE.getContext();
        // A null receiver returns the sticky battery intent without registering anything; a
        // missing intent or level gives -1.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }
}
