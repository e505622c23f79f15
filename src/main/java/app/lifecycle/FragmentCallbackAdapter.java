/*
 * Forwards a FragmentManager's fragment callbacks to the fragment listener list. A resume is
 * reported as ON_START and a pause as ON_STOP. Every other callback keeps the base class's empty
 * default.
 */
package app.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentCallbackAdapter extends FragmentManager.FragmentLifecycleCallbacks {
    public final AppLifecycleTracker appLifecycleTracker;
    public FragmentCallbackAdapter(AppLifecycleTracker appLifecycleTracker) {
        super();
        this.appLifecycleTracker = appLifecycleTracker;
    }

    @Override
    public final void onFragmentPaused(FragmentManager fm, Fragment fragment)
    {
        appLifecycleTracker.dispatchFragmentEvent(LifecycleEvent.ON_STOP, fragment);
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment fragment)
    {
        appLifecycleTracker.dispatchFragmentEvent(LifecycleEvent.ON_START,fragment);
    }
}
