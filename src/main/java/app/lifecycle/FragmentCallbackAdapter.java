package app.lifecycle;

import h1.g_2;
import h1.s_2;

/**
 * Bridges fragment manager callbacks to AppLifecycleTracker. Only the two overrides below forward
 * anything.
 */
public final class FragmentCallbackAdapter extends s_2.k_2 {
    public final AppLifecycleTracker appLifecycleTracker;
    public FragmentCallbackAdapter(AppLifecycleTracker appLifecycleTracker) {
        super();
        this.appLifecycleTracker = appLifecycleTracker;
    }

    /**
     * Hook a maps to ON_STOP and hook b maps to ON_START. Swapping them would invert what every
     * listener sees.
     */
    @Override
    public final void a(s_2 fm, g_2 fragment)
    {
        appLifecycleTracker.dispatchFragmentEvent(LifecycleEvent.ON_STOP, fragment);
    }

    @Override
    public final void b(s_2 fm, g_2 fragment)
    {
        appLifecycleTracker.dispatchFragmentEvent(LifecycleEvent.ON_START,fragment);
    }
}
