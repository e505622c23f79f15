/*
 * Two-value enum: ordinal 0 is ON_START and ordinal 1 is ON_STOP.
 */
package app.lifecycle;

/** Start and stop, as the lifecycle callbacks report them. */
public enum ActivityEvent {
    ON_START,
    ON_STOP
}
