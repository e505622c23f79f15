package app.lifecycle;

import h1.g_2;

public interface FragmentCallback {
    /**
     * FragmentCallbackAdapter forwards ON_START and ON_STOP through
     * AppLifecycleTracker.dispatchFragmentEvent to this.
     */
    void onFragmentEvent(LifecycleEvent event, g_2 fragment);
}
