/*
 * Passes app, activity and fragment events to listener lists and holds app-wide state. The three
 * static dispatch methods each fetch their list from ZennonixModule.ZennonixHelper and call every
 * listener in turn on the caller's thread; none of them reads instance fields. An instance keeps
 * the context, the collaborators passed in, two coroutine dispatchers, public mutable flags and a
 * weak reference to an Activity.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;


public final class AppLifecycleTracker {

    public final Context context;

    public boolean isInBackground;

    public final app.zennonix.engage.EngagementManagerImpl engagementManager;

    public final com.zoho.apptics.core.SyncManager syncManager;

    public final moduleupdates.ZennonixModuleUpdates moduleUpdates;

    public final CoroutineDispatcher workerDispatcher;

    public final CoroutineDispatcher mainDispatcher;

    /**
     * A weak reference does not keep the Activity from being garbage collected, so get() may
     * return null.
     */
    public WeakReference<Activity> currentActivity;

    /**
     * Starts true; the other boolean flags start false, the Java default.
     */
    public boolean isEnabled = true;

    public boolean isVisible;


    public AppLifecycleTracker(Context context, app.zennonix.engage.EngagementManagerImpl zennonixEngagementManager, moduleupdates.ZennonixModuleUpdates zennonixModuleUpdates, com.zoho.apptics.core.SyncManager syncManager) {
        this.context = context;
        this.engagementManager = zennonixEngagementManager;
        this.moduleUpdates = zennonixModuleUpdates;
        this.syncManager = syncManager;
        // Dispatchers.IO is for blocking background work and Dispatchers.Main is for the UI
        // thread.
        this.workerDispatcher = Dispatchers.getIO();
        this.mainDispatcher = Dispatchers.getMain();
    }



    /**
     * Listeners are called one after another, so an exception from one stops delivery to the rest;
     * an empty list does nothing.
     */
    public static void dispatchAppEvent(AppEvent appEvent) {
        for(AppEventListener listener : zennonix.core.internal.ZennonixModule.ZennonixHelper.getMetricList()){
               listener.onAppEvent(appEvent);
        }
    }

    public static void dispatchActivityEvent(ActivityEvent activityEvent, Activity activity) {
        for(ActivityCallback callback : zennonix.core.internal.ZennonixModule.ZennonixHelper.getCrashList()){
            callback.onActivityEvent(activityEvent,activity);
        }

    }

    public static void dispatchFragmentEvent(LifecycleEvent lifecycleEvent, Fragment appFragment) {
        for(FragmentCallback callBack : zennonix.core.internal.ZennonixModule.ZennonixHelper.getLogList()){
            callBack.onFragmentEvent(lifecycleEvent,appFragment);
        }
    }

}
