/*
 * The app passes code, not the ordinal; e.g. CRASH_TRACKING_WITHOUT_PII gives 6, which
 * DeviceTrackingState reads as crash reports only, without identity.
 */
package zennonix.core.device;

/**
 * The consent choices the app passes to the SDK's tracking state, with their codes: with the
 * user's identity 1 to 3, without it 4 to 6, nothing 7 (see DeviceTrackingState).
 */
public enum TrackingConsent {
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    USAGE_TRACKING_WITH_PII(2),
    CRASH_TRACKING_WITH_PII(3),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    USAGE_TRACKING_WITHOUT_PII(5),
    CRASH_TRACKING_WITHOUT_PII(6),
    NO_TRACKING(7);

    public final int code;

    TrackingConsent(int code) {
        this.code = code;
    }
}
