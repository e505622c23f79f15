package g7;

/**
 * The consent choices the app passes to the SDK (j7.a_2), with their codes b: with the user's
 * identity 1 to 3, without it 4 to 6, nothing 7 (see DeviceTrackingState).
 */
public enum b_2 {
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    USAGE_TRACKING_WITH_PII(2),
    CRASH_TRACKING_WITH_PII(3),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    USAGE_TRACKING_WITHOUT_PII(5),
    CRASH_TRACKING_WITHOUT_PII(6),
    NO_TRACKING(7);

    public final int b;

    b_2(int code) {
        this.b = code;
    }
}
