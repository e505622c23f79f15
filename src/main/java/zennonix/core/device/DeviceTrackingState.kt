/*
 * Turns the stored consent code into the yes/no answers the SDK checks before tracking. For
 * example, code 5 gives tracking and usage on but crashes off. Only ZennonixDeviceTrackingState
 * can change the code.
 */
package zennonix.core.device

import android.content.SharedPreferences

/**
 * Consent codes (TrackingConsent): 1 to 3 track with the user's identity, 4 to 6 without it, 7 nothing.
 * 1 and 4 are usage and crash tracking, 2 and 5 usage only, 3 and 6 crashes only.
 */
interface DeviceTrackingState {
    fun getTrackingState(): Int
    fun getTrackingStatus(): Int = getTrackingState()
    fun isTrackingEnabled(): Boolean = getTrackingState() != 7
    fun isUsageTrackingEnabled(): Boolean = getTrackingState() in intArrayOf(1, 2, 4, 5)
    fun isCrashTrackingEnabled(): Boolean = getTrackingState() in intArrayOf(1, 3, 4, 6)
}

interface ZennonixDeviceTrackingState : DeviceTrackingState {
    fun setTrackingState(state: Int)
}

/** Kept in the SDK's preferences; until the app passes a choice, usage and crashes are tracked without PII. */
class ZennonixDeviceTrackingStateImpl(private val prefs: SharedPreferences) : ZennonixDeviceTrackingState {
    override fun getTrackingState(): Int = prefs.getInt("tracking_state", 4)

    override fun setTrackingState(state: Int) {
        // Any int is stored as given; a code outside 1 to 7, say 0, reads as tracking on but with
        // neither usage nor crash tracking. apply updates the in-memory preferences at once, so
        // the next read sees the new code.
        prefs.edit().putInt("tracking_state", state).apply()
    }
}
