/*
 * Runs a rating prompt that moves the user between three panels: an emotions picker, a rating
 * panel and a feedback form, all inflated from one layout and shown or hidden by visibility.
 * Clicks reach onClick, which updates the two panel flags, stores the chosen emotion in
 * preferences, reports numbered events and feedback through RatingCallbacks, and then opens a
 * review flow or store page or closes the screen. The tag on send_feedback_btn records which
 * emotion the feedback form belongs to; later clicks read it. onSaveInstanceState saves the flags
 * and that tag, and onCreate uses them to rebuild the visible panel. mRatingCoupler must be set
 * before onCreate, since onCreate reads it at once.
 */
package app.rating

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import app.back.DelayedTask
import app.update.ReviewCompleteListener
import com.google.android.material.chip.ChipGroup
import com.google.android.play.core.review.ReviewManagerFactory
import com.zoho.barcodemanager.R

open class RatingActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById; it is only
     * filled through findCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A null from findViewById makes the non-local return give null without caching, so a missing
     * id is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * True while the feedback form is the visible panel; onBackPressed and the Bad/Okay click
     * guard read it, and it is saved as "isBadOption".
     */
    var feedbackShown = false
    /**
     * True while the rating panel is visible after a Good choice; it is saved as "isGoodOption"
     * and checked before feedbackShown on Back.
     */
    var ratingShown = false
    /**
     * Read in onCreate and in most click branches, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRatingCoupler: RatingCallbacks

    /**
     * Supplies the fonts, app name, event reporting, feedback delivery and error logging that the
     * activity does not provide itself.
     */
    interface RatingCallbacks {
        fun trackEvent(eventId: Int, data: HashMap<String, String>)
        fun getHeaderTypeface(): Typeface
        fun getBodyTypeface(): Typeface
        fun getAppName(): String
        fun submitFeedback(message: String, isFromCustomerSupport: Boolean)
        fun logError(exp: Exception)

        object RatingTracker {
            // Reports an event that has no attributes by passing a new empty map.
            fun track(coupler: RatingCallbacks, eventId: Int) {
                val data = HashMap<String, String>()
                coupler.trackEvent(eventId, data)
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(-1, -1)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back first closes whichever sub-panel is open and shows the emotions panel again; only
        // from the emotions panel does it leave the activity.
        when {
            ratingShown -> {
                ratingShown = false
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.rating_layout) as LinearLayout).visibility = View.GONE
            }
            feedbackShown -> {
                feedbackShown = false
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.feedback_layout) as LinearLayout).visibility = View.GONE
            }
            else -> super.onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        val sharedPrefs: SharedPreferences
        val editor: SharedPreferences.Editor
        when (v.id) {
            R.id.good_text_tv -> {
                // Good saves its emotion through RatingScore.preferences, whereas Bad and Okay
                // write to the "UserPrefs" file.
                val prefs = RatingScore.preferences(this)
                prefs.edit().putString("last_rated_emotion", "Good").apply()
                // Once the rating panel is showing, further Good taps do nothing, so event 1 is
                // reported at most once per visit to that panel.
                if (!ratingShown) {
                    RatingCallbacks.RatingTracker.track(mRatingCoupler, 1)
                    // Treated as a Play Store install when the installer cannot be read
                    var isFromPlayStore = true
                    try {
                        isFromPlayStore =
                            packageManager.getInstallerPackageName(packageName) == "com.android.vending"
                    } catch (_: Exception) {
                    }
                    // A missing extra counts as coming from settings, so only an intent that
                    // carries false for it can start the in-app review. For example, a Play Store
                    // install opened without the extra gets the rating panel.
                    val intentFromSettingsScreen: Boolean = intent?.getBooleanExtra("is_from_settings_screen", true) ?: true
                    // Play Store installs opened from outside settings start the Play in-app
                    // review flow and leave the panels unchanged; every other case shows the
                    // rating panel.
                    if (isFromPlayStore && !intentFromSettingsScreen) {
                        val context = applicationContext.applicationContext ?: applicationContext
                        val manager = ReviewManagerFactory.create(context)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener(ReviewCompleteListener(manager, 1, this))
                        return
                    } else {
                        (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.GONE
                        (findCachedView(R.id.rating_layout) as LinearLayout).visibility = View.VISIBLE
                        ratingShown = true
                        return
                    }
                } else {
                    return
                }
            }
            R.id.bad_text_tv, R.id.okay_text_tv -> {
                // Ignoring taps while the form is already open stops a second emotion from being
                // recorded or tracked.
                if (feedbackShown) {
                    return
                }
                // Bad and Okay share the form and differ only in header, hint, tag and chip group:
                // Bad reports event 2 and shows the chip group, while Okay reports event 3 and
                // hides it.
                if (v.id == R.id.bad_text_tv) {
                    sharedPrefs = getSharedPreferences("UserPrefs", 0)
                    sharedPrefs.edit().putString("last_rated_emotion", "Bad").apply()
                    RatingCallbacks.RatingTracker.track(mRatingCoupler, 2)
                    (findCachedView(R.id.feedback_sad_text_tv) as? TextView)?.text = getString(R.string.zohofinance_rating_bad_rating_header_text, mRatingCoupler.getAppName())
                    (findCachedView(R.id.feedback_et) as? EditText)?.hint = getString(R.string.zohofinance_send_bad_feedback_hint_text)
                    (findCachedView(R.id.send_feedback_btn) as TextView).tag = getString(R.string.zohofinance_rating_bad)
                    (findCachedView(R.id.feedback_type_chip_group) as? ChipGroup)?.visibility = View.VISIBLE
                } else {
                    sharedPrefs = getSharedPreferences("UserPrefs", 0)
                    sharedPrefs.edit().putString("last_rated_emotion", "Okay").apply()
                    RatingCallbacks.RatingTracker.track(mRatingCoupler, 3)
                    (findCachedView(R.id.feedback_sad_text_tv) as? TextView)?.text = getString(R.string.zohofinance_rating_okay_rating_header_text)
                    (findCachedView(R.id.feedback_et) as? EditText)?.hint = getString(R.string.zohofinance_send_okay_feedback_hint_text)
                    (findCachedView(R.id.send_feedback_btn) as TextView).tag = getString(R.string.zohofinance_rating_okay)
                    (findCachedView(R.id.feedback_type_chip_group) as? ChipGroup)?.visibility = View.GONE
                }
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.feedback_layout) as LinearLayout).visibility = View.VISIBLE
                feedbackShown = true
            }
            R.id.dont_ask -> {
                RatingCallbacks.RatingTracker.track(mRatingCoupler, 5)
                // The stored flag is set before finishing; the code that reads it is not in this
                // class.
                editor = getSharedPreferences("UserPrefs", 0).edit()
                editor.putBoolean("app_rate_dont_show_again", true)
                editor.apply()
                finish()
            }
            R.id.write_to_us -> {
                // Event 8 is reported before the feedback form opens with the Good tag.
                RatingCallbacks.RatingTracker.track(mRatingCoupler, 8)
                // The feedback form replaces the rating panel, so Back returns to the emotions
                // layout. The Good tag makes the sent message report "Good".
                ratingShown = false
                feedbackShown = true
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.rating_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.feedback_layout) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.send_feedback_btn) as TextView).tag = getString(R.string.zohofinance_rating_good)
            }
            R.id.rate_us_btn -> {
                // Choosing to rate also sets the don't-show-again flag, so the prompt is marked
                // done even if no store app opens.
                editor = getSharedPreferences("UserPrefs", 0).edit()
                editor.putBoolean("app_rate_dont_show_again", true)
                editor.apply()
                val installerPackageName = packageManager.getInstallerPackageName(packageName)
                // Event 7 carries the installer package under "installer" only when one is known
                // and not blank.
                val data0 = HashMap<String, String>()
                if (installerPackageName != null && !installerPackageName.isBlank()) {
                    data0["installer"] = installerPackageName
                }
                mRatingCoupler.trackEvent(7, data0)
                val intent = Intent("android.intent.action.VIEW")
                val installerApp = packageManager.getInstallerPackageName(packageName)
                // The installer chooses a store-specific URI prefix, and the package name is
                // appended to it. Both Samsung installers map to the same prefix, and a null,
                // empty or unlisted installer falls back to the generic market prefix.
                val appPackageExtension = if (!TextUtils.isEmpty(installerApp) && installerApp != null) {
                    when (installerApp) {
                        "com.android.vending" -> "http://play.google.com/store/apps/details?id="
                        "com.amazon.venezia" -> "amzn://apps/android?p="
                        "com.huawei.appmarket" -> "appmarket://details?id="
                        "com.sec.knox.containeragent" -> "samsungapps://ProductDetail/"
                        "com.sec.android.app.samsungapps" -> "samsungapps://ProductDetail/"
                        else -> "market://details?id="
                    }
                } else {
                    "market://details?id="
                }
                intent.data = Uri.parse(appPackageExtension + packageName)
                // Only a Play Store install pins the intent to that package; other stores leave
                // the choice of handler to the system.
                if (!TextUtils.isEmpty(installerPackageName) && installerPackageName == "com.android.vending") {
                    intent.setPackage(installerPackageName)
                }
                // If no activity can handle the URI, the exception is caught, a toast is shown and
                // the error is logged; the screen finishes in either case.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.no_market_expception), Toast.LENGTH_SHORT).show()
                    mRatingCoupler.logError(e)
                }
                finish()
            }
            R.id.not_now -> {
                RatingCallbacks.RatingTracker.track(mRatingCoupler, 6)
                finish()
            }
            // This branch does nothing; the container gets a listener in onCreate, which makes it
            // clickable, so taps on it are consumed.
            R.id.container -> {}
            R.id.send_feedback_btn -> {
                // The tag set by the emotion click or by write_to_us decides which event is sent:
                // Okay sends 10 with no data, Bad sends 9 with a feedback type, and Good or an
                // empty tag sends nothing here.
                val type = (findCachedView(R.id.send_feedback_btn) as? TextView)?.tag?.toString() ?: ""
                if (type == getString(R.string.zohofinance_rating_okay)) {
                    RatingCallbacks.RatingTracker.track(mRatingCoupler, 10)
                } else if (type == getString(R.string.zohofinance_rating_bad)) {
                    val data = HashMap<String, String>()
                    // When no chip is checked, checkedChipId is View.NO_ID, which matches neither
                    // id and so is reported as "Need Help".
                    val chip = (findCachedView(R.id.feedback_type_chip_group) as ChipGroup).checkedChipId
                    if (chip == R.id.others_chip) {
                        data["Feedback Type"] = "Others"
                    } else if (chip == R.id.lack_feature_chip) {
                        data["Feedback Type"] = "Lack Feature"
                    } else {
                        data["Feedback Type"] = "Need Help"
                    }
                    mRatingCoupler.trackEvent(9, data)
                }
                (findCachedView(R.id.container) as RelativeLayout).visibility = View.GONE
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((findCachedView(R.id.feedback_et) as? EditText)?.windowToken, 0)
                val coupler = mRatingCoupler
                // The message is built as the typed text, three newlines, then labelled lines. For
                // a Bad send with the lack-feature chip it is typed text, then the additional-info
                // header, "<rating label> - Bad", and "<feedback type label> - Lack Feature", each
                // line ending in a newline.
                val message = StringBuilder((findCachedView(R.id.feedback_et) as? EditText)?.text.toString())
                message.append("\n\n\n")
                    .append(getString(R.string.zohofinance_feedback_additional_info))
                    .append("\n")
                    .append(getString(R.string.zohofinance_rating))
                    .append(" - ")
                val value = (findCachedView(R.id.send_feedback_btn) as? TextView)?.tag?.toString() ?: ""
                // Any tag other than Okay or Bad, including the empty string, is written as
                // "Good".
                when (value) {
                    getString(R.string.zohofinance_rating_okay) -> message.append("Okay")
                    getString(R.string.zohofinance_rating_bad) -> message.append("Bad")
                    else -> message.append("Good")
                }
                message.append("\n")
                // Only Bad feedback adds the feedback-type line, using the same chip mapping as
                // the event above.
                if ((findCachedView(R.id.send_feedback_btn) as? TextView)?.tag?.toString() == getString(R.string.zohofinance_rating_bad)) {
                    message.append(getString(R.string.zohofinance_feedback_type))
                        .append(" - ")
                    val chip = (findCachedView(R.id.feedback_type_chip_group) as ChipGroup).checkedChipId
                    if (chip == R.id.others_chip) {
                        message.append("Others")
                    } else if (chip == R.id.lack_feature_chip) {
                        message.append("Lack Feature")
                    } else {
                        message.append("Need Help")
                    }
                    message.append("\n")
                }
                // The second argument is true only when the typed text is blank or whitespace.
                coupler.submitFeedback(message.toString(), ((findCachedView(R.id.feedback_et) as? EditText)?.text?.toString())?.isBlank() == true)
            }
            R.id.close_option1, R.id.close_option2 -> {
                // Event 4 reports which emotion the user closed from. close_option1 always sends
                // Good; close_option2 sends Okay for an Okay tag and Bad for any other tag,
                // including Good or an empty one.
                val data1 = HashMap<String, String>()
                if (v.id == R.id.close_option1) {
                    data1["Rate_Emotion"] = getString(R.string.zohofinance_rating_good)
                } else {
                    val tag = (findCachedView(R.id.send_feedback_btn) as? TextView)?.tag?.toString() ?: ""
                    if (tag == getString(R.string.zohofinance_rating_okay)) {
                        data1["Rate_Emotion"] = getString(R.string.zohofinance_rating_okay)
                    } else {
                        data1["Rate_Emotion"] = getString(R.string.zohofinance_rating_bad)
                    }
                }
                mRatingCoupler.trackEvent(4, data1)
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar
        actionBar?.hide()
        setContentView(R.layout.rating_layout)
        // The header typeface goes on titles, buttons and the input field; the body typeface goes
        // on the three emotion choices, not_now and the two sub-headers.
        val headerTypeface = mRatingCoupler.getHeaderTypeface()
        (findCachedView(R.id.emotions_title_tv) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.dont_ask) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.write_to_us) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.rate_us_btn) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.feedback_sad_text_tv) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.feedback_et) as? EditText)?.setTypeface(headerTypeface);
        (findCachedView(R.id.send_feedback_btn) as? TextView)?.setTypeface(headerTypeface);
        (findCachedView(R.id.rate_us_text_tv) as? TextView)?.setTypeface(headerTypeface);
        val bodyTypeface = mRatingCoupler.getBodyTypeface()
        (findCachedView(R.id.bad_text_tv) as? AppCompatTextView)?.setTypeface(bodyTypeface);
        (findCachedView(R.id.good_text_tv) as? AppCompatTextView)?.setTypeface(bodyTypeface);
        (findCachedView(R.id.okay_text_tv) as? AppCompatTextView)?.setTypeface(bodyTypeface);
        (findCachedView(R.id.not_now) as? TextView)?.setTypeface(bodyTypeface);
        (findCachedView(R.id.feedback_sad_text_header_tv) as? TextView)?.setTypeface(bodyTypeface);
        (findCachedView(R.id.rate_us_header_tv) as? TextView)?.setTypeface(bodyTypeface)
        // Only the app name is bold. If the header text is 20 characters long, the span covers
        // index 21 up to 21 plus the name length. SPAN_INCLUSIVE_EXCLUSIVE keeps the "?" added
        // afterwards from taking the bold style.
        val stringBuilder = SpannableStringBuilder().append(getString(R.string.zohofinance_rating_good_header_text)).append(" ")
        val styleSpan = StyleSpan(Typeface.BOLD)
        val length = stringBuilder.length
        stringBuilder.append(mRatingCoupler.getAppName())
        stringBuilder.setSpan(styleSpan, length, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.append("?")
        (findCachedView(R.id.emotions_title_tv) as? TextView)?.run {
            mRatingCoupler
            // "".isBlank() is true, so the condition is false and the title is always set to the
            // bold-name text.
            text = if (!"".isBlank()) "" else stringBuilder
        }
        // A null intent is read as false here, while a present intent without the extra gives true
        // and hides rate_later_layout.
        val isFromSettingsScreen: Boolean = intent?.getBooleanExtra("is_from_settings_screen", true) ?: false
        if (isFromSettingsScreen) {
            (findCachedView(R.id.rate_later_layout) as? LinearLayout)?.visibility = View.GONE
        }
        (findCachedView(R.id.good_text_tv) as AppCompatTextView).setOnClickListener(this)
        (findCachedView(R.id.bad_text_tv) as AppCompatTextView).setOnClickListener(this)
        (findCachedView(R.id.okay_text_tv) as AppCompatTextView).setOnClickListener(this)
        (findCachedView(R.id.dont_ask) as TextView).setOnClickListener(this)
        (findCachedView(R.id.not_now) as TextView).setOnClickListener(this)
        (findCachedView(R.id.container) as RelativeLayout).setOnClickListener(this)
        (findCachedView(R.id.rate_us_btn) as TextView).setOnClickListener(this)
        (findCachedView(R.id.write_to_us) as TextView).setOnClickListener(this)
        (findCachedView(R.id.send_feedback_btn) as TextView).setOnClickListener(this)
        (findCachedView(R.id.close_option1) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.close_option2) as ImageView).setOnClickListener(this)
        // The task runs on the main looper 100 ms later, after onCreate has returned, so the scale
        // values set below are already applied when it runs.
        Handler().postDelayed(DelayedTask(5, this), 100)
        (findCachedView(R.id.good_text_tv) as AppCompatTextView).setScaleX(0.5f)
        (findCachedView(R.id.good_text_tv) as AppCompatTextView).setScaleY(0.5f);
        (findCachedView(R.id.bad_text_tv) as AppCompatTextView).setScaleX(1.5f);
        (findCachedView(R.id.bad_text_tv) as AppCompatTextView).setScaleY(1.5f)
        // Restoration uses the keys written in onSaveInstanceState. ratingShown wins if both flags
        // are set, and when neither is set the default emotions panel stays as inflated.
        if (savedInstanceState != null) {
            this.feedbackShown = savedInstanceState.getBoolean("isBadOption")
            this.ratingShown = savedInstanceState.getBoolean("isGoodOption")
            // The tag is empty when nothing was saved, and with feedbackShown set that falls into
            // the Bad branch below.
            val tag = savedInstanceState.getString("emotionsTag", "")
            if (this.ratingShown) {
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.rating_layout) as LinearLayout).visibility = View.VISIBLE
            } else {
                if (!this.feedbackShown) {
                    return
                }
                // Good from write_to_us keeps the layout's own wording; any other tag but Okay
                // restores the Bad wording and chip group.
                if (tag == getString(R.string.zohofinance_rating_good)) {
                    (findCachedView(R.id.send_feedback_btn) as TextView).tag = tag
                } else if (tag == getString(R.string.zohofinance_rating_okay)) {
                    (findCachedView(R.id.feedback_sad_text_tv) as? TextView)?.text = getString(R.string.zohofinance_rating_okay_rating_header_text)
                    (findCachedView(R.id.feedback_et) as? EditText)?.hint = getString(R.string.zohofinance_send_okay_feedback_hint_text)
                    (findCachedView(R.id.send_feedback_btn) as TextView).tag = getString(R.string.zohofinance_rating_okay)
                    (findCachedView(R.id.feedback_type_chip_group) as? ChipGroup)?.visibility = View.GONE
                } else {
                    (findCachedView(R.id.feedback_sad_text_tv) as? TextView)?.text = getString(R.string.zohofinance_rating_bad_rating_header_text, mRatingCoupler.getAppName())
                    (findCachedView(R.id.feedback_et) as? EditText)?.hint = getString(R.string.zohofinance_send_bad_feedback_hint_text)
                    (findCachedView(R.id.send_feedback_btn) as TextView).tag = getString(R.string.zohofinance_rating_bad)
                    (findCachedView(R.id.feedback_type_chip_group) as? ChipGroup)?.visibility = View.VISIBLE
                }
                (findCachedView(R.id.emotions_layout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.feedback_layout) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The send button's tag is saved as a string, or an empty string when it has none, so the
     * form's emotion survives recreation along with both flags.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.run {
            putBoolean("isBadOption", feedbackShown)
            putBoolean("isGoodOption", ratingShown)
            putString(
                "emotionsTag",
                (findCachedView(R.id.send_feedback_btn) as? TextView)?.tag?.toString()
                    ?: ""
            )
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object {
        /**
         * Animates the given property from value back to 1.0 over 500 ms. The overshoot
         * interpolator carries it past 1.0 before it settles, so a scale starting at 0.5 grows
         * slightly too large and then returns to normal size.
         */
        fun animateOvershoot(textView: AppCompatTextView, property: String, value: Float) {
            val animator = ObjectAnimator.ofFloat(textView, property, value, 1.0f).setDuration(500)
            animator.interpolator = OvershootInterpolator()
            animator.start()
        }
    }

}
