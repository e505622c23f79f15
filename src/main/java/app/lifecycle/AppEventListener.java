/*
 * One-method callback; the event argument is always either ON_START or ON_STOP.
 */
package app.lifecycle;

/** Told when the app comes to the foreground (ON_START) and goes to the background (ON_STOP). */
public interface AppEventListener {
    void onAppEvent(AppEvent event);
}
