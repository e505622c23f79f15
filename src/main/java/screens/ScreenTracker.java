/*
 * Tracks open screen visits in a map keyed by screen name. start records a ScreenView stamped with
 * the time, session start, network state and orientation; stop removes it and stamps the end time.
 * Both methods are synchronized on the tracker.
 */
package screens;

import java.util.HashMap;

import zennonix.core.internal.ZennonixModule;

/** The screens now shown, by name, and the one shown last (events are filed under it). */
public final class ScreenTracker {
    public final HashMap<String, ScreenView> openScreens = new HashMap<>();
    public String currentScreen = "";

    public synchronized void start(String screenName) {
        ScreenView view = new ScreenView(screenName, System.currentTimeMillis());
        view.sessionStartTime = ZennonixModule.lastSentTime;
        view.networkStatus = ZennonixModule.ZennonixHelper.getConnectionState();
        view.orientation = ZennonixModule.ZennonixHelper.getOrientation();
        // Starting a name that is already open replaces its earlier visit, and that visit is lost.
        openScreens.put(screenName, view);
        // stop doesn't reset this, so it keeps the last name that was started.
        currentScreen = screenName;
    }

    // The finished visit, or null when the screen was not seen starting.
    public synchronized ScreenView stop(String screenName) {
        // Removing the entry means a second stop for the same name returns null.
        ScreenView view = openScreens.remove(screenName);
        if (view != null) {
            view.endTime = System.currentTimeMillis();
        }
        return view;
    }
}
