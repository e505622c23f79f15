/*
 * A suspend function object that runs the main screen's start-up steps in order: first the rating
 * prompt check, then attaching the update observer. It holds only the activity. UI work is posted
 * with runOnUiThread because LiveData.observe must be called on the main thread.
 */
package ui

import android.content.Intent
import com.zoho.barcodemanager.BarcodeRatingActivity
import com.zoho.barcodemanager.MainNavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.rating.RatingScore

/**
 * The start-up work of the main screen, launched once from MainNavigationActivity.onCreate on the
 * IO dispatcher. Each step is a call below (the rating prompt, the update check).
 */
class ActivityLaunchBlock(
    @JvmField val activity: MainNavigationActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showRatingPrompt()
        attachUpdateCheck()
    }

    // The update check: the app-update config the SDK fetches at launch reaches UpdateResponseHandler,
    // which shows the dialog (or starts the Play flow) the config asks for.
    private fun attachUpdateCheck() {
        activity.runOnUiThread {
            // Observing with the activity as lifecycle owner stops delivery once the activity is
            // destroyed.
            com.zoho.zennonix.appupdates.AppUpdateHelper.appUpdateModule.getUpdateLiveData()
                .observe(activity, app.update.UpdateResponseHandler("", activity))
        }
    }

    // The rating prompt: once the use score passes the limit AppDelegate set (RatingScore.limit), the
    // rating screen opens by itself, unless the user asked not to be asked again. The score starts
    // over, as it does when the screen is opened from settings.
    private fun showRatingPrompt() {
        val prefs = RatingScore.preferences(activity)
        // Returns when the user opted out or the score hasn't passed the limit. For example, with
        // a limit of 5, a score of 5 does nothing and a score of 6 opens the screen.
        if (prefs.getBoolean("app_rate_dont_show_again", false) || prefs.getInt("current_rating_score", 0) <= RatingScore.limit) {
            return
        }
        // The score is reset before the screen opens, so the prompt won't return until the score
        // passes the limit again.
        RatingScore.setScore(activity, 0)
        val intent = Intent(activity, BarcodeRatingActivity::class.java)
        // Marks this launch as automatic rather than started from settings.
        intent.putExtra("is_from_settings_screen", false)
        activity.runOnUiThread { activity.startActivity(intent) }
    }
}
