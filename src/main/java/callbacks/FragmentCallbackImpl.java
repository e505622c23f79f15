/*
 * Turns fragment lifecycle events into screen views: a start begins timing under the fragment's
 * simple class name, and any other event stops it and passes the resulting view to analytics. Two
 * fragments of the same class share that name.
 */
package callbacks;

import androidx.fragment.app.Fragment;

import analytics.ScreenTrackerHolder;
import app.lifecycle.FragmentCallback;
import app.lifecycle.LifecycleEvent;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import screens.ScreenView;

/** Each fragment shown is a screen: stored when it stops. */
public final class FragmentCallbackImpl implements FragmentCallback {
    public final ScreenTrackerHolder holder;

    public FragmentCallbackImpl(ScreenTrackerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFragmentEvent(LifecycleEvent event, Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        if (event == LifecycleEvent.ON_START) {
            holder.screenTracker.start(name);
        } else {
            ScreenView view = holder.screenTracker.stop(name);
            // A null view from stop is dropped.
            if (view != null) AnalyticsModuleImpl.INSTANCE.addEngagement(view);
        }
    }
}
