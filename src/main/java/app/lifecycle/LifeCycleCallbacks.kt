/*
 * Tracks whether the app is in the foreground by listening to activity callbacks and updating
 * flags on the shared AppLifecycleTracker. A resume marks the app visible. On the first resume
 * after the app was hidden, it also runs launch work on a worker dispatcher and dispatches an app
 * start event. A pause sets isEnabled and defers the background check to a main-dispatcher
 * coroutine after a yield. If the next activity resumes before that check runs, the resume clears
 * isEnabled and the stop is skipped.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import zennonix.core.internal.ZennonixModule
import zennonix.core.internal.ZennonixUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class LifeCycleCallbacks(val dispatcher: AppLifecycleTracker) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // The cast throws for activities that are not a FragmentActivity, and the catch below
            // swallows it, so those activities get no fragment callbacks.
            val fragmentManager: FragmentManager = (activity as FragmentActivity).supportFragmentManager
            val callbacks = FragmentCallbackAdapter(dispatcher)
            // Passing true also reports the lifecycle of nested child fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {

        dispatcher.currentActivity = WeakReference(activity)

        // Cleared here so a pending pause check sees that another activity came to the foreground.
        dispatcher.isEnabled = false

        // This is read before being set to true, so the check below can tell a return from the
        // background apart from a switch between two activities.
        val visible = dispatcher.isVisible

        dispatcher.isVisible = true

        // First resume after the app was in the background.
        if (!visible) {

            // The launch hooks run off the main thread, so the resume callback does not wait for
            // them.
            CoroutineScope(dispatcher.workerDispatcher).launch {
                dispatcher.moduleUpdates.onAppLaunch()
                dispatcher.syncManager.onAppLaunch()
            }
            ZennonixModule.appLaunchTime = System.currentTimeMillis()
            ZennonixModule.appLaunchActivityInfo = ZennonixUtils.getActivityInfo(activity)
            // The pause check uses this flag to know that ON_START was already sent for this
            // foreground period.
            dispatcher.isInBackground = true
            AppLifecycleTracker.dispatchAppEvent(AppEvent.ON_START)
        }

        AppLifecycleTracker.dispatchActivityEvent(ActivityEvent.ON_START, activity)
    }

    override fun onActivityPaused(activity: Activity) {

        dispatcher.isEnabled = true

        CoroutineScope(dispatcher.mainDispatcher).launch {

            // Suspending here lets queued main-thread work, such as the next activity's resume,
            // run before the flag is checked.
            yield()

            if (dispatcher.isEnabled) { // Still set only if no other activity was resumed in the meantime.
                // If no start was ever dispatched, one is sent first, so ON_STOP always follows an
                // ON_START.
                if (!dispatcher.isInBackground) {
                    AppLifecycleTracker.dispatchAppEvent(AppEvent.ON_START)
                    dispatcher.isVisible = true
                }
                if (dispatcher.isVisible) {
                    dispatcher.isVisible = false
                    AppLifecycleTracker.dispatchAppEvent(AppEvent.ON_STOP)
                    dispatcher.engagementManager.onAppStop()
                    ZennonixModule.ZennonixHelper.scheduleStatsSync()
                }

            }
        }

        AppLifecycleTracker.dispatchActivityEvent(ActivityEvent.ON_STOP, activity)

        // The reference is dropped on every pause, and the next resume sets it again.
        dispatcher.currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
