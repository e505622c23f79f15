/*
 * Immutable holder for a single ScreenTracker reference, set once at construction.
 */
package analytics;

import screens.ScreenTracker;

public final class ScreenTrackerHolder {
    public final ScreenTracker screenTracker;

    public ScreenTrackerHolder(ScreenTracker screenTracker) {
        this.screenTracker = screenTracker;
    }
}
