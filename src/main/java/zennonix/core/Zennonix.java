/*
 * Builds the SDK's object graph once per application and publishes it through ZennonixContext. The
 * database wrapper and HTTP service come first, then the token and auth layer on top of them, then
 * the device, user and tracking-state objects that the engagement, exception and ANR recorders all
 * share. The sync manager ties device, engagement and crash storage together, the modules register
 * their callbacks, and the lifecycle tracker drives everything from activity callbacks. The
 * initialized flag is set only at the end.
 */
package zennonix.core;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.exceptions.ANRRecorder;
import app.exceptions.AnrWatchdog;
import app.exceptions.CrashHandler;
import app.exceptions.ExceptionManagerImpl;
import app.lifecycle.ActivityCallback;
import app.lifecycle.AppEventListener;
import app.lifecycle.AppLifecycleTracker;
import app.lifecycle.FragmentCallback;
import app.lifecycle.LifeCycleCallbacks;
import app.zennonix.engage.EngagementManagerImpl;
import com.zoho.apptics.core.SyncManager;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.zennonix.analytics.AnalyticsModuleImpl;
import coregraph.ZennonixContext;
import jwt.FreshTokenGenerator;
import jwt.TokenManager;
import jwt.TokenRefresher;
import kotlinx.coroutines.Dispatchers;
import moduleupdates.ZennonixModuleUpdates;
import zennonix.core.device.ZennonixDeviceManager;
import zennonix.core.device.ZennonixDeviceTrackingStateImpl;
import zennonix.core.internal.ZennonixDBWrapperImpl;
import zennonix.core.internal.ZennonixModule;
import zennonix.core.internal.ZennonixUtils;
import zennonix.core.network.ZennonixAuthProtocol;
import zennonix.core.network.ZennonixService;
import zennonix.core.user.ZennonixUserManager;

// The SDK's start: called once from AppDelegate.onCreate, which swallows a failure.
public final class Zennonix {
    public static void start(Application application) {
        ZennonixContext.INSTANCE.setAppContext(application);
        // A new application (a test's) opens its own database file.
        ZennonixDBWrapperImpl.Companion.setDb(null);
        // The app's manifest carries no library providers, so WorkManager is started here.
        try {
            // WorkManager.initialize throws IllegalStateException when it has already been set up,
            // as on a second start in the same process; in that case the existing instance stays.
            WorkManager.initialize(application, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        SharedPreferences preferences = ZennonixContext.getPrefs();
        ZennonixDBWrapperImpl db = new ZennonixDBWrapperImpl(application);
        // The base URL is passed as a supplier, so each request reads it anew and a system
        // property set after start still takes effect.
        ZennonixService service = new ZennonixService(() -> ZennonixUtils.INSTANCE.getBaseUrl(application));
        // The same db, service and auth protocol instances are passed to every manager below, so
        // all of them work on one database and authorize through one token manager.
        TokenManager tokenApi = new TokenManager(db, new FreshTokenGenerator(service), new TokenRefresher(service));
        ZennonixAuthProtocol authProtocol = new ZennonixAuthProtocol(db, service, tokenApi);
        ZennonixDeviceManager deviceManager = new ZennonixDeviceManager(application, db, service);
        ZennonixUserManager userManager = new ZennonixUserManager(db);
        ZennonixDeviceTrackingStateImpl trackingState = new ZennonixDeviceTrackingStateImpl(preferences);
        EngagementManagerImpl engagementManager = new EngagementManagerImpl(application, db, authProtocol,
                deviceManager, userManager, trackingState, preferences);
        ZennonixContext.INSTANCE.setDbWrapper(db);
        ZennonixContext.INSTANCE.setDeviceManager(deviceManager);
        ZennonixContext.INSTANCE.setTrackingState(trackingState);
        ZennonixContext.INSTANCE.setEngagementManager(engagementManager);
        // Crashes, non-fatals and ANRs: the exception manager stores and sends them, the crash
        // handler (before the previously installed one) and the ANR watchdog feed it.
        ExceptionManagerImpl exceptionManager = new ExceptionManagerImpl(application, db, authProtocol,
                deviceManager, userManager, trackingState, preferences, Dispatchers.getIO());
        ZennonixContext.INSTANCE.setCrashReportStore(exceptionManager);
        AppticsCrashTracker.exceptionManager = exceptionManager;
        new CrashHandler().getListeners().add(AppticsCrashTracker.INSTANCE);
        ANRRecorder anrRecorder = new ANRRecorder(application, db, authProtocol, deviceManager, userManager, trackingState);
        ZennonixContext.INSTANCE.setJsonCallback(anrRecorder);
        AnrWatchdog.watch(anrRecorder, 5000L);
        // The crash store is looked up through a lambda at each use rather than passed in, so the
        // sync manager can get null there.
        SyncManager syncManager = new SyncManager(deviceManager, engagementManager,
                () -> ZennonixContext.INSTANCE.crashReportStoreOrNull());
        ZennonixContext.INSTANCE.setSyncManager(syncManager);

        // One module-config fetcher a start: the lifecycle callbacks run it, the update check observes it.
        ZennonixModuleUpdates updatesModule = new ZennonixModuleUpdates();
        // lazyOf wraps the instance that is already built, so every reader of
        // ZennonixContext.updatesModule gets the same object the lifecycle tracker is given.
        ZennonixContext.updatesModule = kotlin.LazyKt.lazyOf(updatesModule);
        // Modules register before the lifecycle callbacks are installed, so their listeners are
        // already in the lists when the first activity event arrives.
        register(AnalyticsModuleImpl.INSTANCE);
        register(com.zoho.zennonix.appupdates.AppUpdateModuleImpl.INSTANCE);
        application.registerActivityLifecycleCallbacks(new LifeCycleCallbacks(
                new AppLifecycleTracker(application, engagementManager, updatesModule, syncManager)));
        // Set last, so code that checks the flag sees a graph in which every step above has run.
        ZennonixModule.ZennonixHelper.getInitialized().set(true);
    }

    // Adds the module and the lifecycle callbacks it has to the lists the tracker dispatches to.
    private static void register(ZennonixModule module) {
        ZennonixModule.registeredModules.add(module);
        AppEventListener appEventListener = module.getAppEventListener();
        // The contains check keeps a listener from being added twice when the same module
        // registers again, e.g. on a second start; otherwise each event would reach it twice.
        if (appEventListener != null && !ZennonixModule.ZennonixHelper.getMetricList().contains(appEventListener)) ZennonixModule.ZennonixHelper.getMetricList().add(appEventListener);
        ActivityCallback activityCallback = module.getActivityCallback();
        if (activityCallback != null && !ZennonixModule.ZennonixHelper.getCrashList().contains(activityCallback)) ZennonixModule.ZennonixHelper.getCrashList().add(activityCallback);
        FragmentCallback fragmentCallback = module.getFragmentCallback();
        if (fragmentCallback != null && !ZennonixModule.ZennonixHelper.getLogList().contains(fragmentCallback)) ZennonixModule.ZennonixHelper.getLogList().add(fragmentCallback);
    }
}
