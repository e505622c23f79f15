/*
 * Holds lazily created singletons. Each Lazy builds its object on the first getValue and returns
 * that same object afterwards. LazyKt.lazy is synchronized by default, so concurrent first calls
 * still build one instance. The activity and fragment callbacks share one screen tracker through
 * these holders.
 */
package analyticsgraph;

import analytics.ScreenTrackerHolder;
import app.session.SessionStore;
import callbacks.ActivityCallbackImpl;
import callbacks.AppEventListenerImpl;
import callbacks.FragmentCallbackImpl;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import kotlin.Lazy;
import kotlin.LazyKt;
import screens.ScreenTracker;

/** The analytics module's single instances, each made on first use. */
public final class Providers {
    /**
     * Creating the store reads the module's analytics preferences, so first use needs
     * AnalyticsModuleImpl.INSTANCE able to supply them.
     */
    public static final Lazy<SessionStore> sessionStore =
            LazyKt.lazy(() -> new SessionStore(AnalyticsModuleImpl.INSTANCE.getAnalyticsPreferences()));
    public static final Lazy<ScreenTrackerHolder> screenTracker =
            LazyKt.lazy(() -> new ScreenTrackerHolder(new ScreenTracker()));
    public static final Lazy<ActivityCallbackImpl> activityCallback =
            LazyKt.lazy(() -> new ActivityCallbackImpl(screenTracker.getValue()));
    public static final Lazy<AppEventListenerImpl> appEventListener =
            LazyKt.lazy(() -> new AppEventListenerImpl(sessionStore.getValue()));
    public static final Lazy<FragmentCallbackImpl> fragmentCallback =
            LazyKt.lazy(() -> new FragmentCallbackImpl(screenTracker.getValue()));

    private Providers() {
    }
}
