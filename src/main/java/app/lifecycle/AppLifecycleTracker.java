package app.lifecycle;

import android.app.Activity;
import android.content.Context;

import context.thread.p;

import h1.g_2;

import java.lang.ref.WeakReference;

import z9.k0;
import z9.w_2;

public final class AppLifecycleTracker {

    public final Context context;

    public boolean isInBackground;

    public final k7.j_2 engagementManager;

    public final u7.a_2 syncManager;

    public final r7.a_2 moduleUpdates;

    public final w_2 workerDispatcher;

    public final w_2 mainDispatcher;

    public WeakReference<Activity> currentActivity;

    public boolean isEnabled = true;

    public boolean isVisible;


    public AppLifecycleTracker(Context context, k7.j_2 zennonixEngagementManager, r7.a_2 zennonixModuleUpdates, u7.a_2 syncManager) {
        this.context = context;
        this.engagementManager = zennonixEngagementManager;
        this.moduleUpdates = zennonixModuleUpdates;
        this.syncManager = syncManager;
        this.workerDispatcher = k0.b;
        this.mainDispatcher = p.a;
    }



    /**
     * Listeners run synchronously on the caller's thread, in list order. An exception from one
     * listener skips the rest.
     */
    public static void dispatchAppEvent(AppEvent appEvent) {
        for(AppEventListener listener : h7.g_2.g_4){
               listener.onAppEvent(appEvent);
        }
    }

    /**
     * Same contract as dispatchAppEvent: synchronous, in list order, and the first throwing
     * callback stops the loop.
     */
    public static void dispatchActivityEvent(ActivityEvent activityEvent, Activity activity) {
        for(ActivityCallback callback : h7.g_2.h){
            callback.onActivityEvent(activityEvent,activity);
        }

    }

    /**
     * Static, so the adapter's instance calls reach the same shared callback list.
     */
    public static void dispatchFragmentEvent(LifecycleEvent lifecycleEvent, g_2 appFragment) {
        for(FragmentCallback callBack : h7.g_2.i){
            callBack.onFragmentEvent(lifecycleEvent,appFragment);
        }
    }

}
