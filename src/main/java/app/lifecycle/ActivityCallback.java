/*
 * Callback contract that receives an ActivityEvent together with the Activity it concerns.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityEvent(ActivityEvent event, Activity activity);
}
