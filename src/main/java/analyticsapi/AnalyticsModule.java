/*
 * The contract the analytics module exposes to the SDK. It provides preferences, a context and an
 * engagement manager for storing and sending, plus addEngagement to queue a batch. It also
 * supplies the three lifecycle callbacks behind screen and session tracking.
 */
package analyticsapi;

import android.content.Context;
import android.content.SharedPreferences;

import app.lifecycle.ActivityCallback;
import app.lifecycle.AppEventListener;
import app.lifecycle.FragmentCallback;
import app.zennonix.engage.EngagementBatch;
import app.zennonix.engage.EngagementManager;

/** The analytics module as the SDK sees it. */
public interface AnalyticsModule {
    SharedPreferences getAnalyticsPreferences();

    EngagementManager getEngagementManager();

    Context getContext();

    void addEngagement(EngagementBatch engagement);

    ActivityCallback getActivityCallback();

    AppEventListener getAppEventListener();

    FragmentCallback getFragmentCallback();
}
