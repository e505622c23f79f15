/*
 * onBackPressed searches callbacks from the end backward, so the last enabled callback in the
 * collection gets the press. hasEnabledCallbacks is a cached value and is only current after
 * updateEnabledCallbacks runs.
 */
package app.back;

import java.util.ListIterator;

/**
 * Hands a back press to the newest enabled OnBackPressedCallback, or to the fallback when none is
 * enabled.
 */
public final class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;
    public final f9.h<OnBackPressedCallback> callbacks = new f9.h<>();
    // The callback a gesture in progress was given to
    public OnBackPressedCallback selectedCallback;
    public boolean hasEnabledCallbacks;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /**
     * ORs together every callback's enabled flag; with no callbacks the result is false.
     */
    public final void updateEnabledCallbacks() {
        boolean enabled = false;
        for (OnBackPressedCallback callback : callbacks.deque) {
            enabled |= callback.enabled;
        }
        hasEnabledCallbacks = enabled;
    }

    public final void onBackPressed() {
        OnBackPressedCallback callback = null;
        // Starts the iterator past the last element, so previous() walks backward and stops at the
        // first enabled callback.
        ListIterator<OnBackPressedCallback> iterator = callbacks.listIterator(callbacks.size());
        while (callback == null && iterator.hasPrevious()) {
            OnBackPressedCallback candidate = iterator.previous();
            if (candidate.enabled) {
                callback = candidate;
            }
        }
        // A plain press drops any gesture selection. With none enabled the fallback runs, and with
        // no fallback nothing happens.
        selectedCallback = null;
        if (callback != null) {
            callback.handleOnBackPressed();
        } else if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
