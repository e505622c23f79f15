/*
 * Process-wide mutable switches, all starting true; any code can change them at runtime.
 */
package analyticsapi;

/** Which automatic tracking the analytics module does: screens of activities, sessions, screens of fragments. */
public final class Features {
    public static boolean activityEnabled = true;
    public static boolean appEventEnabled = true;
    public static boolean fragmentEnabled = true;

    private Features() {
    }
}
