package app.back;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses must implement handleOnBackPressed. The start and progress hooks only check their
 * argument and otherwise do nothing.
 */
public abstract class OnBackPressedCallback {

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public boolean enabled;
    /**
     * Copy-on-write, so iterating it stays consistent while entries are added or removed.
     */
    public final CopyOnWriteArrayList<Cancellable> cancellables;

    public q9.a_2<e9.k_2> enabledChangedCallback;

    public abstract void handleOnBackPressed();

    public void handleOnBackStarted(BackEventCompat backEvent) {
        r9.j_2.e(backEvent, "backEvent");
    }

    public void handleOnBackProgressed(BackEventCompat backEvent) {
        r9.j_2.e(backEvent, "backEvent");
    }

    public void onEnabledChanged() {
    }
}
