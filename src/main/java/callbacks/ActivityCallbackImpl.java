/*
 * Turns activity lifecycle events into screen views: a start begins timing under the activity's
 * simple class name, and any other event stops that timing and hands the resulting view to
 * analytics.
 */
package callbacks;

import android.app.Activity;

import analytics.ScreenTrackerHolder;
import app.lifecycle.ActivityCallback;
import app.lifecycle.ActivityEvent;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import screens.ScreenView;

/** Each activity shown is a screen: stored when it stops. */
public final class ActivityCallbackImpl implements ActivityCallback {
    public final ScreenTrackerHolder holder;

    public ActivityCallbackImpl(ScreenTrackerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onActivityEvent(ActivityEvent event, Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (event == ActivityEvent.ON_START) {
            holder.screenTracker.start(name);
        } else {
            ScreenView view = holder.screenTracker.stop(name);
            // A null from stop means nothing is stored.
            if (view != null) AnalyticsModuleImpl.INSTANCE.addEngagement(view);
        }
    }
}
